/*
 * Request bean naming a category by its catalog id and its category id.
 */
package com.torlera.core.models.services;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetCategoryRequest extends IntershopServiceRequest {
    private String catalogID;
    private String categoryID;
}
