/*
 * Response with a status code and descriptive model data: name, uspText, an image list, the family
 * category and two description texts.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetEssentialModelDataResponse extends IntershopServiceResponse {
    private String statusCode;
    private String name;
    private String uspText;
    private List<String> images;
    private String familyCategoryID;
    private String description;
    private String applicationDescription;
}
