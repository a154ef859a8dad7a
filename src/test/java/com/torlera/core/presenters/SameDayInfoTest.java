/*
 * Checks how PredicateFactory.loadSameDayInfo chooses a same-day delivery branch from per-branch
 * stock. setUp builds fakes for the following: server time fixed at 12:00; the default company;
 * order branches 100 and 200; same-day data giving both branches a 10:00–14:00 timeframe with last
 * order at 13:00; and a cart holding articles 1 and 2. Each test puts a stock answer under
 * submitOrder and then reads loadSameDayInfo with blockingFirst. Every fake answers with
 * Observable.just, so the first value is emitted at once. The static helpers build the nested
 * response objects.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.usecases.GetSameDayInfoResult;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.SameDayDeliveryService;
import com.torlera.core.services.ServerTimeSource;
import com.torlera.core.services.ShoppingCartService2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;

import shop2.PredicateFactory;

public class SameDayInfoTest {
    /**
     * Kept as a field because tests replace its submitOrder answer between calls; the other fakes
     * are local to setUp.
     */
    private final Calls branches = new Calls();
    private PredicateFactory sameDay;

    @Before
    public void setUp() {
        Calls time = new Calls();
        // The fixed "now" lies on the same day as the timeframes and before the 13:00 last order
        // time.
        time.answers.put("currentTime", new DateTime(2026, 12, 16, 12, 0));
        Calls config = new Calls();
        ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
        company.setCompanyID("1401");
        config.answers.put("getDefaultCompanyConfig", company);
        // Wrapped in an ArrayList so the list is resizable, unlike the fixed-size Arrays.asList
        // view.
        branches.answers.put("getOrderArticles", new ArrayList<>(Arrays.asList(
                new Branch().setPlant("100"), new Branch().setPlant("200"))));
        Calls sameDayData = new Calls();
        sameDayData.answers.put("getSameDayDeliveryBranchData", Observable.just(sameDayData("100", "200")));
        Calls carts = new Calls();
        // Articles 1 and 2 form the cart that each branch's stock is compared against.
        carts.answers.put("refreshCart", Observable.just(cart("1", "2")));

        sameDay = new PredicateFactory(Calls.fake(OrderService.class, branches),
                Calls.fake(SameDayDeliveryService.class, sameDayData), Calls.fake(ShoppingCartService2.class, carts),
                Calls.fake(ConfigService.class, config), Calls.fake(ServerTimeSource.class, time));
    }

    @Test
    public void branchHoldingEveryCartItemDeliversOtherwiseBranchSelectionIsAsked() {
        // Branch 100 stocks only article 1, while branch 200 stocks both 1 and 2, so only 200
        // covers the whole cart.
        branches.answers.put("submitOrder", Observable.just(stock(branchStock("100", "1"), branchStock("200", "1", "2"))));

        GetSameDayInfoResult complete = sameDay.loadSameDayInfo().blockingFirst();

        assertEquals("200", complete.getDeliveryBranch());
        // Comparing the keys as a list makes their order, 100 then 200, part of the check.
        assertEquals(Arrays.asList("100", "200"), new ArrayList<>(complete.getTransfer().keySet()));
        // The selected timeframe is the one from the fake data, starting at 10:00.
        assertEquals(new DateTime(2026, 12, 16, 10, 0).getMillis(), complete.getSelectedTimeframe().getDeliveryFrom());

        // Now branch 100 has 1 and branch 200 has 2. No single branch holds the cart, so no
        // delivery branch is set, but both branches still appear in the transfer map.
        branches.answers.put("submitOrder", Observable.just(stock(branchStock("100", "1"), branchStock("200", "2"))));

        GetSameDayInfoResult split = sameDay.loadSameDayInfo().blockingFirst();

        assertNull(split.getDeliveryBranch());
        assertEquals(2, split.getTransfer().size());
    }

    /**
     * Every given plant gets one entry, and all entries share the same single timeframe object.
     */
    private static GetSameDayDeliveryBranchDataResponse sameDayData(String... plants) {
        GetSameDayDeliveryBranchDataResponse.Timeframe timeframe = new GetSameDayDeliveryBranchDataResponse.Timeframe();
        timeframe.setDeliveryFrom(new DateTime(2026, 12, 16, 10, 0).getMillis());
        timeframe.setDeliveryTo(new DateTime(2026, 12, 16, 14, 0).getMillis());
        // Ordered at 12:00, before the last order time.
        timeframe.setLastOrderTime(new DateTime(2026, 12, 16, 13, 0).getMillis());
        List<GetSameDayDeliveryBranchDataResponse.Branch> entries = new ArrayList<>();
        for (String plant : plants) {
            GetSameDayDeliveryBranchDataResponse.Branch entry = new GetSameDayDeliveryBranchDataResponse.Branch();
            entry.setBranchID(plant);
            entry.setTimeFrames(Collections.singletonList(timeframe));
            entries.add(entry);
        }
        GetSameDayDeliveryBranchDataResponse data = new GetSameDayDeliveryBranchDataResponse();
        data.setBranches(entries);
        return data;
    }

    /**
     * Builds a cart response with one item per article; no other item fields are set.
     */
    private static GetShoppingCartResponse cart(String... articles) {
        List<GetShoppingCartResponse.Item> items = new ArrayList<>();
        for (String article : articles) {
            GetShoppingCartResponse.Item item = new GetShoppingCartResponse.Item();
            item.setArticle(article);
            items.add(item);
        }
        GetShoppingCartResponse.Cart cart = new GetShoppingCartResponse.Cart();
        cart.setItems(items);
        GetShoppingCartResponse response = new GetShoppingCartResponse();
        response.setCart(cart);
        return response;
    }

    /**
     * Builds one branch stock holding a single product that lists every given article, each
     * constructed with the same value 3.
     */
    private static BranchStockResponse.BranchStock branchStock(String plant, String... articles) {
        List<BranchStockResponse.Article> stocked = new ArrayList<>();
        for (String article : articles) {
            stocked.add(new BranchStockResponse.Article(article, 3));
        }
        BranchStockResponse.Product product = new BranchStockResponse.Product();
        product.setArticles(stocked);
        BranchStockResponse.BranchStock branchStock = new BranchStockResponse.BranchStock();
        branchStock.setBranchID(plant);
        branchStock.setProducts(Collections.singletonList(product));
        return branchStock;
    }

    /**
     * Wraps the branch stocks in a response, keeping the argument order.
     */
    private static BranchStockResponse stock(BranchStockResponse.BranchStock... branchStocks) {
        BranchStockResponse response = new BranchStockResponse();
        response.setBranchStock(Arrays.asList(branchStocks));
        return response;
    }
}
