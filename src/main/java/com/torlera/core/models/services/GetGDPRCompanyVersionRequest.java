/*
 * Carries os, an int version and variant as a request built on its superclass, with equals,
 * hashCode and toString over just these three fields. It shares os and variant with
 * GetGDPRCompanyToolsRequest and adds the version. The two types never compare equal, because
 * equals checks the exact class.
 */
package com.torlera.core.models.services;

public class GetGDPRCompanyVersionRequest extends MobileManagementServiceRequest {

    private String os;
    /**
     * Primitive, so an unset version is 0 and looks the same as an explicit 0.
     */
    private int    version;
    private String variant;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        GetGDPRCompanyVersionRequest request = (GetGDPRCompanyVersionRequest) o;

        // The int is compared first with !=, then os and variant null-safely.
        if (version != request.version)
            return false;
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

    public int getVersion() {
        return version;
    }

    @Override
    public int hashCode() {
        int result = os != null ? os.hashCode() : 0;
        // version is mixed in between os and variant. With os and variant null and version 3, the
        // hash is (0 * 31 + 3) * 31 + 0 = 93.
        result = 31 * result + version;
        result = 31 * result + (variant != null ? variant.hashCode() : 0);
        return result;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public String toString() {
        return "GetGDPRCompanyVersionRequest{" +
            "os='" + os + '\'' +
            ", version=" + version +
            ", variant='" + variant + '\'' +
            '}';
    }

}
