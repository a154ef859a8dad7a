/*
 * A typed text message holding its type and text, with value equality.
 */
package com.torlera.core.models.services.helpers;

import lombok.Data;

@Data
public class Message {
    private String type;
    private String text;
}
