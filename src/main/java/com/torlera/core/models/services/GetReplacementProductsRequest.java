/*
 * Request carrying an items list; the nested Item pairs an EAN with a SKU and is a separate type
 * from GetReplacementProductsResponse.Item.
 */
package com.torlera.core.models.services;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class GetReplacementProductsRequest extends IntershopServiceRequest {
    private List items;

    @Data
    public static class Item {
        private String ean;
        private String sku;
    }
}
