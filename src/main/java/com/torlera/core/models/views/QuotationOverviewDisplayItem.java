/*
 * Chainable holder of one quotation row with its texts, Status, flags and add-to-cart state.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class QuotationOverviewDisplayItem {

    public enum AddToCartState {
        NORMAL, LOADING, SUCCESS, FAILED
    }

    private String quotationId;
    private String title;
    private Status status;
    private String createdAt;
    private String positionCount;
    private String validUntil;
    private String netValue;
    private boolean addToCartAllowed;
    private boolean read;
    /**
     * chain = false makes setCartItemState return void, so it cannot be used inside a setter
     * chain.
     */
    @Accessors(chain = false)
    private AddToCartState cartItemState;
}
