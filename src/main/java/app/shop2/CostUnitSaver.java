/*
 * Sets a cost unit and its type on one cart item and reports whether the service answered OK. The
 * cart is refreshed first. Each cart it emits triggers one edit and one service call, and each
 * response becomes a Boolean.
 */
package app.shop2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.UpdateShoppingCartItemResponse;
import com.torlera.core.models.usecases.SaveCostUnitToCartItemParams;
import com.torlera.core.services.ShoppingCartService2;

public class CostUnitSaver {

    private final ShoppingCartService2 cartService;

    public CostUnitSaver(ShoppingCartService2 cartService) {
        this.cartService = cartService;
    }

    /**
     * Looks the item up through the service by identifier rather than in the emitted cart, changes
     * it in place and passes it to removeItem, whose response decides the result.
     */
    private ObservableSource<UpdateShoppingCartItemResponse> applyCostUnit(SaveCostUnitToCartItemParams params, GetShoppingCartResponse cart) {
        GetShoppingCartResponse.BaseItem item = cartService.findItem(params.getIdentifier());
        item.setCostUnit(params.getCostUnit());
        item.setCostUnitType(params.getCostUnitType());
        return cartService.removeItem(item);
    }

    /**
     * A null status, or any status other than exactly "OK", gives false.
     */
    private static Boolean isUpdateOk(UpdateShoppingCartItemResponse shoppingCartItemResponse) {
        return "OK".equals(shoppingCartItemResponse.getStatusCode()) ;
    }

    public Observable<Boolean> saveCostUnit(SaveCostUnitToCartItemParams params) {
        return cartService.refreshCart()
                .flatMap(c -> applyCostUnit(params, (GetShoppingCartResponse) c))
                .map(value -> isUpdateOk((UpdateShoppingCartItemResponse) value));
    }

}
