/*
 * Lombok bean with chained setters holding a name, a value and a type, all strings.
 */
package com.torlera.core.models.presenters;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class RecommendationParameter {
    private String name;
    private String value;
    private String type;
}
