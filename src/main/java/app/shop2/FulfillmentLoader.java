/*
 * Loads click-and-collect stock for a startup type and combines it, through the branch display
 * converter, with the platform, the startup type, an optional cart and an optional article number.
 * The startup type decides whether the cart is loaded and whether the article number is passed on.
 */
package app.shop2;

import startup.StartupType;
import app.tracking.AppInfo;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.BranchDisplayConverter;
import com.torlera.core.services.ShoppingCartService2;

import java.util.Optional;

public class FulfillmentLoader {

    private final AppInfo appInfo;
    private final BranchDisplayConverter converter;
    private final ClickAndCollectStockLoader fulfillment;
    private final ShoppingCartService2 cartService;

    public FulfillmentLoader(AppInfo appInfo, BranchDisplayConverter converter, ShoppingCartService2 cartService,
                             ClickAndCollectStockLoader fulfillment) {
        this.appInfo = appInfo;
        this.converter = converter;
        this.cartService = cartService;
        this.fulfillment = fulfillment;
    }

    /**
     * A null article number becomes an empty string, which is also what the stock loader receives.
     */
    public Observable loadFulfillment(StartupType startupType, String articleNumber) {
        if (articleNumber == null) {
            articleNumber = "";
        }
        Observable cartResponse = Observable.just(Optional.empty());
        Observable articleNumberOptional = Observable.just(articleNumber).map(Optional::of);
        // Click-and-collect and buy-box startups load the cart and drop the article number.
        // Branch-office startups drop the article number without loading the cart. Every other
        // type keeps the article number and loads no cart.
        if (startupType != StartupType.CLICK_COLLECT && startupType != StartupType.BUYBOX) {
            if (startupType == StartupType.BRANCH_OFFICE) {
                articleNumberOptional = Observable.just(Optional.empty());
            }
        } else {
            cartResponse = cartService.loadCart().map(Optional::of);
            articleNumberOptional = Observable.just(Optional.empty());
        }
        // combineLatest emits only after each of the five sources has emitted, then again whenever
        // any of them emits later.
        return Observable.combineLatest(Observable.just(appInfo.getPlatform()),
                Observable.just(startupType),
                fulfillment.loadClickAndCollectStock(startupType, articleNumber),
                cartResponse,
                articleNumberOptional,
                converter);
    }
}
