package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SubscriptionsDisplayItem {
    private String requisitionId;
    private boolean editable;
    private String title;
}
