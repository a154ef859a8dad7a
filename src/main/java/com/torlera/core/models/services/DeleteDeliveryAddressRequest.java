/*
 * Identifies a delivery address to delete by an id plus a source string, neither of which is
 * validated. equals and hashCode first consult the parent request, then both fields, where
 * Objects.equals lets two nulls match. toString prints only the two fields.
 */
package com.torlera.core.models.services;

import java.util.Objects;

public class DeleteDeliveryAddressRequest extends IntershopServiceRequest {

    private String addressId;
    private String addressSource;

    /**
     * Returns false on the parent check before either field is read; addressId is compared before
     * addressSource.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            }
            DeleteDeliveryAddressRequest that = (DeleteDeliveryAddressRequest) o;
            if (!Objects.equals(this.addressId, that.addressId)) {
                return false;
            }
            return Objects.equals(this.addressSource, that.addressSource);
        } else {
            return false;
        }
    }

    public String getAddressId() {
        return this.addressId;
    }

    public String getAddressSource() {
        return this.addressSource;
    }

    /**
     * For example, parent hash h with both fields null gives 31*(31*h) = 961*h, which wraps on int
     * overflow.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.addressId != null ? this.addressId.hashCode() : 0);
        result = 31 * result + (this.addressSource != null ? this.addressSource.hashCode() : 0);
        return result;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAddressSource(String addressSource) {
        this.addressSource = addressSource;
    }

    public String toString() {
        return "DeleteDeliveryAddressRequest{addressId='" + this.addressId + '\'' + ", addressSource='" + this.addressSource + '\'' + '}';
    }
}
