/*
 * Typed Function that reads a form field's value string; a null field throws NullPointerException,
 * while a null value is returned as is.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.FormField;

import java.util.function.Function;

public final class FormFieldValueConverter implements Function<FormField, String> {
    @Override
    public String apply(FormField field) {
        return field.getValue();
    }
}
