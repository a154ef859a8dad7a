/*
 * Raw Function that casts each item to FormField and returns its value; any other input type
 * throws ClassCastException.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.helpers.FormField;

import java.util.function.Function;

public final class AddressMapper implements Function {

    @Override
    public final Object apply(Object item) {
        return ((FormField) item).getValue();
    }
}
