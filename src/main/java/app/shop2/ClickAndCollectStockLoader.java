package app.shop2;

import app.startup.StartupType;

import bd.c_2;
import bd.f_2;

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

    public c_2 loadClickAndCollectStock(StartupType startupType, String articleCode) {
        String defaultCompany = companyService.getDefaultCompanyConfig().getCompanyID();

        BranchFilter filter = null;
        if (startupType == StartupType.CLICK_COLLECT) {
            filter = new CcFilter();
        } else if (startupType == StartupType.BUYBOX) {
            filter = new BuyBoxFilter();
        }

        List companies = new ArrayList();
        companies.add(defaultCompany);

        List branchesWithStock = branchService.getOrderArticles(companies, filter);
        c_2 withDistances = nearbyBranchesLoader.findNearbyBranches(branchesWithStock).Z(1L);

        if (startupType == StartupType.BRANCH_OFFICE) {
            return  withDistances.G(ClickAndCollectStockLoader::emptyStock);
        }

        List articleCodes = new ArrayList();
        return withDistances
                .G(indices -> collectStockOrCart(startupType, articleCodes, articleCode, indices))
                .G(indices -> buildStockResult(articleCodes, startupType, indices));
    }

    private static f_2 emptyStock(Map indices) {
        return c_2.N(new ClickAndCollectBranchStock(null, indices));
    }

    private f_2 collectStockOrCart(StartupType startupType, List articleCodes, String articleCode, Map indices) {
        if (startupType == StartupType.CLICK_COLLECT || startupType == StartupType.BUYBOX) {
            return cartService.refreshCart().G(response -> addCartItems(articleCodes, indices, response));
        }
        articleCodes.add(articleCode);
        return c_2.N(indices);
    }

    private c_2 addCartItems(List articleCodes, Map indices, GetShoppingCartResponse cartResponse) {
        articleCodes.addAll(extractCartItems(cartResponse));
        return c_2.N(indices);
    }

    private List extractCartItems(GetShoppingCartResponse cartResponse) {
        return (List) cartResponse.getCart().getItems().stream().map(new CartItemArticleMapper()).collect(Collectors.toList());
    }

    private f_2 buildStockResult(List articleCodes, StartupType startupType, Map indices) {
        List branchNumbers = new ArrayList();
        for (Map.Entry index : (Set<Map.Entry>) indices.entrySet()) {
            if (index.getValue() != null) {
                branchNumbers.add(((Branch) index.getValue()).getPlant());
            }
        }

        boolean isItemAdded = startupType != StartupType.PRODUCT_DETAIL;

        return loadStock(branchNumbers, articleCodes, isItemAdded)
            .O(branchStockResponse -> toStockPresenter(indices, branchStockResponse));
    }

    private static ClickAndCollectBranchStock toStockPresenter(Map indices, BranchStockResponse response) {
        return new ClickAndCollectBranchStock(response, indices);
    }

    private c_2 loadStock(List branchNumbers, List articleCodes, boolean isItemAdded) {
        return branchService.submitOrder(branchNumbers, articleCodes, isItemAdded)
            .V(c_2.P())
            .a0(c_2.N(new BranchStockResponse()))
            .h0(rd.a_2.b());
    }

}
