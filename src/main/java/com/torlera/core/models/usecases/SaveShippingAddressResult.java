/*
 * Reports whether saving a shipping address succeeded and, when built with the two-argument
 * constructor or setter, carries the validation errors. The one-argument constructor leaves the
 * list null rather than empty, so callers must check for null before iterating.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.services.helpers.ValidationError;

import java.util.Objects;

import java.util.List;

public class SaveShippingAddressResult {
    private boolean success;
    private List<ValidationError> validationErrors;

    public SaveShippingAddressResult(boolean success) {
        this.success = success;
    }

    public SaveShippingAddressResult(boolean success, List<ValidationError> validationErrors) {
        this.success = success;
        this.validationErrors = validationErrors;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SaveShippingAddressResult that = (SaveShippingAddressResult) o;
        if (success != that.success) return false;
        // Objects.equals treats two null lists as equal but a null list and an empty list as
        // different, so results built by the two constructors differ even with no errors.
        return Objects.equals(validationErrors, that.validationErrors);
    }

    public List<ValidationError> getValidationErrors() {
        return validationErrors;
    }

    @Override
    public int hashCode() {
        int result = (success ? 1 : 0);
        // A null list adds 0, so a success result with no list hashes to 31 * 1 + 0 = 31.
        result = 31 * result + (validationErrors != null ? validationErrors.hashCode() : 0);
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public SaveShippingAddressResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public SaveShippingAddressResult setValidationErrors(List<ValidationError> validationErrors) {
        this.validationErrors = validationErrors;
        return this;
    }

    @Override
    public String toString() {
        return "SaveShippingAddressResult{" +
                "success=" + success +
                ", validationErrors=" + validationErrors +
                '}';
    }
}
