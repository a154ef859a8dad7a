/*
 * Reports what happened when an article was put into the cart: whether it was added, whether it is
 * discontinued, the available quantity in packaging units, and lists of accessory or
 * packaging-size display items. Each of the three constructors fills a different subset of fields.
 * Any field a constructor skips keeps its Java default of false, 0 or null. The chained setters
 * can fill in the rest afterwards, and equals, hashCode and toString use all five fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.views.AccessoryDisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;

import java.util.List;

public class AddToCartResult {

    private List<AccessoryDisplayItem> accessoryDisplayItems;
    private List<PackagingSizeDisplayItem> packagingSizeDisplayItems;

    private int availableQuantityInPackagingUnits;

    private boolean addedSuccessfully;
    private boolean discontinuedArticle;

    /**
     * Sets every field except packagingSizeDisplayItems, which stays null.
     */
    public AddToCartResult(boolean addedSuccessfully,
                           boolean discontinuedArticle,
                           int availableQuantityInPackagingUnits,
                           List<AccessoryDisplayItem> accessoryDisplayItems) {
        this.addedSuccessfully = addedSuccessfully;
        this.discontinuedArticle = discontinuedArticle;
        this.availableQuantityInPackagingUnits = availableQuantityInPackagingUnits;
        this.accessoryDisplayItems = accessoryDisplayItems;
    }

    /**
     * Leaves discontinuedArticle false, availableQuantityInPackagingUnits 0 and
     * packagingSizeDisplayItems null.
     */
    public AddToCartResult(boolean addedSuccessfully, List<AccessoryDisplayItem> accessoryDisplayItems) {
        this.addedSuccessfully = addedSuccessfully;
        this.accessoryDisplayItems = accessoryDisplayItems;
    }

    /**
     * Sets only the packaging-size list. A result built this way reports isAddedSuccessfully as
     * false unless setAddedSuccessfully is called later.
     */
    public AddToCartResult(List<PackagingSizeDisplayItem> packagingSizeDisplayItems) {
        this.packagingSizeDisplayItems = packagingSizeDisplayItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance pass this check, after which all five fields decide
        // equality.
        if (!(o instanceof AddToCartResult)) return false;

        AddToCartResult that = (AddToCartResult) o;

        if (availableQuantityInPackagingUnits != that.availableQuantityInPackagingUnits)
            return false;
        if (addedSuccessfully != that.addedSuccessfully) return false;
        if (discontinuedArticle != that.discontinuedArticle) return false;
        if (accessoryDisplayItems != null ? !accessoryDisplayItems.equals(that.accessoryDisplayItems) : that.accessoryDisplayItems != null)
            return false;
        return packagingSizeDisplayItems != null ? packagingSizeDisplayItems.equals(that.packagingSizeDisplayItems) : that.packagingSizeDisplayItems == null;
    }

    public List<AccessoryDisplayItem> getAccessoryDisplayItems() {
        return accessoryDisplayItems;
    }

    public int getAvailableQuantityInPackagingUnits() {
        return availableQuantityInPackagingUnits;
    }

    public List<PackagingSizeDisplayItem> getPackagingSizeDisplayItems() {
        return packagingSizeDisplayItems;
    }

    @Override
    public int hashCode() {
        // The hash starts from the quantity. With quantity 5, added true, discontinued false and
        // both lists null, the steps give 5, 156, 4836, 149916 and 4647396.
        int result = availableQuantityInPackagingUnits;
        result = 31 * result + (addedSuccessfully ? 1 : 0);
        result = 31 * result + (discontinuedArticle ? 1 : 0);
        result = 31 * result + (accessoryDisplayItems != null ? accessoryDisplayItems.hashCode() : 0);
        result = 31 * result + (packagingSizeDisplayItems != null ? packagingSizeDisplayItems.hashCode() : 0);
        return result;
    }

    public boolean isAddedSuccessfully() {
        return addedSuccessfully;
    }

    public boolean isDiscontinuedArticle() {
        return discontinuedArticle;
    }

    /**
     * Returns this so calls can be chained. The list is stored as given, not copied.
     */
    public AddToCartResult setAccessoryDisplayItems(List<AccessoryDisplayItem> accessoryDisplayItems) {
        this.accessoryDisplayItems = accessoryDisplayItems;
        return this;
    }

    public AddToCartResult setAddedSuccessfully(boolean addedSuccessfully) {
        this.addedSuccessfully = addedSuccessfully;
        return this;
    }

    public AddToCartResult setAvailableQuantityInPackagingUnits(int availableQuantityInPackagingUnits) {
        this.availableQuantityInPackagingUnits = availableQuantityInPackagingUnits;
        return this;
    }

    public AddToCartResult setDiscontinuedArticle(boolean discontinuedArticle) {
        this.discontinuedArticle = discontinuedArticle;
        return this;
    }

    public AddToCartResult setPackagingSizeDisplayItems(List<PackagingSizeDisplayItem> packagingSizeDisplayItems) {
        this.packagingSizeDisplayItems = packagingSizeDisplayItems;
        return this;
    }

    @Override
    public String toString() {
        return "AddToCartResult{" +
                "availableQuantityInPackagingUnits=" + availableQuantityInPackagingUnits +
                ", addedSuccessfully=" + addedSuccessfully +
                ", discontinuedArticle=" + discontinuedArticle +
                ", accessoryDisplayItems=" + accessoryDisplayItems +
                ", packagingSizeDisplayItems=" + packagingSizeDisplayItems +
                '}';
    }

}
