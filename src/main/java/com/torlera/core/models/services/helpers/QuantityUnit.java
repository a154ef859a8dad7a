/*
 * Serializable quantity unit with a short and a long label, buildable empty or from both labels.
 */
package com.torlera.core.models.services.helpers;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class QuantityUnit implements Serializable {
    private String shortType;
    private String longType;
}
