/*
 * Lombok bean with chained setters recording a viewed model's ids, model number, name and image
 * URL; every field defaults to null.
 */
package com.torlera.core.models.database;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class LastViewedModel {
    private String id;
    private String catalogId;
    private String modelNumber;
    private String name;
    private String imageUrl;
}
