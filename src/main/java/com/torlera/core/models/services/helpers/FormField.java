/*
 * Name and value pair for address forms; both fields are strings, so instances stay serializable,
 * and they can be built empty or from both values.
 */
package com.torlera.core.models.services.helpers;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FormField implements Serializable {
    private String name;
    private String value;
}
