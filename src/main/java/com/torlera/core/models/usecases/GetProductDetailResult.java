/*
 * Holds the outcome of a product detail lookup as a mutable bean: identifying strings, two display
 * lists, three visibility flags, a variation count and an availability state. Callers create it
 * with the implicit no-argument constructor, then chain the setters. Each setter assigns its field
 * and returns the same instance, and readers use the getters afterwards. Nothing is validated or
 * copied, so a field that is never set stays null, 0 or false. equals, hashCode and toString all
 * cover the same twelve fields, so two results are equal only when every field matches.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;

import java.util.Objects;

import java.util.List;

public class GetProductDetailResult {

    /**
     * Because this is an enum, equals compares availabilityState with ==. The field is null until
     * setAvailabilityState is called.
     */
    public enum AvailabilityState {
        ORDERABLE, NOT_ORDERABLE, PENDING
    }

    private String ean;
    private String name;
    private String productNumber;
    private String categoryId;
    private String imageUrl;
    /**
     * Stays 0 unless it is set. There is no range check, so a negative count is kept as given.
     */
    private int filteredVariationsCount;
    private boolean oneProductForCategory;
    private boolean showVariations;
    private boolean showSelectFilter;
    private AvailabilityState availabilityState;
    /**
     * Both lists are stored as the references passed to the setters. A later change to the
     * caller's list therefore shows up in the getters, equals and hashCode.
     */
    private List<BetterProductDetailDisplayItem> displayItems;
    private List<GetModelFilterAttributesResponse.Product> matchingProducts;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a subclass instance never equals a plain
        // GetProductDetailResult, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        GetProductDetailResult that = (GetProductDetailResult) o;

        // The primitive fields are checked first, so a differing count or flag returns false
        // before any string or list comparison runs.
        if (filteredVariationsCount != that.filteredVariationsCount) return false;
        if (oneProductForCategory != that.oneProductForCategory) return false;
        if (showVariations != that.showVariations) return false;
        if (showSelectFilter != that.showSelectFilter) return false;
        // Objects.equals treats two nulls as equal and a null against a non-null as unequal. For
        // example, ean unset on both sides passes this check.
        if (!Objects.equals(ean, that.ean)) return false;
        if (!Objects.equals(name, that.name)) return false;
        if (!Objects.equals(productNumber, that.productNumber))
            return false;
        if (!Objects.equals(categoryId, that.categoryId)) return false;
        if (!Objects.equals(imageUrl, that.imageUrl)) return false;
        if (availabilityState != that.availabilityState) return false;
        // List equality goes element by element in order, so the same items in a different order
        // make the two results unequal.
        if (!Objects.equals(displayItems, that.displayItems)) return false;
        return Objects.equals(matchingProducts, that.matchingProducts);
    }

    public AvailabilityState getAvailabilityState() {
        return availabilityState;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public List<BetterProductDetailDisplayItem> getDisplayItems() {
        return displayItems;
    }

    public String getEan() {
        return ean;
    }

    public int getFilteredVariationsCount() {
        return filteredVariationsCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<GetModelFilterAttributesResponse.Product> getMatchingProducts() {
        return matchingProducts;
    }

    public String getName() {
        return name;
    }

    public String getProductNumber() {
        return productNumber;
    }

    @Override
    public int hashCode() {
        // Folds the fields in with multiplier 31, counting null as 0 and true as 1. Example, a
        // fresh instance with only showVariations set: 0 through the count, 1 after
        // showVariations, then 31, 961, 29791, 923521.
        int result = ean != null ? ean.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (productNumber != null ? productNumber.hashCode() : 0);
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + filteredVariationsCount;
        result = 31 * result + (oneProductForCategory ? 1 : 0);
        result = 31 * result + (showVariations ? 1 : 0);
        result = 31 * result + (showSelectFilter ? 1 : 0);
        // An enum's hashCode is its identity hash, so a result with a state set can hash
        // differently in another JVM run.
        result = 31 * result + (availabilityState != null ? availabilityState.hashCode() : 0);
        result = 31 * result + (displayItems != null ? displayItems.hashCode() : 0);
        result = 31 * result + (matchingProducts != null ? matchingProducts.hashCode() : 0);
        return result;
    }

    public boolean isOneProductForCategory() {
        return oneProductForCategory;
    }

    public boolean isShowSelectFilter() {
        return showSelectFilter;
    }

    public boolean isShowVariations() {
        return showVariations;
    }

    /**
     * Returns this so the setters chain, e.g. new
     * GetProductDetailResult().setEan(e).setName(n).setShowVariations(true).
     */
    public GetProductDetailResult setAvailabilityState(AvailabilityState availabilityState) {
        this.availabilityState = availabilityState;
        return this;
    }

    public GetProductDetailResult setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public GetProductDetailResult setDisplayItems(List<BetterProductDetailDisplayItem> displayItems) {
        this.displayItems = displayItems;
        return this;
    }

    public GetProductDetailResult setEan(String ean) {
        this.ean = ean;
        return this;
    }

    public GetProductDetailResult setFilteredVariationsCount(int filteredVariationsCount) {
        this.filteredVariationsCount = filteredVariationsCount;
        return this;
    }

    public GetProductDetailResult setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public GetProductDetailResult setMatchingProducts(List<GetModelFilterAttributesResponse.Product> matchingProducts) {
        this.matchingProducts = matchingProducts;
        return this;
    }

    public GetProductDetailResult setName(String name) {
        this.name = name;
        return this;
    }

    public GetProductDetailResult setOneProductForCategory(boolean oneProductForCategory) {
        this.oneProductForCategory = oneProductForCategory;
        return this;
    }

    public GetProductDetailResult setProductNumber(String productNumber) {
        this.productNumber = productNumber;
        return this;
    }

    public GetProductDetailResult setShowSelectFilter(boolean showSelectFilter) {
        this.showSelectFilter = showSelectFilter;
        return this;
    }

    public GetProductDetailResult setShowVariations(boolean showVariations) {
        this.showVariations = showVariations;
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes even when null, so an unset ean prints as
        // ean='null'. The lists print through their own toString.
        return "GetProductDetailResult{" +
               "ean='" + ean + '\'' +
               ", name='" + name + '\'' +
               ", productNumber='" + productNumber + '\'' +
               ", categoryId='" + categoryId + '\'' +
               ", imageUrl='" + imageUrl + '\'' +
               ", filteredVariationsCount=" + filteredVariationsCount +
               ", oneProductForCategory=" + oneProductForCategory +
               ", showVariations=" + showVariations +
               ", showSelectFilter=" + showSelectFilter +
               ", availabilityState=" + availabilityState +
               ", displayItems=" + displayItems +
               ", matchingProducts=" + matchingProducts +
               '}';
    }
}
