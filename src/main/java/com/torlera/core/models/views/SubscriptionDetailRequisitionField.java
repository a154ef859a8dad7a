/*
 * Chainable label and text pair for the subscription detail.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class SubscriptionDetailRequisitionField {
    private String label;
    private String text;
}
