/*
 * Holds the outcome of adding one cart item, pairing an available quantity in packing units with
 * the shopping-cart response Item. Both fields can be replaced through plain void setters, and
 * equals, hashCode and toString use exactly these two fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.services.GetShoppingCartResponse.Item;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AddCartItemToCartResult {

    private int availableQuantityInPackingUnits;
    private Item item;

    public AddCartItemToCartResult(int availableQuantityInPackingUnits, Item item) {
        this.availableQuantityInPackingUnits = availableQuantityInPackingUnits;
        this.item = item;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass means a subclass instance is never equal to an instance of this
        // class, even when both fields match.
        if (obj == null || getClass() != obj.getClass()) return false;
        AddCartItemToCartResult that = (AddCartItemToCartResult) obj;
        if (availableQuantityInPackingUnits != that.availableQuantityInPackingUnits) return false;
        return item != null ? item.equals(that.item) : that.item == null;
    }

    public int getAvailableQuantityInPackingUnits() {
        return availableQuantityInPackingUnits;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public int hashCode() {
        // With 3 units and a null item the hash is 31 * 3 + 0 = 93. A null item adds 0, which
        // matches equals treating two null items as equal.
        int result = availableQuantityInPackingUnits;
        result = 31 * result + (item != null ? item.hashCode() : 0);
        return result;
    }

    public void setAvailableQuantityInPackingUnits(int availableQuantityInPackingUnits) {
        this.availableQuantityInPackingUnits = availableQuantityInPackingUnits;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    @Override
    public String toString() {
        return "AddCartItemToCartResult{" +
                "availableQuantityInPackingUnits=" + availableQuantityInPackingUnits +
                ", item=" + item +
                '}';
    }

}
