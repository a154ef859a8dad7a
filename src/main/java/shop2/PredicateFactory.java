/*
 * loadSameDayInfo runs a fixed chain: reject weekends, read the branches for the default company,
 * fetch same-day data for their plants, then refresh the cart and query stock for the same-day
 * branches' plants. Each failure ends the stream with its own exception, checked in this order:
 * WeekendException, NoBranchesException, NoBranchException, InstantException,
 * ArticlesUnavailableException. Those thrown inside flatMap and map reach subscribers as onError.
 * The current time is read once, so the weekend check and the timeframe choice use the same
 * instant, and no state is kept between calls.
 */
package shop2;

import app.exception.ArticlesUnavailableException;
import app.exception.InstantException;
import app.exception.NoBranchException;
import app.exception.NoBranchesException;
import app.exception.WeekendException;
import app.shop2.ArticlePredicate;
import app.shop2.BranchMatcher;
import app.shop2.CartItemPredicate;
import app.shop2.SameDayDeliveryBranchPredicate;
import app.shop2.TimeframePredicate;

import io.reactivex.Observable;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.usecases.GetSameDayInfoResult;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.SameDayDeliveryService;
import com.torlera.core.services.ServerTimeSource;
import com.torlera.core.services.ShoppingCartService2;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalTime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Same-day delivery use case: the same-day branches of the default company, the cart articles each
 * of them stocks, the branch that stocks all of them and the timeframe holding the current time.
 */
public class PredicateFactory {

    /**
     * Supplies both the branch list, through getOrderArticles, and the branch stock, through
     * submitOrder.
     */
    private final OrderService branchService;
    private final SameDayDeliveryService sameDayDeliveryService;
    private final ShoppingCartService2 cartService;
    private final ConfigService companyService;
    private final ServerTimeSource timeSource;

    public PredicateFactory(OrderService branchService, SameDayDeliveryService sameDayDeliveryService,
                            ShoppingCartService2 cartService, ConfigService companyService,
                            ServerTimeSource timeSource) {
        this.branchService = branchService;
        this.sameDayDeliveryService = sameDayDeliveryService;
        this.cartService = cartService;
        this.companyService = companyService;
        this.timeSource = timeSource;
    }

    public Observable<GetSameDayInfoResult> loadSameDayInfo() {
        DateTime now = timeSource.currentTime();
        // Joda numbers Monday 1 to Sunday 7, so Saturday (6) and Sunday (7) fail here, while a
        // Friday (5) passes.
        if (now.getDayOfWeek() >= DateTimeConstants.SATURDAY) {
            // Returned as an error stream rather than thrown, so no service is called on a
            // weekend.
            return Observable.error(new WeekendException());
        }

        // The service takes a list of companies; here it holds only the default company's id.
        List<String> companies = new ArrayList<>();
        companies.add(companyService.getDefaultCompanyConfig().getCompanyID());
        List<Branch> branches = branchService.getOrderArticles(companies, null);
        // Stops before the same-day service is asked for anything.
        if (branches.isEmpty()) {
            return Observable.error(new NoBranchesException());
        }

        // Same-day data is requested for every branch's plant; toLocalTime keeps only the time of
        // day, which is all the timeframe test needs.
        return ((Observable<GetSameDayDeliveryBranchDataResponse>) sameDayDeliveryService.getSameDayDeliveryBranchData(plantsOf(branches)))
                .flatMap(data -> loadStock(now.toLocalTime(), branches, data));
    }

    private Observable<GetSameDayInfoResult> loadStock(LocalTime now, List<Branch> branches, GetSameDayDeliveryBranchDataResponse data) {
        // Keeps the branches that SameDayDeliveryBranchPredicate accepts for this data, in their
        // original order.
        List<Branch> sameDayBranches = (List<Branch>) branches.stream()
                .filter(new SameDayDeliveryBranchPredicate(data))
                .collect(Collectors.toList());
        if (sameDayBranches.isEmpty()) {
            // Thrown inside flatMap, so it reaches the subscriber as onError.
            throw new NoBranchException();
        }

        // Chosen before the cart is refreshed: when no timeframe matches, the InstantException
        // ends the chain and neither the cart nor the stock service is called.
        GetSameDayDeliveryBranchDataResponse.Timeframe timeframe = selectTimeframe(now, data, sameDayBranches);

        return ((Observable<GetShoppingCartResponse>) cartService.refreshCart())
                .flatMap(cart -> ((Observable<BranchStockResponse>) branchService.submitOrder(plantsOf(sameDayBranches), articlesOf(cart), true))
                        .map(stock -> toResult(cart, stock, timeframe)));
    }

    /**
     * The first timeframe of the same-day branches that holds the current time; with none, the
     * latest last order time is reported as too late.
     */
    private static GetSameDayDeliveryBranchDataResponse.Timeframe selectTimeframe(LocalTime now, GetSameDayDeliveryBranchDataResponse data, List<Branch> sameDayBranches) {
        // Timeframes are collected branch by branch in the order of data.getBranches(), and that
        // order decides which match comes first below.
        List<GetSameDayDeliveryBranchDataResponse.Timeframe> timeframes = new ArrayList<>();
        // BranchMatcher keeps the response's branch entries that match one of the same-day
        // branches.
        List<GetSameDayDeliveryBranchDataResponse.Branch> offered = (List<GetSameDayDeliveryBranchDataResponse.Branch>) data.getBranches().stream()
                .filter(new BranchMatcher(sameDayBranches))
                .collect(Collectors.toList());
        for (GetSameDayDeliveryBranchDataResponse.Branch sameDayBranch : offered) {
            List<GetSameDayDeliveryBranchDataResponse.Timeframe> branchTimeframes = sameDayBranch.getTimeFrames();
            // A branch with null timeframes adds none instead of failing.
            if (branchTimeframes != null) {
                timeframes.addAll(branchTimeframes);
            }
        }

        TimeframePredicate holdsNow = new TimeframePredicate(now);
        // Starts at 0, so with no timeframes at all the exception carries new LocalTime(0).
        long lastOrderTime = 0;
        for (GetSameDayDeliveryBranchDataResponse.Timeframe timeframe : timeframes) {
            // The first timeframe holding now wins. If none holds, the largest last order time is
            // reported: values 100, 300 and 200 report 300.
            if (holdsNow.test(timeframe)) {
                return timeframe;
            }
            lastOrderTime = Math.max(lastOrderTime, timeframe.getLastOrderTime());
        }
        throw new InstantException(new LocalTime(lastOrderTime));
    }

    private static GetSameDayInfoResult toResult(GetShoppingCartResponse cart, BranchStockResponse stock, GetSameDayDeliveryBranchDataResponse.Timeframe timeframe) {
        CartItemPredicate inCart = new CartItemPredicate(cart);
        // LinkedHashMap keeps branches in the stock response's order, which decides the delivery
        // branch below; a repeated branch id replaces the earlier list but keeps its first
        // position.
        Map<String, List<BranchStockResponse.Article>> transfer = new LinkedHashMap<>();
        // A null branch stock list counts as no stock and ends in ArticlesUnavailableException.
        if (stock.getBranchStock() != null) {
            for (BranchStockResponse.BranchStock branchStock : stock.getBranchStock()) {
                List<BranchStockResponse.Article> articles = new ArrayList<>();
                for (BranchStockResponse.Product product : branchStock.getProducts()) {
                    for (BranchStockResponse.Article article : product.getArticles()) {
                        // Only articles that are in the cart and have positive stock count; a
                        // stock of 0 or less is skipped.
                        if (article.getStock() > 0 && inCart.test(article)) {
                            articles.add(article);
                        }
                    }
                }
                // Branches with no usable article are left out of the map entirely.
                if (!articles.isEmpty()) {
                    transfer.put(branchStock.getBranchID(), articles);
                }
            }
        }
        if (transfer.isEmpty()) {
            throw new ArticlesUnavailableException();
        }

        // Stays null when no single branch covers the whole cart. With cart items A and B, branch
        // X holding A and branch Y holding A and B, Y is chosen; if X holds only A and Y only B,
        // none is.
        String deliveryBranch = null;
        for (Map.Entry<String, List<BranchStockResponse.Article>> entry : transfer.entrySet()) {
            if (holdsEveryItem(cart, entry.getValue())) {
                deliveryBranch = entry.getKey();
                break;
            }
        }
        return new GetSameDayInfoResult(deliveryBranch, transfer, timeframe);
    }

    private static boolean holdsEveryItem(GetShoppingCartResponse cart, List<BranchStockResponse.Article> articles) {
        // Every cart item needs at least one matching article; an empty item list returns true.
        for (GetShoppingCartResponse.Item item : cart.getCart().getItems()) {
            // A new ArticlePredicate is built for each article and item pair, so the work grows
            // with items times articles.
            if (articles.stream().noneMatch(article -> new ArticlePredicate(article).test(item))) {
                return false;
            }
        }
        return true;
    }

    private static List<String> plantsOf(List<Branch> branches) {
        // One plant per branch, in branch order; duplicate plants are kept.
        return branches.stream().map(Branch::getPlant).collect(Collectors.toList());
    }

    private static List<String> articlesOf(GetShoppingCartResponse cart) {
        // The article of each cart item, in cart order, for the stock query.
        return cart.getCart().getItems().stream().map(GetShoppingCartResponse.Item::getArticle).collect(Collectors.toList());
    }
}
