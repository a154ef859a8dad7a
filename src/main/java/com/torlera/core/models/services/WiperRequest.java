/*
 * Wiper lookup request narrowed by manufacturer, model, build date and type; equality also
 * includes the base request fields.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class WiperRequest extends MobileManagementServiceRequest {
    private String manufacturer;
    private String model;
    private String buildDate;
    private String type;

    public WiperRequest() {
    }

    public WiperRequest(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    /**
     * Each longer constructor calls the next shorter one and then sets one more field, so
     * arguments are positional: new WiperRequest("A", "B") fills manufacturer and model and leaves
     * buildDate and type null, and a model without a manufacturer needs the no-arg constructor
     * plus setters.
     */
    public WiperRequest(String manufacturer, String model) {
        this(manufacturer);
        this.model = model;
    }

    public WiperRequest(String manufacturer, String model, String buildDate) {
        this(manufacturer, model);
        this.buildDate = buildDate;
    }

    public WiperRequest(String manufacturer, String model, String buildDate, String type) {
        this(manufacturer, model, buildDate);
        this.type = type;
    }
}
