/*
 * Flat holder of five text fields for one wiper entry, with Lombok accessors and value equality.
 */
package com.torlera.core.models.services;

import lombok.Data;

@Data
public class WiperModel {
    private String montageposition;
    private String adaptertyp;
    private String artikelnummer;
    private String produktbezeichnung;
    private String produktbild;
}
