/*
 * Holds a list of ConfigResponse.UrlWithLanguage entries and a flag named
 * appendSourceGetParameter. Both constructors set the list, but only the two-argument form sets
 * the flag. The chaining setters can change either field afterwards.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.services.ConfigResponse;

import java.util.List;

public class GetUrlFromConfigForLanguageParams {

    private List<ConfigResponse.UrlWithLanguage> urls;
    private boolean appendSourceGetParameter;

    /**
     * The flag is left at its default of false here.
     */
    public GetUrlFromConfigForLanguageParams(List<ConfigResponse.UrlWithLanguage> urls) {
        this.urls = urls;
    }

    public GetUrlFromConfigForLanguageParams(List<ConfigResponse.UrlWithLanguage> urls, boolean appendSourceGetParameter) {
        this.urls = urls;
        this.appendSourceGetParameter = appendSourceGetParameter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // This uses instanceof rather than getClass, so a subclass instance with matching fields
        // compares equal. A null argument fails the instanceof test and returns false.
        if (!(o instanceof GetUrlFromConfigForLanguageParams)) return false;

        GetUrlFromConfigForLanguageParams that = (GetUrlFromConfigForLanguageParams) o;

        if (appendSourceGetParameter != that.appendSourceGetParameter) return false;
        // A null list equals only null. Otherwise List.equals compares the entries in order.
        return urls != null ? urls.equals(that.urls) : that.urls == null;
    }

    public List<ConfigResponse.UrlWithLanguage> getUrls() {
        return urls;
    }

    @Override
    public int hashCode() {
        // With urls null, the hash is 1 when the flag is true and 0 when it is false.
        int result = urls != null ? urls.hashCode() : 0;
        result = 31 * result + (appendSourceGetParameter ? 1 : 0);
        return result;
    }

    public boolean isAppendSourceGetParameter() {
        return appendSourceGetParameter;
    }

    public GetUrlFromConfigForLanguageParams setAppendSourceGetParameter(boolean appendSourceGetParameter) {
        this.appendSourceGetParameter = appendSourceGetParameter;
        return this;
    }

    public GetUrlFromConfigForLanguageParams setUrls(List<ConfigResponse.UrlWithLanguage> urls) {
        this.urls = urls;
        return this;
    }

    @Override
    public String toString() {
        return "GetUrlFromConfigForLanguageParams{" +
               "urls=" + urls +
               ", appendSourceGetParameter=" + appendSourceGetParameter +
               '}';
    }
}
