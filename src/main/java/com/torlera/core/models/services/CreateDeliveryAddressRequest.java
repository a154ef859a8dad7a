/*
 * Requests a new delivery address as a list of form fields, plus a source marker naming whether
 * the address belongs to the organization or to the user. Equality and hashing include the
 * inherited request state.
 */
package com.torlera.core.models.services;

import com.torlera.core.models.services.helpers.FormField;

import java.util.Objects;

import java.util.List;

public class CreateDeliveryAddressRequest extends IntershopServiceRequest {
    /**
     * Values for addressSource; the setter accepts any string without checking it against them.
     */
    public static final String ADDRESS_SOURCE_ORGANIZATION = "ORGANIZATION";
    public static final String ADDRESS_SOURCE_USER = "USER";

    private String addressSource;
    private List<FormField> formFields;

    public CreateDeliveryAddressRequest() {
    }

    public String getAddressSource() {
        return this.addressSource;
    }

    public List<FormField> getFormFields() {
        return this.formFields;
    }

    public void setAddressSource(String addressSource) {
        this.addressSource = addressSource;
    }

    public void setFormFields(List<FormField> formFields) {
        this.formFields = formFields;
    }

    /**
     * The exact-class and superclass checks come first, then addressSource, then the form field
     * list, whose equality compares FormField elements pairwise in order.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            if (!super.equals(o)) {
                return false;
            } else {
                CreateDeliveryAddressRequest that = (CreateDeliveryAddressRequest)o;
                if (!Objects.equals(this.addressSource, that.addressSource)) {
                    return false;
                } else {
                    return Objects.equals(this.formFields, that.formFields);
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Each null field adds 0 after the inherited hash, so equal requests hash alike as long as
     * FormField hashing agrees with its equals.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.addressSource != null ? this.addressSource.hashCode() : 0);
        result = 31 * result + (this.formFields != null ? this.formFields.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CreateDeliveryAddressRequest{addressSource='" + this.addressSource + '\'' + ", formFields=" + this.formFields + '}';
    }
}
