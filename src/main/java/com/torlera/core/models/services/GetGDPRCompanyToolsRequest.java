/*
 * Carries two optional strings, os and variant, as a request built on its superclass. equals and
 * hashCode cover only these two fields, so any superclass state is ignored when requests are
 * compared or used as map keys.
 */
package com.torlera.core.models.services;

public class GetGDPRCompanyToolsRequest extends MobileManagementServiceRequest {

    private String os;
    private String variant;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetGDPRCompanyToolsRequest request = (GetGDPRCompanyToolsRequest) o;

        // Null-safe match of os, then variant. Two requests with both fields null are equal.
        if (os != null ? !os.equals(request.os) : request.os != null)
            return false;
        return variant != null ? variant.equals(request.variant) : request.variant == null;
    }

    public String getOs() {
        return os;
    }

    public String getVariant() {
        return variant;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: the os hash (0 if null) times 31, plus the variant hash.
        int result = os != null ? os.hashCode() : 0;
        result = 31 * result + (variant != null ? variant.hashCode() : 0);
        return result;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public String toString() {
        return "GetGDPRCompanyToolsRequest{" +
            "os='" + os + '\'' +
            ", variant='" + variant + '\'' +
            '}';
    }

}
