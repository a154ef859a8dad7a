/*
 * Pairs a flag that is set once in the constructor with an optional list of supported-language
 * display items, which is attached later through a chained setter. equals and hashCode go through
 * java.util.Objects, so a null list needs no extra checks.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.DisplayItem;

import java.util.Objects;

import java.util.List;

@SuppressWarnings("unused, WeakerAccess")
public class CheckLanguageSupportOfCompanyResult {

    /**
     * Final, so the flag cannot change after construction; only the list can be replaced.
     */
    private final boolean currentLanguageSupported;
    private List<DisplayItem> supportedLanguages;

    public CheckLanguageSupportOfCompanyResult(boolean currentLanguageSupported) {
        this.currentLanguageSupported = currentLanguageSupported;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CheckLanguageSupportOfCompanyResult that = (CheckLanguageSupportOfCompanyResult) o;
        return currentLanguageSupported == that.currentLanguageSupported &&
                Objects.equals(supportedLanguages, that.supportedLanguages);
    }

    public List<DisplayItem> getSupportedLanguages() {
        return supportedLanguages;
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the boxed flag and the list, giving a value that agrees with
        // equals even when the list is null.
        return Objects.hash(currentLanguageSupported, supportedLanguages);
    }

    public boolean isCurrentLanguageSupported() {
        return currentLanguageSupported;
    }

    public CheckLanguageSupportOfCompanyResult setSupportedLanguages(List<DisplayItem> supportedLanguages) {
        this.supportedLanguages = supportedLanguages;
        return this;
    }

    @Override
    public String toString() {
        return "CheckLanguageSupportOfCompanyResult{" +
                "currentLanguageSupported=" + currentLanguageSupported +
                ", supportedLanguages=" + supportedLanguages +
                '}';
    }

}
