package com.torlera.core.models.views;

import com.torlera.core.models.services.helpers.AdditionCostItem;
import java.util.List;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SummaryInfo {
    private String currency;
    private String type;
    private String totalNetPrice;
    private boolean hideExtraShippingCostHint;
    private boolean branchOrder;
    private List<AdditionCostItem> additionCostItems;
    private String totalGrossPrice;
    private String shippingFooterTexts;
}
