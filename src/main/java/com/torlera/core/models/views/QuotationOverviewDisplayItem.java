package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class QuotationOverviewDisplayItem {
    private String quotationId;

    @Data
    @Accessors(chain = true)
    public static class AddToCartState {
    }
}
