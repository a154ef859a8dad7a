/*
 * Lombok bean pairing an id with an EAN; equality compares both fields.
 */
package com.torlera.core.models.database;

import lombok.Data;

@Data
public class ScannedProduct {
    private String id;
    private String ean;
}
