/*
 * Stateless Function that wraps each serial number string as a transfer-order serial object. A
 * list of numbers can be mapped this way into the request's serial list in the same order.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.fendemex.FendeMexTransferOrderRequest;

import java.util.function.Function;

/**
 * Maps one serial number to its transfer-order serial, via FendeMexTransferOrderConverter.serialOf.
 */
public final class SerialMapper implements Function<String, FendeMexTransferOrderRequest.Serial> {
    @Override
    public FendeMexTransferOrderRequest.Serial apply(String number) {
        return FendeMexTransferOrderConverter.serialOf(number);
    }
}
