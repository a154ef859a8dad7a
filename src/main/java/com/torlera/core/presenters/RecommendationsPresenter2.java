/*
 * Loads profile recommendations for the stored customer id and steps through them one at a time.
 * showMessage requests "userprofileproducts_app" with a single "userid" parameter and combines the
 * result with the constant "usershouldlike" through the converter. On the main thread it keeps a
 * copy in recommendations and the response itself as remainingRecommendations. Each onIncrement or
 * onDecrement sends an event for the head of remainingRecommendations, removes it and shows an
 * empty state once none remain. setQuantity derives the current item's index from how many have
 * been removed. pause clears the subscriptions and destroy disposes them.
 */
package com.torlera.core.presenters;


import app.support.CustomerIdFormatter;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;

import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import io.reactivex.Observable;

import com.torlera.core.helpers.converters.RecommendationConverter2;
import com.torlera.core.models.presenters.RecommendationParameter;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TrackingService;

import java.util.ArrayList;
import java.util.List;

public class RecommendationsPresenter2 implements ItemQuantityView {
    private final app.contract.SettingsView view;
    private final TrackingService recommendationService;
    private final ShoppingCartService tracker;
    private final SecureStorage appPreferences;
    private final PreferenceStore customerPreferences;
    private final RecommendationConverter2 responseConverter;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Full copy of the last response; its size minus remainingRecommendations.size() is the index
     * of the current item.
     */
    public List recommendations;
    /**
     * Items not yet liked or disliked, head first; after a load this is the response list itself,
     * so removals alter that list.
     */
    public List remainingRecommendations = new ArrayList();

    public RecommendationsPresenter2(app.contract.SettingsView view, TrackingService recommendationService, ShoppingCartService tracker, SecureStorage appPreferences, PreferenceStore customerPreferences, RecommendationConverter2 responseConverter) {
        this.view = view;
        this.recommendationService = recommendationService;
        this.tracker = tracker;
        this.appPreferences = appPreferences;
        this.customerPreferences = customerPreferences;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.responseConverter = responseConverter;
    }

    /**
     * The position argument is ignored and the event always targets index 0, so at least one item
     * must remain, as get(0) throws on an empty list.
     */
    private void onLikeRecommendation(int position)
    {
        recommendationService.sendCustomEvent(((Recommendation) remainingRecommendations.get(0)).getId(), "61", "CATEGORY");
        remainingRecommendations.remove(0);
        showEmptyStateIfNeeded();
    }

    /**
     * Differs from the like path only in the event code it sends.
     */
    private void onDislikeRecommendation(int position)
    {
        recommendationService.sendCustomEvent(((Recommendation) remainingRecommendations.get(0)).getId(), "62", "CATEGORY");
        remainingRecommendations.remove(0);
        showEmptyStateIfNeeded();
    }

    /**
     * Copies the response so that later removals from remainingRecommendations leave
     * recommendations intact for index lookups. The coachmark flag becomes "1" right after
     * showing, so the coachmark appears only while the stored value is still "0".
     */
    private void showRecommendations(List response) {
        recommendations = new ArrayList();
        recommendations.addAll(response);
        remainingRecommendations = response;
        view.showSettings(response);
        view.showEmptySettings();
        // Show the coachmark only the first time
        if (appPreferences.get("preferences_reco_coachmark_already_shown", "0").equals("0")) {
            view.showPreference(
                    LocalizedStrings.translate("recommendation_coachmark_1"),
                    LocalizedStrings.translate("recommendation_coachmark_2"),
                    LocalizedStrings.translate("recommendation_coachmark_3"),
                    LocalizedStrings.translate("recommendation_coachmark_4")
            );
            appPreferences.put("preferences_reco_coachmark_already_shown", "1");
        }
    }

    /**
     * On failure, shows a title and message pair and then calls showEmptySettings, the same call
     * the success path makes after showing results.
     */
    private void showRecommendationsError(Throwable error) {
        view.showValue(
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("wuerthapp_error_unknown")
        );

        view.showEmptySettings();
    }

    private void showEmptyStateIfNeeded()
    {
        // Checked after each removal, so the empty message appears when the last item is liked or
        // disliked.
        if(remainingRecommendations.size() == 0) {
            view.showPair(
                    LocalizedStrings.translate("recommendation_empty_title"),
                    LocalizedStrings.translate("recommendation_empty_message")
            );
        }
    }

    @Override
    public void showMessage(String sender) {
        view.showMessage(LocalizedStrings.translate("profile_recommendations"));
        view.resetSettings();

        // Falls back to formatting "" when no customer id is stored.
        String customerId = CustomerIdFormatter.format(customerPreferences.get("preferences_customer_id", ""));

        List<RecommendationParameter> parameters = new ArrayList();
        RecommendationParameter parameter = new RecommendationParameter();
        parameter.setName("userid");
        parameter.setValue(customerId);
        parameters.add(parameter);

        // combineLatest emits once both sources have emitted; since just supplies one fixed value,
        // each response goes to the converter with "usershouldlike", and the result is cast to
        // List.
        disposables.add(Observable.combineLatest(

                recommendationService.getRecommendations("userprofileproducts_app", parameters),
                Observable.just("usershouldlike"),
                responseConverter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        value -> showRecommendations((List) value),
                        value -> showRecommendationsError((Throwable) value)
                )
        );

    }

    @Override
    public void start() {
        tracker.addArticles("ProfileRecommendations");
    }

    /**
     * Like: position is passed on but not used.
     */
    @Override
    public void onIncrement(int position)
    {
        //I liked it
        onLikeRecommendation(position);

    }

    @Override
    public void onDecrement(int position)
    {
        //I dislike it
        onDislikeRecommendation(position);
    }

    @Override
    public void setQuantity(int position)
    {
        //Click on an item
        System.out.println("infoClicked: index:" + (recommendations.size() - remainingRecommendations.size()));

        // Needs a loaded list that is not yet used up. Example: with 5 loaded and 3 remaining,
        // index 2 is read, the same object as remainingRecommendations.get(0). With none remaining
        // the index equals the size and get throws.
        String articleId = ((Recommendation) recommendations.get(recommendations.size() - remainingRecommendations.size())).getId();
        String groupIdentifier = ((Recommendation) recommendations.get(recommendations.size() - remainingRecommendations.size())).getIdentifier2();
        String contentIdentifier = ((Recommendation) recommendations.get(recommendations.size() - remainingRecommendations.size())).getIdentifier3();

        ProductDetailState productDetailState = ProductDetailState.ofCategoryMedia(articleId, "CS018");
        view.showSelection(productDetailState);

        // The click event uses the item's id plus its second and third identifiers, then the
        // content selection is tracked as "model".
        this.recommendationService.sendClickEvent(articleId, groupIdentifier, contentIdentifier);
        this.tracker.trackSelectContent("model");
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }
}
