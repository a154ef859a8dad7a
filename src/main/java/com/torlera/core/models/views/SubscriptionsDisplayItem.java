/*
 * Chainable holder of one subscription row: requisition id, preformatted texts, state text and
 * color, and an editable flag.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SubscriptionsDisplayItem {
    private String requisitionId;
    private String title;
    private String createdAt;
    private String createdBy;
    private String articleCount;
    private String interval;
    private String stateText;
    private String stateColor;
    private String nextRun;
    private String netValue;
    private String hintText;
    private boolean editable;
}
