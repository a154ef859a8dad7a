/*
 * Response returning items that each hold a status string and an EAN, using a type distinct from
 * the request's Item.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetReplacementProductsResponse extends IntershopServiceResponse {
    private List<Item> items;

    @Data
    public static class Item {
        private String status;
        private String ean;
    }
}
