/*
 * Combines the cart, favorites, encore actions, login and company config streams into one
 * GetCartResult, as an RxJava Function6. apply casts the six arguments and forwards them to
 * buildCartResult. A missing cart gives an error result at once. Otherwise the first coupon is
 * recorded and the cart's coupons are cleared when that coupon is missing or unfulfilled. The
 * display rows are then built by CartDisplayItemConverter. Flags are set next, then an encore row
 * may be inserted at the top, and a placeholder row is added for an empty cart.
 */
package com.torlera.core.helpers.converters;

import app.support.CartTotals;
import app.support.EncoreActionsHelper;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.EncoreActionsResponse;
import com.torlera.core.models.services.GetFavoritesResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.Coupon;
import com.torlera.core.models.usecases.GetCartParams;
import com.torlera.core.models.usecases.GetCartResult;
import com.torlera.core.models.views.CartDisplayItem;

import io.reactivex.functions.Function6;

import java.util.Optional;

import java.util.List;

public class CartViewModelMapper implements Function6 {

    private final CartDisplayItemConverter cartItemsBuilder;
    private final EncoreActionsConverter encoreItemFactory;


    public CartViewModelMapper(CartDisplayItemConverter cartItemsBuilder, EncoreActionsConverter encoreItemFactory) {
        this.cartItemsBuilder = cartItemsBuilder;
        this.encoreItemFactory = encoreItemFactory;
    }

    @Override
    public Object apply(Object cart, Object favorites, Object encoreActions, Object login, Object config, Object params){
        return buildCartResult((Optional<GetShoppingCartResponse>) cart, (Optional<GetFavoritesResponse>) favorites, (Optional<EncoreActionsResponse>) encoreActions, (Optional<LoginResponse>) login, (ConfigResponse.CompanyConfig) config, (GetCartParams) params);
    }

    /**
     * The favorites, encore and login Optionals may be empty; defaults are substituted so the item
     * builder always gets non-null favorites and encore objects. company and params are used
     * without null checks.
     */
    public GetCartResult buildCartResult(Optional<GetShoppingCartResponse> cartOrNull, Optional<GetFavoritesResponse> favoritesOrError, Optional<EncoreActionsResponse> encoreOrEmpty, Optional<LoginResponse> loginOrNull, ConfigResponse.CompanyConfig company, GetCartParams params) {

        GetCartResult result = new GetCartResult();
        // With no cart response, the result is marked as both an error and an empty cart, and no
        // display items are set.
        if (!cartOrNull.isPresent()) {
            // no shopping cart available
            result.setError(true).setCartEmpty(true);

            return result;
        }

        GetShoppingCartResponse cartResponse = cartOrNull.get();
        // findFirstCoupon has to run before the coupons are cleared below, otherwise the result
        // would always lose its coupon.
        Coupon firstCoupon = findFirstCoupon(cartResponse);
        boolean resetCouponInputState = needsCouponReset(firstCoupon);
        result.setGetShoppingCartResponse(cartResponse)
                .setCoupon(firstCoupon)
                .setResetCouponInputState(resetCouponInputState);

        // Mutates the shared cart response, so the item builder and anyone holding the response
        // afterwards see no coupons when the first coupon is absent or its conditions are not
        // fulfilled.
        if (firstCoupon == null || !firstCoupon.isConditionsFulFilled()) {
            cartResponse.getCart().setCoupons(null);
        }

        List<CartDisplayItem> cartItems = cartItemsBuilder.buildCartItems(cartResponse, loginOrNull.orElse(null),
                company, favoritesOrError.orElse(new GetFavoritesResponse()),
                encoreOrEmpty.orElse(new EncoreActionsResponse()),
                params.getValidationItems(),
                params.getErrorItems(), params.getCouponState());

        // A present login is what counts as a contract customer here.
        boolean isContractCustomer = loginOrNull.isPresent();
        boolean anyError = CartTotals.hasSuppliers(cartResponse);
        boolean allItemsHavePrice = CartTotals.allItemsHavePrice(cartResponse);
        boolean cartEmpty = cartItems.isEmpty();

        // The flag named createDalteRioAvailable is true only for a contract customer when
        // CartTotals.hasSuppliers returns false. cartEmpty is taken from the built rows before any
        // encore or placeholder row is added.
        result.setCreateDalteRioAvailable(isContractCustomer && !anyError)
                .setShowContinueButton(shouldShowContinueButton(cartEmpty, allItemsHavePrice, company.isOrdersWithoutPricesAreNotAllowed()))
                .setCartEmpty(cartEmpty);

        if (encoreOrEmpty.isPresent()) {
            EncoreActionsResponse encoreActionsResponse = encoreOrEmpty.get();

            // The encore row is built only for a contract customer whose encore response has
            // threshold items. If the factory returns null, no row is added.
            if (EncoreActionsHelper.hasThresholdItems(encoreActionsResponse) && isContractCustomer) {
                CartDisplayItem.EncoreActionsItem encoreItem = encoreItemFactory.buildEncoreActions(encoreOrEmpty.get(), cartResponse, loginOrNull.orElse(null));
                if (encoreItem != null) {
                    // Index 0 places the encore row above all cart rows.
                    cartItems.add(0, encoreItem);
                }

                GetShoppingCartResponse.Item cartItemForEncore = EncoreActionsHelper.findMatchingCartItem(cartResponse, encoreActionsResponse);
                if (cartItemForEncore != null) {
                    // When a cart item matches the encore response, its UUID is reported. It is
                    // flagged for removal if it is not among the thresholds that currently apply
                    // to this cart.
                    result.setRemoveEncoreArticleFromCart(!EncoreActionsHelper.isProductInThresholds(cartItemForEncore, EncoreActionsHelper.getApplicableThresholdItems(encoreActionsResponse, cartResponse)))
                            .setEncoreCartItemUUID(cartItemForEncore.getItemUUID());
                }
            }
        }

        if (cartEmpty) {
            // Because cartEmpty was fixed before the encore step, the placeholder is still added
            // after an encore row. In that case fullHeight is false, since the list is no longer
            // empty.
            cartItems.add(new CartDisplayItem.EmptyPlaceholderItem()
                    .setFullHeight(cartItems.isEmpty())
                    .setIcon("ecommerce_shopcart")
                    .setTitle(LocalizedStrings.translate("cart_empty_header"))
                    .setMessage(LocalizedStrings.translate("cart_empty_detail"))
                    .setType(7)
            );
        }

        return result.setDisplayItems(cartItems);
    }

    /**
     * Returns the first coupon only if the list is non-null, non-empty and its first element is
     * non-null. Otherwise it returns null; later coupons are never looked at.
     */
    Coupon findFirstCoupon(GetShoppingCartResponse cartResponse) {
        Coupon coupon = null;
        if (cartResponse.getCart().getCoupons() != null
                && !cartResponse.getCart().getCoupons().isEmpty()
                && cartResponse.getCart().getCoupons().get(0) != null) {
            coupon = cartResponse.getCart().getCoupons().get(0);
        }
        return coupon;
    }

    /**
     * A coupon that exists but whose conditions are not fulfilled requests a reset of the coupon
     * input. A null coupon never does.
     */
    boolean needsCouponReset(Coupon firstCoupon) {
        return firstCoupon != null && !firstCoupon.isConditionsFulFilled();
    }

    /**
     * Example: a non-empty cart with one unpriced item shows the button only when orders without
     * prices are allowed. An empty cart never shows it.
     */
    boolean shouldShowContinueButton(boolean cartEmpty, boolean allItemsHavePrice, boolean ordersWithoutPriceNotAllowed) {
        return !cartEmpty
                && (allItemsHavePrice || !ordersWithoutPriceNotAllowed);
    }
}
