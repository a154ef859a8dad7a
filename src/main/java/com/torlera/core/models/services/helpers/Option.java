/*
 * Selectable option pairing a value with the name to display for it.
 */
package com.torlera.core.models.services.helpers;

import lombok.Data;

@Data
public class Option {
    private String value;
    private String displayName;
}
