/*
 * Chainable holder of price totals for one summary, marked OVERALL_TOTAL or SUBTOTAL. It holds the
 * currency, net and gross amounts as doubles, extra cost items and shipping footer texts.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.services.helpers.AdditionCostItem;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SummaryInfo {

    public enum Type {
        OVERALL_TOTAL, SUBTOTAL
    }

    private Type type;
    private String currency;
    private double totalNetPrice;
    private double totalGrossPrice;
    private boolean hideExtraShippingCostHint;
    private boolean branchOrder;
    private List<AdditionCostItem> additionCostItems;
    private List<String> shippingFooterTexts;
}
