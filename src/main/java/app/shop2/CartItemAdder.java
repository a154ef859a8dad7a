/*
 * Adds one scanned cart entry and reports how much of it can be supplied. The display item is
 * converted and handed to the cart service with the source tag "scan". For a logged-in user, the
 * item is then checked against availability by EAN. The resulting quantity and the item are
 * wrapped in an AddCartItemToCartResult. The steps run in sequence through flatMap, so the
 * availability check starts only after the cart call emits.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.CartItemConverter3;
import com.torlera.core.models.services.GetAvailabilityRequest;
import com.torlera.core.models.services.GetAvailabilityResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.usecases.AddCartItemToCartResult;
import com.torlera.core.models.views.CartDisplayItem;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService2;

import java.util.Collections;
import java.util.List;

public class CartItemAdder {
    private final ShoppingCartService2 cartService;
    private final LoginService loginService;
    private final CheckoutService2 availabilityService;
    private final CartItemConverter3 cartItemConverter;

    public CartItemAdder(ShoppingCartService2 cartService, LoginService loginService, CheckoutService2 availabilityService, CartItemConverter3 cartItemConverter) {
        this.cartService = cartService;
        this.loginService = loginService;
        this.availabilityService = availabilityService;
        this.cartItemConverter = cartItemConverter;
    }

    /**
     * Each emission of the cart call triggers one availability lookup, so the returned stream
     * emits one AddCartItemToCartResult per cart-call emission.
     */
    public Observable addCartDisplayItem(CartDisplayItem.CartItem cartDisplayItem) {
        return Observable.just(cartItemConverter.toCartItem(cartDisplayItem))
                .flatMap((cartItem) -> loadCartItem(cartItem))
                .flatMap((cartItem) -> addItemToCart((GetShoppingCartResponse.Item) cartItem));
    }

    private ObservableSource loadCartItem(GetShoppingCartResponse.Item cartItem) {
        // The Boolean emitted by addItems is not examined: passThroughItem discards it and
        // forwards the same item, so a false result still leads on to the availability step.
        return cartService.addItems(Collections.singletonList(cartItem), "scan").map((isSuccessful) -> {
            return passThroughItem(cartItem, (Boolean) isSuccessful);
        });
    }

    private ObservableSource addItemToCart(GetShoppingCartResponse.Item cartItem) {
        // Logged-out users skip the availability call entirely and get a result with quantity 0.
        if (!loginService.isLoggedIn()) {
            return Observable.just(new AddCartItemToCartResult(0, cartItem));
        }
        GetAvailabilityRequest.Product product = new GetAvailabilityRequest.Product();
        product.setEan(cartItem.getEan());
        product.setCount(cartItem.getCount());
        // The request holds only this one product, with the EAN and count taken from the cart
        // item.
        return availabilityService.addAllItems(Collections.singletonList(product))
                .map((response) -> resolveItemQuantity(cartItem, (GetAvailabilityResponse) response))
                .map((quantity) -> createAddResult(cartItem, (Integer) quantity));
    }

    private Integer resolveItemQuantity(GetShoppingCartResponse.Item cartItem, GetAvailabilityResponse response) {
        return findAvailableQuantity(response, cartItem.getEan());
    }

    /**
     * Returns the quantity of the first availability whose EAN equals ean, or 0 when none matches
     * or the list is empty. ean must be non-null, since equals is called on it.
     */
    int findAvailableQuantity(GetAvailabilityResponse response, String ean) {
        List<GetAvailabilityResponse.Availability> availabilities = response.getAvailabilities();
        for (GetAvailabilityResponse.Availability availability : availabilities) {
            if (ean.equals(availability.getEan())) {
                return resolveAvailability(availability);
            }
        }
        return 0;
    }

    private int resolveAvailability(GetAvailabilityResponse.Availability availability) {
        // Only the status "AVAILABLE_DISCONTINUED_ITEM" yields a quantity, read in packing units;
        // any other status, including null, gives 0. For example, an entry with that status and 12
        // packing units resolves to 12.
        if ("AVAILABLE_DISCONTINUED_ITEM".equals(availability.getAvailabilityStatus())) {
            return availability.getAvailableQuantityInPackingUnits();
        }
        return 0;
    }

    private static AddCartItemToCartResult createAddResult(GetShoppingCartResponse.Item cartItem, Integer resolvedQuantity) {
        return new AddCartItemToCartResult(resolvedQuantity, cartItem);
    }

    private static GetShoppingCartResponse.Item passThroughItem(GetShoppingCartResponse.Item cartItem, Boolean ignored) {
        return cartItem;
    }
}
