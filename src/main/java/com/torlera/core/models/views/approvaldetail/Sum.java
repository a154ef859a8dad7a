package com.torlera.core.models.views.approvaldetail;

import com.torlera.core.models.views.CartSummary;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class Sum {
    private CartSummary cartSummary;
}
