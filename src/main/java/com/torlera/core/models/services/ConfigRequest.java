/*
 * Describes a configuration request by version, debug level and companies. The companies come
 * either as a list or as a single companyLine string, depending on the constructor. Three setters
 * return this so calls can be chained, while setCompanyLine returns nothing. With no no-argument
 * constructor, each instance is built through one of the two constructors.
 */
package com.torlera.core.models.services;

import java.util.List;

public class ConfigRequest extends MobileManagementServiceRequest  {

    private int version;
    private int debug;
    private List<String> companies;
    private String companyLine;

    public ConfigRequest setVersion(int version) {
        this.version = version;
        return this;
    }

    public ConfigRequest setDebug(int debug) {
        this.debug = debug;
        return this;
    }

    public ConfigRequest setCompanies(List<String> companies) {
        this.companies = companies;
        return this;
    }

    /**
     * Sets the list form and leaves companyLine null.
     */
    public ConfigRequest(int version, int debug, List<String> companies) {
        this.version = version;
        this.debug = debug;
        this.companies = companies;
    }

    /**
     * Sets the string form and leaves companies null.
     */
    public ConfigRequest(int version, int debug, String companyLine) {
        this.version = version;
        this.debug = debug;
        this.companyLine = companyLine;
    }

    public int getVersion() {
        return version;
    }

    public int getDebug() {
        return debug;
    }

    public List<String> getCompanies() {
        return companies;
    }

    public String getCompanyLine() {
        return companyLine;
    }

    public void setCompanyLine(String companyLine) {
        this.companyLine = companyLine;
    }

    /**
     * Compares exact class and the four own fields, with a null list or string equal only to null.
     * super.equals is not called, so inherited state takes no part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConfigRequest that = (ConfigRequest) o;
        if (version != that.version) return false;
        if (debug != that.debug) return false;
        if (companies != null ? !companies.equals(that.companies) : that.companies != null) return false;
        return companyLine != null ? companyLine.equals(that.companyLine) : that.companyLine == null;
    }

    /**
     * Starts from version rather than a superclass hash; for example, version 2, debug 1 and both
     * company fields null give ((2 * 31 + 1) * 31 + 0) * 31 + 0 = 60543.
     */
    @Override
    public int hashCode() {
        int result = version;
        result = 31 * result + debug;
        result = 31 * result + (companies != null ? companies.hashCode() : 0);
        result = 31 * result + (companyLine != null ? companyLine.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConfigRequest{" +
                "version=" + version +
                ", debug=" + debug +
                ", companies=" + companies +
                ", companyLine='" + companyLine + '\'' +
                '}';
    }
}
