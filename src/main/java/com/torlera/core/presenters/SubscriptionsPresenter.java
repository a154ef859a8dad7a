/*
 * Loads the subscription overview through one shared pipeline, and each caller updates the view
 * differently. onViewReady hides loading around the result and refresh shows it; start reloads
 * only after a bus event. Bus handlers just set subscriptionsChanged, so changes made elsewhere
 * are picked up the next time start runs. Deletion goes through a confirm step, then a request
 * whose outcome is tracked and shown with a flag marking it as an error or not.
 */
package com.torlera.core.presenters;

import app.exception.EmptySubscriptionsException;

import app.contract.ProductDetailView;

import app.support.EventBus2;
import app.support.MainThreadScheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.helpers.converters.SubscriptionConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.DeleteSubscriptionResponse;
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse;
import com.torlera.core.models.views.SubscriptionsDisplayItem;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingService;

import java.text.MessageFormat;
import java.util.List;

import static app.support.LocalizedStrings.translate;

/**
 * Presenter for the subscriptions overview. It lists subscriptions, confirms and deletes them, and
 * reloads after bus events report a change. It registers on EventBus2 in onViewReady and
 * unregisters in destroy.
 */
public class SubscriptionsPresenter implements SubscriptionsView {

    /**
     * Set by either bus handler and reset by start before it reloads; it stays false until the
     * first event.
     */
    private boolean subscriptionsChanged;
    private final ShoppingCartService tracker;
    private final ShoppingService subscriptionService;
    private final SubscriptionConverter responseConverter;
    private final ProductDetailView view;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public SubscriptionsPresenter(ShoppingCartService tracker, ShoppingService subscriptionService, SubscriptionConverter responseConverter, ProductDetailView view) {

        this.tracker = tracker;
        this.subscriptionService = subscriptionService;
        this.responseConverter = responseConverter;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }


    /**
     * Turns one overview response into a stream of its subscriptions so each can be converted on
     * its own.
     */
    private static ObservableSource toSubscriptionsList(GetSubscriptionsOverviewResponse r) {
        return Observable.fromIterable(r.getSubscriptions());
    }

    /**
     * The third showStock argument is true here and false in onDeleteSuccess; the requisition id
     * is tracked with error-unknown.
     */
    private void onDeleteError(String dialogRequisitionId, Throwable e) {

        e.printStackTrace();
        tracker.trackDeleteSubscription(dialogRequisitionId, "error-unknown");
        String message = translate("subscription_delete_unknown_error");
        view.showStock(message, dialogRequisitionId, true);
    }

    /**
     * An empty overview arrives as EmptySubscriptionsException and gets the refresh icon key with
     * the empty text. Every other error keeps web_warning and the generic text.
     */
    private void showLoadError(Throwable e) {

        e.printStackTrace();
        String message = translate("subscription_unknown_error_message");
        String padlock = "web_warning";

        if (e instanceof EmptySubscriptionsException) {

            padlock = "interface_refresh";
            message = translate("subscriptions_empty_error_message");
        }

        view.showPrice(padlock, message);
    }


    private void onDeleteSuccess(String requisitionId, DeleteSubscriptionResponse response) {

        tracker.trackDeleteSubscription(requisitionId, "success");
        String message = translate("subscription_delete_success");
        view.showStock(message, requisitionId, false);
    }


    /**
     * toList gathers the converted items into one list, emitted once after the stream completes,
     * so a response with no subscriptions yields an empty list. showLoader is only passed on to
     * the service.
     */
    private void loadSubscriptions(SubscriptionsCallback callback, boolean showLoader) {

        disposables.add(subscriptionService.getShoppingListSummary(showLoader)
                .flatMap(value -> toSubscriptionsList((GetSubscriptionsOverviewResponse) value))
                .map(responseConverter)
                .toList()
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(items -> callback.onLoaded((List<SubscriptionsDisplayItem>) items), error -> callback.onError((Throwable) error))
        );
    }

    @Override
    public void editSubscription(SubscriptionsDisplayItem item) {

        String id = item.getRequisitionId();
        view.showArticle(id);
    }

    /**
     * Only editable subscriptions get the confirm dialog, which receives the requisition id; all
     * others get the already-progressed message.
     */
    @Override
    public void confirmDelete(SubscriptionsDisplayItem subscription) {

        if (subscription.isEditable()) {

            String title = translate("subscription_delete_title");
            String message = MessageFormat.format(translate("subscription_delete_message"), subscription.getTitle());
            String cancel = translate("STR_Cancel");
            String confirm = translate("STR_confirm_delete");
            view.showSpecs(title, message, cancel, confirm, subscription.getRequisitionId());

        } else {

            String translationKey = "subscription_delete_error_progressed";
            String message = translate(translationKey);
            view.showBrand(message);
        }
    }

    /**
     * Registers on the bus before the first load, so events raised while it runs still set the
     * flag. Both callbacks call hideLoading before showing the outcome.
     */
    @Override
    public void onViewReady() {

        EventBus2.getInstance().register(this);
        String title = translate("profile_subscriptions");
        view.showMessage(title);
        view.finish();

        loadSubscriptions(new SubscriptionsCallback() {
            @Override
            public void onLoaded(List<SubscriptionsDisplayItem> subscriptions) {

                view.hideLoading();
                view.showImages(subscriptions);
            }

            @Override
            public void onError(Throwable throwable) {

                view.hideLoading();
                showLoadError(throwable);
            }
        }, true);
    }

    @Override
    public void pause() {

        disposables.clear();
    }

    /**
     * Loads without the service loader, and both callbacks call view.showLoading before the
     * result.
     */
    @Override
    public void refresh() {

        loadSubscriptions(new SubscriptionsCallback() {
            @Override
            public void onLoaded(List<SubscriptionsDisplayItem> subscriptions) {

                view.showLoading();
                view.showImages(subscriptions);
            }

            @Override
            public void onError(Throwable throwable) {

                view.showLoading();
                showLoadError(throwable);
            }
        }, false);
    }

    /**
     * The requisition id is captured in the lambdas, so each result is tracked and shown for the
     * subscription that was asked for.
     */
    @Override
    public void deleteSubscription(String id) {

        String message = translate("subscription_delete_loading_message");
        view.showNote(message);

        disposables.add(subscriptionService.getShoppingListById(id)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        response -> onDeleteSuccess(id, (DeleteSubscriptionResponse) response),
                        error -> onDeleteError(id, (Throwable) error)
                )
        );
    }

    /**
     * Unregisters first, so no bus event reaches a presenter whose requests are disposed.
     */
    @Override
    public void destroy() {

        EventBus2.getInstance().unregister(this);
        disposables.dispose();
    }

    /**
     * Only marks the overview as stale; the reload waits for start.
     */
    @Subscribe
    public void onSubscriptionPositionDelete(BusEvents.SubscriptionPositionDeleteEvent event) {

        subscriptionsChanged = true;
    }

    @Subscribe
    public void onSubscriptionPositionUpdate(BusEvents.SubscriptionPositionUpdateEvent event) {

        subscriptionsChanged = true;
    }


    @Override
    public void start() {

        tracker.addArticles("SubscriptionsOverview");
        // The flag is reset before the load starts, so an event arriving during the load marks the
        // list stale again. This path touches no loading indicator.
        if (subscriptionsChanged) {

            subscriptionsChanged = false;
            loadSubscriptions(new SubscriptionsCallback() {
                @Override
                public void onLoaded(List<SubscriptionsDisplayItem> subscriptions) {

                    view.showImages(subscriptions);
                }

                @Override
                public void onError(Throwable throwable) {

                    showLoadError(throwable);
                }
            }, true);
        }
    }

    /**
     * Lets the three load paths share loadSubscriptions while each one decides how to update the
     * view.
     */
    private interface SubscriptionsCallback {

        void onLoaded(List<SubscriptionsDisplayItem> subscriptions);

        void onError(Throwable throwable);
    }
}
