/*
 * Approval detail row for one product. It holds texts for title, designation, article number,
 * amount, price and tax, plus an identifier, a clickable flag and an availability Status. getType
 * is fixed at 1.
 */
package com.torlera.core.models.views.approvaldetail;

import com.torlera.core.models.views.Status;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class Product extends ApprovalDetailDisplayItem {
    private String title;
    private String subtitle;
    private String designation;
    private String articleNumber;
    private String imageUrl;
    private String amountPu;
    private String price;
    private String tax;
    private String identifier;
    private Status availability;
    private boolean clickable;

    @Override
    public int getType() {
        return 1;
    }
}
