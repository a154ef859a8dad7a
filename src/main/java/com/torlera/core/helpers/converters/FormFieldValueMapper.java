/*
 * Stateless typed Function returning getValue of each form field; a null field throws
 * NullPointerException, and a null value passes through unchanged.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.FormField;

import java.util.function.Function;

/**
 * Maps a form field to its value.
 */
public final class FormFieldValueMapper implements Function<FormField, String> {
    @Override
    public String apply(FormField formField) {
        return formField.getValue();
    }
}
