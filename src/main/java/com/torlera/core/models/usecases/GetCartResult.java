/*
 * Collects the outcome of loading a cart: the list of display items, seven boolean flags, an item
 * identifier string, a coupon and a shopping cart response object. Every setter returns this, so a
 * result can be built in one chained expression. The equals and hashCode methods compare all
 * eleven fields.
 */
package com.torlera.core.models.usecases;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.views.CartDisplayItem;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class GetCartResult {
    /**
     * Starts as an empty ArrayList, so getDisplayItems returns a usable list on a new object; only
     * an explicit setDisplayItems(null) makes it null.
     */
    private List<CartDisplayItem> displayItems = new ArrayList<>();
    /**
     * The seven boolean flags all start false, and each is changed only through its own setter.
     */
    private boolean didRemoveEncoreArticleFromCart;
    private boolean removeEncoreArticleFromCart;
    private boolean cartEmpty;
    private boolean showContinueButton;
    private boolean createDalteRioAvailable;
    private String encoreCartItemUUID;
    private Coupon coupon;
    private boolean error;
    private boolean resetCouponInputState;
    private GetShoppingCartResponse getShoppingCartResponse;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetCartResult that = (GetCartResult) o;

        // All seven primitive flags are compared before any object field, so cheap mismatches
        // return early. The list and response objects are compared only when every flag agrees.
        if (cartEmpty != that.cartEmpty) return false;
        if (createDalteRioAvailable != that.createDalteRioAvailable) return false;
        if (didRemoveEncoreArticleFromCart != that.didRemoveEncoreArticleFromCart) return false;
        if (error != that.error) return false;
        if (removeEncoreArticleFromCart != that.removeEncoreArticleFromCart) return false;
        if (resetCouponInputState != that.resetCouponInputState) return false;
        if (showContinueButton != that.showContinueButton) return false;
        if (!Objects.equals(encoreCartItemUUID, that.encoreCartItemUUID))
            return false;
        // Coupon and response equality rest on those classes' own equals methods, reached through
        // the null-safe Objects.equals.
        if (!Objects.equals(coupon, that.coupon))
            return false;
        // Because the list defaults to empty rather than null, a new object and one whose list was
        // set to null compare unequal.
        if (!Objects.equals(displayItems, that.displayItems))
            return false;
        return Objects.equals(getShoppingCartResponse, that.getShoppingCartResponse);
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public List<CartDisplayItem> getDisplayItems() {
        return displayItems;
    }

    public String getEncoreCartItemUUID() {
        return encoreCartItemUUID;
    }

    public GetShoppingCartResponse getGetShoppingCartResponse() {
        return getShoppingCartResponse;
    }

    @Override
    public int hashCode() {
        // Folds the eleven fields in a fixed order with the factor 31, counting each null as 0 and
        // each flag as 1 or 0. A freshly made result hashes to 31: every step stays 0 until the
        // empty display list adds 1 (the hash of an empty list), and the null response then gives
        // 31 * 1 + 0.
        int result = encoreCartItemUUID != null ? encoreCartItemUUID.hashCode() : 0;
        result = 31 * result + (cartEmpty ? 1 : 0);
        result = 31 * result + (createDalteRioAvailable ? 1 : 0);
        result = 31 * result + (didRemoveEncoreArticleFromCart ? 1 : 0);
        result = 31 * result + (error ? 1 : 0);
        result = 31 * result + (removeEncoreArticleFromCart ? 1 : 0);
        result = 31 * result + (resetCouponInputState ? 1 : 0);
        result = 31 * result + (showContinueButton ? 1 : 0);
        result = 31 * result + (coupon != null ? coupon.hashCode() : 0);
        result = 31 * result + (displayItems != null ? displayItems.hashCode() : 0);
        result = 31 * result + (getShoppingCartResponse != null ? getShoppingCartResponse.hashCode() : 0);
        return result;
    }

    public boolean isCartEmpty() {
        return cartEmpty;
    }

    public boolean isCreateDalteRioAvailable() {
        return createDalteRioAvailable;
    }

    public boolean isDidRemoveEncoreArticleFromCart() {
        return didRemoveEncoreArticleFromCart;
    }

    public boolean isError() {
        return error;
    }

    public boolean isRemoveEncoreArticleFromCart() {
        return removeEncoreArticleFromCart;
    }

    public boolean isResetCouponInputState() {
        return resetCouponInputState;
    }

    public boolean isShowContinueButton() {
        return showContinueButton;
    }

    public GetCartResult setCartEmpty(boolean cartEmpty) {
        this.cartEmpty = cartEmpty;
        return this;
    }

    public GetCartResult setCoupon(Coupon coupon) {
        this.coupon = coupon;
        return this;
    }

    public GetCartResult setCreateDalteRioAvailable(boolean createDalteRioAvailable) {
        this.createDalteRioAvailable = createDalteRioAvailable;
        return this;
    }

    public GetCartResult setDidRemoveEncoreArticleFromCart(boolean didRemoveEncoreArticleFromCart) {
        this.didRemoveEncoreArticleFromCart = didRemoveEncoreArticleFromCart;
        return this;
    }

    /**
     * Stores the list as given without copying, replacing the default empty list, so later changes
     * by the caller show up in this result and in its hash.
     */
    public GetCartResult setDisplayItems(List<CartDisplayItem> displayItems) {
        this.displayItems = displayItems;
        return this;
    }

    public GetCartResult setEncoreCartItemUUID(String encoreCartItemUUID) {
        this.encoreCartItemUUID = encoreCartItemUUID;
        return this;
    }

    public GetCartResult setError(boolean error) {
        this.error = error;
        return this;
    }

    public GetCartResult setGetShoppingCartResponse(GetShoppingCartResponse getShoppingCartResponse) {
        this.getShoppingCartResponse = getShoppingCartResponse;
        return this;
    }

    public GetCartResult setRemoveEncoreArticleFromCart(boolean removeEncoreArticleFromCart) {
        this.removeEncoreArticleFromCart = removeEncoreArticleFromCart;
        return this;
    }

    public GetCartResult setResetCouponInputState(boolean resetCouponInputState) {
        this.resetCouponInputState = resetCouponInputState;
        return this;
    }

    public GetCartResult setShowContinueButton(boolean showContinueButton) {
        this.showContinueButton = showContinueButton;
        return this;
    }
}
