/*
 * Request asking for data on several products by article list and, optionally, an EAN list;
 * erpInfo can only be set afterwards through its setter.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetMultipleProductDataRequest extends IntershopServiceRequest {
    private String erpInfo;
    private List<String> articles;
    private List<String> eans;

    /**
     * Because explicit constructors are declared, Lombok adds no no-argument constructor; with
     * this constructor eans stays null.
     */
    public GetMultipleProductDataRequest(List<String> articles) {
        this.articles = articles;
    }

    public GetMultipleProductDataRequest(List<String> eans, List<String> articles) {
        this.eans = eans;
        this.articles = articles;
    }
}
