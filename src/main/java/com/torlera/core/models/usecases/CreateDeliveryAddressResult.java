/*
 * Holds a status code string and a list of form fields. Both are filled through void setters after
 * default construction and stay null until set.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.services.helpers.FormField;

import java.util.Objects;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class CreateDeliveryAddressResult {

    private String statusCode;
    private List<FormField> formFields;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CreateDeliveryAddressResult that = (CreateDeliveryAddressResult) o;
        // Objects.equals compares the status code exactly, case included, and counts two nulls as
        // equal.
        if (!Objects.equals(statusCode, that.statusCode)) return false;
        return Objects.equals(formFields, that.formFields);
    }

    public List<FormField> getFormFields() {
        return formFields;
    }

    public String getStatusCode() {
        return statusCode;
    }

    @Override
    public int hashCode() {
        // Written out by hand but null-safe in the same way as equals: a null status code and a
        // null list give 0.
        int result = statusCode != null ? statusCode.hashCode() : 0;
        result = 31 * result + (formFields != null ? formFields.hashCode() : 0);
        return result;
    }

    // Unlike the fluent setters in the other result classes here, these return nothing and cannot
    // be chained.
    public void setFormFields(List<FormField> formFields) {
        this.formFields = formFields;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "CreateDeliveryAddressResult{" +
                "statusCode='" + statusCode + '\'' +
                ", formFields=" + formFields +
                '}';
    }

}
