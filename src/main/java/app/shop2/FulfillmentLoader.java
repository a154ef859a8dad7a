package app.shop2;

import app.fulfillment.StartupType;
import app.tracking.AppInfo;

import bd.c_2;

import com.torlera.core.helpers.converters.BranchDisplayConverter;
import com.torlera.core.services.ShoppingCartService2;

import j$.util.Optional;

public class FulfillmentLoader {

    private final AppInfo repository;
    private final BranchDisplayConverter converter;
    private final ClickAndCollectStockLoader fulfillment;
    private final ShoppingCartService2 session;

    public FulfillmentLoader(AppInfo repository, BranchDisplayConverter converter, ShoppingCartService2 session,
                             ClickAndCollectStockLoader fulfillment) {
        this.repository = repository;
        this.converter = converter;
        this.session = session;
        this.fulfillment = fulfillment;
    }

    /**
     * A null article number is treated as "". Click-and-collect and buy-box startups load the cart
     * and drop the article number. Branch-office startups drop it without loading the cart, and
     * other types keep it. The stock loader always receives the article number as given.
     */
    public c_2 loadFulfillment(StartupType startupType, String articleNumber) {
        if (articleNumber == null) {
            articleNumber = "";
        }
        c_2 cartResponse = c_2.N(Optional.empty());
        c_2 articleNumberOptional = c_2.N(articleNumber).O(Optional::of);
        if (startupType != StartupType.CLICK_COLLECT && startupType != StartupType.BUYBOX) {
            if (startupType == StartupType.BRANCH_OFFICE) {
                articleNumberOptional = c_2.N(Optional.empty());
            }
        } else {
            cartResponse = session.loadCart().O(Optional::of);
            articleNumberOptional = c_2.N(Optional.empty());
        }
        return c_2.j(c_2.N(repository.getPlatform()),
                c_2.N(startupType),
                fulfillment.loadClickAndCollectStock(startupType, articleNumber),
                cartResponse,
                articleNumberOptional,
                converter);
    }
}
