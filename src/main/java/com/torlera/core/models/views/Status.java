/*
 * Chainable holder of a status text with its color and an optional border color.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Status {
    private String description;
    private String color;
    private String borderColor;

    /**
     * Written out because the other constructors would otherwise remove the no-argument one.
     */
    public Status() {
    }

    /**
     * Leaves borderColor null.
     */
    public Status(String description, String color) {
        this.description = description;
        this.color = color;
    }

    public Status(String description, String color, String borderColor) {
        this.description = description;
        this.color = color;
        this.borderColor = borderColor;
    }
}
