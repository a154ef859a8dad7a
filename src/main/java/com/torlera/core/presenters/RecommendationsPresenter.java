/*
 * load stores the source, turns a null location into an empty string, puts the view into its
 * waiting state and fetches recommendations with parameters built from the group id. combineLatest
 * feeds the items and the location into the converter, and results reach showRecommendations or
 * onLoadError on the main thread. A click sends a click event with three identifiers and opens
 * product details using the stored source. Subscriptions share one CompositeDisposable that is
 * cleared on pause and disposed on destroy.
 */
package com.torlera.core.presenters;

import app.contract.DashboardListView;
import app.shop2.RecommendationParameterBuilder;
import static app.support.LocalizedStrings.translate;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import com.torlera.core.helpers.converters.RecommendationsConverter;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TrackingService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecommendationsPresenter implements ItemListView {

    private final DashboardListView view;
    private final TrackingService recommendationService;
    private final ShoppingCartService analytics;
    private final RecommendationsConverter itemConverter;
    private final RecommendationParameterBuilder recommendationRepository;
    private final CompositeDisposable disposables;
    /**
     * Set by load and read by onItemClicked; it is null if a click comes before any load.
     */
    private String source;

    public RecommendationsPresenter(DashboardListView viewCallback,
                                    TrackingService recommendationService,
                                    ShoppingCartService analytics,
                                    RecommendationsConverter itemConverter,
                                    RecommendationParameterBuilder recommendationRepository
    ) {
        this.view = viewCallback;
        this.recommendationService = recommendationService;
        this.analytics = analytics;
        this.itemConverter = itemConverter;
        this.recommendationRepository = recommendationRepository;

        disposables = new CompositeDisposable();
    }

    /**
     * Calls showProgress as the success path does, then replaces the content with the translated
     * loading error.
     */
    private void onLoadError(Throwable t) {
        t.printStackTrace();
        view.showProgress();
        view.showMessage(translate("recommendations_error_loading"));
    }

    /**
     * The location is wrapped in just so the converter receives it next to the items.
     */
    private void loadRecommendations(List parameterBuilder, String locationIdentifier) {
        Observable itemsOb = recommendationService.getRecommendations(locationIdentifier, parameterBuilder);
        Observable<String> locationOb = Observable.just(locationIdentifier);

        disposables.add(Observable.combineLatest(itemsOb, locationOb, itemConverter)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                recommendations -> showRecommendations((List) recommendations),
                                error -> onLoadError((Throwable) error)
                        )
        );
    }

    private void showRecommendations(List<DisplayItem> recommendations) {
        view.showProgress();
        // An empty result shows a "no recommendations" message instead of an empty list.
        if (recommendations.size() > 0) {
            view.showList(recommendations);
        } else {
            view.showMessage(translate("no_recommendations_found"));
        }
    }

    @Override
    public void onItemClicked(DisplayItem displayItem) {
        // Sends identifiers 1, 3 and 4; identifier 1 is also the one used to open details.
        recommendationService.sendClickEvent(displayItem.getIdentifier1(), displayItem.getIdentifier3(), displayItem.getIdentifier4());

        ProductDetailState state = ProductDetailState.ofCategoryMedia(displayItem.getIdentifier1(), source);
        view.showFilter(state);
        analytics.trackSelectContent("model");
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
        analytics.addArticles("DashboardRecommendations");
    }

    @Override
    public void load(String groupId, String locationIdentifier, List parameterBuilder, String source) {
        this.source = source;
        // A null location is replaced by "" before it reaches the service and the converter.
        if (locationIdentifier == null) {
            locationIdentifier = "";
        }

        // Switches the view to its waiting state with a translated please-wait text before the
        // request starts.
        view.hideProgress();
        view.showLoading();
        view.showError(translate("applications_garneto_please_wait"));

        // The builder merges the group id with the given parameter list before the fetch.
        loadRecommendations(recommendationRepository.buildParameters(groupId, parameterBuilder), locationIdentifier);
    }
}
