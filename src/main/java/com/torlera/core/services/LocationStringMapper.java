/*
 * A raw Function that casts its argument to Location and returns the result of
 * PicoMessageSenderImpl.formatLocation. Any other argument type throws ClassCastException.
 */
package com.torlera.core.services;

import com.torlera.core.models.presenters.Location;

import java.util.function.Function;

public final class LocationStringMapper implements Function {
    @Override
    public Object apply(Object location) {
        return PicoMessageSenderImpl.formatLocation((Location) location);
    }
}
