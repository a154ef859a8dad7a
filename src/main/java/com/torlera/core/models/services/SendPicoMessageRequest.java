/*
 * Pico message request carrying the text, the sender id and the current location; its equality
 * also compares the inherited request fields.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class SendPicoMessageRequest extends IntershopServiceRequest {
    private String message;
    private String senderId;
    private String currLocation;
}
