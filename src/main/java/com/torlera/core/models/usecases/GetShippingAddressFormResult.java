/*
 * Describes a shipping address form: a list of address detail display items, the text for a
 * customer-user toggle, and two flags, one for showing that toggle and one for whether it starts
 * checked. It is built with the implicit no-argument constructor and chained setters. equals,
 * hashCode and toString cover all four fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.ShippingAddressDetailDisplayItem;

import java.util.Objects;

import java.util.List;

public class GetShippingAddressFormResult {

    private List<ShippingAddressDetailDisplayItem> displayItems;
    private String customerUserToggleText;
    /**
     * The two flags are set independently, and equals and hashCode treat each one separately. Both
     * default to false.
     */
    private boolean showCustomerUserSaveToggle;
    private boolean toggleChecked;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetShippingAddressFormResult that = (GetShippingAddressFormResult) o;

        // The boolean flags are compared first, so a flag mismatch returns false before any list
        // comparison runs.
        if (showCustomerUserSaveToggle != that.showCustomerUserSaveToggle) return false;
        if (toggleChecked != that.toggleChecked) return false;
        // The display items must be equal element by element in the same order, and a null list
        // equals only another null list.
        if (!Objects.equals(displayItems, that.displayItems)) return false;
        return Objects.equals(customerUserToggleText, that.customerUserToggleText);
    }

    public String getCustomerUserToggleText() {
        return customerUserToggleText;
    }

    public List<ShippingAddressDetailDisplayItem> getDisplayItems() {
        return displayItems;
    }

    @Override
    public int hashCode() {
        // Worked example: displayItems and text both null, show toggle true, checked false gives
        // 0, then 0, then 31*0+1 = 1, then 31*1+0 = 31.
        int result = displayItems != null ? displayItems.hashCode() : 0;
        result = 31 * result + (customerUserToggleText != null ? customerUserToggleText.hashCode() : 0);
        result = 31 * result + (showCustomerUserSaveToggle ? 1 : 0);
        result = 31 * result + (toggleChecked ? 1 : 0);
        return result;
    }

    public boolean isShowCustomerUserSaveToggle() {
        return showCustomerUserSaveToggle;
    }

    public boolean isToggleChecked() {
        return toggleChecked;
    }

    /**
     * Returns this so the setters chain. The text is not checked and may be null.
     */
    public GetShippingAddressFormResult setCustomerUserToggleText(String customerUserToggleText) {
        this.customerUserToggleText = customerUserToggleText;
        return this;
    }

    public GetShippingAddressFormResult setDisplayItems(List<ShippingAddressDetailDisplayItem> displayItems) {
        this.displayItems = displayItems;
        return this;
    }

    public GetShippingAddressFormResult setShowCustomerUserSaveToggle(boolean showCustomerUserSaveToggle) {
        this.showCustomerUserSaveToggle = showCustomerUserSaveToggle;
        return this;
    }

    public GetShippingAddressFormResult setToggleChecked(boolean toggleChecked) {
        this.toggleChecked = toggleChecked;
        return this;
    }

    @Override
    public String toString() {
        // The toggle text is quoted even when null, so an unset value prints as
        // customerUserToggleText='null'.
        return "GetShippingAddressFormResult{" +
               "displayItems=" + displayItems +
               ", customerUserToggleText='" + customerUserToggleText + '\'' +
               ", showCustomerUserSaveToggle=" + showCustomerUserSaveToggle +
               ", toggleChecked=" + toggleChecked +
               '}';
    }
}
