/*
 * Builds ClickAndCollectBranchStock presenters for nearby branches of the default company.
 * Branches come from branchService filtered by startup type and are then given distances by
 * NearbyBranchesLoader. Article codes are then collected, either the cart items or the single
 * given article code, and stock for all located branches is requested. The articleCodes list is
 * created per call and shared between collectStockOrCart, which fills it, and buildStockResult,
 * which reads it, so these steps must run in that order.
 */
package app.shop2;

import startup.StartupType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import branch.filter.BranchFilter;
import branch.filter.BuyBoxFilter;
import branch.filter.CcFilter;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.presenters.ClickAndCollectBranchStock;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ClickAndCollectStockLoader {

    private final com.torlera.core.services.OrderService branchService;
    private final ConfigService companyService;
    private final NearbyBranchesLoader nearbyBranchesLoader;
    private final ShoppingCartService2 cartService;

    public ClickAndCollectStockLoader(
            com.torlera.core.services.OrderService branchService,
            ConfigService companyService,
            NearbyBranchesLoader nearbyBranchesLoader,
            ShoppingCartService2 cartService
    ) {
        this.branchService = branchService;
        this.companyService = companyService;
        this.nearbyBranchesLoader = nearbyBranchesLoader;
        this.cartService = cartService;
    }

    public Observable loadClickAndCollectStock(StartupType startupType, String articleCode) {
        String defaultCompany = companyService.getDefaultCompanyConfig().getCompanyID();

        // Startup types other than CLICK_COLLECT and BUYBOX pass a null filter.
        BranchFilter filter = null;
        if (startupType == StartupType.CLICK_COLLECT) {
            filter = new CcFilter();
        } else if (startupType == StartupType.BUYBOX) {
            filter = new BuyBoxFilter();
        }

        List companies = new ArrayList();
        companies.add(defaultCompany);

        List branchesWithStock = branchService.getOrderArticles(companies, filter);
        // Drops the first map NearbyBranchesLoader emits, which comes from the cached location it
        // starts with.
        Observable withDistances = nearbyBranchesLoader.findNearbyBranches(branchesWithStock).skip(1L);

        // BRANCH_OFFICE needs only distances, so it emits a presenter with null stock and no stock
        // request.
        if (startupType == StartupType.BRANCH_OFFICE) {
            return  withDistances.flatMap(indices -> emptyStock((Map) indices));
        }

        List articleCodes = new ArrayList();
        return withDistances
                .flatMap(indices -> collectStockOrCart(startupType, articleCodes, articleCode, (Map) indices))
                .flatMap(indices -> buildStockResult(articleCodes, startupType, (Map) indices));
    }

    private static ObservableSource emptyStock(Map indices) {
        return Observable.just(new ClickAndCollectBranchStock(null, indices));
    }

    private ObservableSource collectStockOrCart(StartupType startupType, List articleCodes, String articleCode, Map indices) {
        // Cart-based startups replace the given article code with every article in a freshly
        // refreshed cart.
        if (startupType == StartupType.CLICK_COLLECT || startupType == StartupType.BUYBOX) {
            return cartService.refreshCart().flatMap(response -> addCartItems(articleCodes, indices, (GetShoppingCartResponse) response));
        }
        articleCodes.add(articleCode);
        return Observable.just(indices);
    }

    private Observable addCartItems(List articleCodes, Map indices, GetShoppingCartResponse cartResponse) {
        articleCodes.addAll(extractCartItems(cartResponse));
        return Observable.just(indices);
    }

    private List extractCartItems(GetShoppingCartResponse cartResponse) {
        return (List) cartResponse.getCart().getItems().stream().map(new CartItemArticleMapper()).collect(Collectors.toList());
    }

    private ObservableSource buildStockResult(List articleCodes, StartupType startupType, Map indices) {
        List branchNumbers = new ArrayList();
        for (Map.Entry index : (Set<Map.Entry>) indices.entrySet()) {
            // Entries with a null branch are the location-error markers from NearbyBranchesLoader
            // and carry no plant to query.
            if (index.getValue() != null) {
                branchNumbers.add(((Branch) index.getValue()).getPlant());
            }
        }

        // Every startup type except PRODUCT_DETAIL sends true.
        boolean isItemAdded = startupType != StartupType.PRODUCT_DETAIL;

        return loadStock(branchNumbers, articleCodes, isItemAdded)
            .map(branchStockResponse -> toStockPresenter(indices, (BranchStockResponse) branchStockResponse));
    }

    private static ClickAndCollectBranchStock toStockPresenter(Map indices, BranchStockResponse response) {
        return new ClickAndCollectBranchStock(response, indices);
    }

    private Observable loadStock(List branchNumbers, List articleCodes, boolean isItemAdded) {
        // Starts with an empty BranchStockResponse so a presenter appears at once; on error the
        // stream stays open with no further item instead of failing.
        return branchService.submitOrder(branchNumbers, articleCodes, isItemAdded)
            .onErrorResumeNext(Observable.never())
            .startWith(Observable.just(new BranchStockResponse()))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

}
