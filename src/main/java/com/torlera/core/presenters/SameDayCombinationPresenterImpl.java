/*
 * Builds same-day delivery combinations from branch stock passed in as JSON. showAvailability
 * parses a map from branch key to articles, looks up each distinct article number through the
 * checkout service, then turns every branch entry into a display item through the converter. Each
 * item gets the branch from BranchStore and all lookup results, and the list or an error alert
 * reaches the view on the main thread. showCombination stores the chosen item's plant as the
 * checkout branch preference. The pipeline is held in disposables, which pause clears and destroy
 * disposes.
 */
package com.torlera.core.presenters;

import app.contract.CartView;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlera.core.helpers.converters.SameDayCombinationConverter;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;
import com.torlera.core.models.views.SameDayCombinationDisplayItem;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.Tuple;

import app.tracking.BranchStore;
import app.tracking.SecureStorage;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SameDayCombinationPresenterImpl
        implements SameDayCombinationView {

    private final CartView view;
    private final BranchStore branchService;
    private final CheckoutService2 stockService;
    private final SameDayCombinationConverter converter;
    private final SecureStorage preferences;
    private final ShoppingCartService tracker;
    private final CompositeDisposable disposables;

    private GetSameDayDeliveryBranchDataResponse.Timeframe timeframe;

    public SameDayCombinationPresenterImpl(CartView view, BranchStore branchService, CheckoutService2 stockService, SameDayCombinationConverter converter, SecureStorage preferences, ShoppingCartService tracker) {
        this.view = view;
        this.branchService = branchService;
        this.stockService = stockService;
        this.converter = converter;
        this.preferences = preferences;
        this.tracker = tracker;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Lookup for one article; every string it emits ends up in the single list shared by all
     * branch combinations.
     */
    private Observable<String> loadBranchStock(String articleNumber) {
        return stockService.getInvoice(articleNumber);
    }

    /**
     * The entry goes first and the article list second, and addBranchInfo reads them back by those
     * positions.
     */
    private static Tuple combineEntry(List<String> articleNumbers, Map.Entry<String, List<BranchStockResponse.Article>> entry) {
        return new Tuple(entry, articleNumbers);
    }

    /**
     * One tuple per branch in the map's order, which a LinkedHashMap keeps from the JSON; every
     * tuple shares the same list.
     */
    private static Observable<Tuple> buildCombinations(LinkedHashMap<String, List<BranchStockResponse.Article>> branchStock, List<String> articleNumbers) {
        return Observable.fromIterable(branchStock.entrySet())
                .map(entry -> combineEntry(articleNumbers, entry));
    }

    /**
     * Swaps the branch key for the object BranchStore returns for it. The converter then gets a
     * three-slot tuple: that branch, its articles and the shared list.
     */
    private Tuple addBranchInfo(Tuple tuple) {
        Map.Entry<String, List<BranchStockResponse.Article>> branchStock = (Map.Entry<String, List<BranchStockResponse.Article>>) tuple.get(0);
        List<String> articleNumbers = (List<String>) tuple.get(1);
        Object branch = branchService.getBranch(branchStock.getKey());
        return new Tuple(branch, branchStock.getValue(), articleNumbers);
    }


    private void showCombinations(List<SameDayCombinationDisplayItem> items) {
        // showProgress is called before the items are handed over; an empty list is passed on as
        // is.
        view.showProgress();
        view.showItems(items);
    }

    /**
     * A failure anywhere in the pipeline, a single lookup included, lands here and replaces the
     * whole result with one alert.
     */
    private void showCombinationsError(Throwable throwable) {
        throwable.printStackTrace();

        view.showProgress();
        view.showAlert(LocalizedStrings.translate("dashboard_loading_error_heading"),
                LocalizedStrings.translate("sameday_combinations_error"));
    }

    private static Iterable<String> collectArticleNumbers(LinkedHashMap<String, List<BranchStockResponse.Article>> branchStock) {
        // A HashSet drops duplicates, so an article stocked by several branches is looked up once,
        // in no fixed order. For example, branch A with articles 1 and 2 and branch B with 2 and 3
        // give three lookups: 1, 2 and 3.
        Set<String> articleNumbers = new HashSet<>();
        for (Map.Entry<String, List<BranchStockResponse.Article>> entry : branchStock.entrySet()) {
            for (BranchStockResponse.Article article : entry.getValue()) {
                articleNumbers.add(article.getNumber());
            }
        }
        return articleNumbers;
    }


    @Override
    public void showCombination(SameDayCombinationDisplayItem item) {
        new Gson();
        // Stores the chosen combination's plant under the checkout branch preference key, then
        // calls hideLoading.
        String identifier = item.getPlant();
        preferences.put("preferences_checkout_branch", identifier);
        view.hideLoading();
    }

    @Override
    public void showAvailability(String rawBranchStock, String timeframeJson) {
        // The view is reset and the please-wait text shown before parsing starts.
        view.close();
        view.showEmpty();

        String message = LocalizedStrings.translate("applications_garneto_please_wait");
        view.showMessage(message);

        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic type, so Gson builds a LinkedHashMap of
        // Article lists rather than raw maps.
        Type stockType = new TypeToken<LinkedHashMap<String, List<BranchStockResponse.Article>>>() {
        }.getType();
        // Malformed JSON makes Gson throw here, out of this method, before any subscription
        // exists.
        LinkedHashMap<String, List<BranchStockResponse.Article>> branchStock = gson.fromJson(rawBranchStock, stockType);
        Type timeframeType = new TypeToken<GetSameDayDeliveryBranchDataResponse.Timeframe>() {
        }.getType();
        this.timeframe = gson.fromJson(timeframeJson, timeframeType);

        // Lookups for the distinct numbers run concurrently through flatMap, and toList waits for
        // all of them to complete, so the combination step runs once with every result, in
        // completion order. Each branch entry then becomes one display item, and the last toList
        // hands one list to the view. With an empty map no lookups run, the first toList emits an
        // empty list, no branches follow, and the view gets an empty list.
        final Disposable disposable = Observable.just(branchStock)
                .flatMapIterable(SameDayCombinationPresenterImpl::collectArticleNumbers)
                .flatMap(this::loadBranchStock)
                .toList()
                .toObservable()
                .flatMap(articleNumbers -> buildCombinations(branchStock, articleNumbers))
                .map(this::addBranchInfo)
                .map(tuple -> converter.apply(tuple))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(this::showCombinations, this::showCombinationsError);

        disposables.add(disposable);
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }


    @Override
    public void start() {
        // Only tracks the screen; loading is triggered by showAvailability.
        tracker.addArticles("SameDay");
    }

}
