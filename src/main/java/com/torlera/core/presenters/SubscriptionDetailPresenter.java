/*
 * Loads a subscription's positions, lets the user open, resize and delete them, and redraws the
 * list after each change. Every load goes through loadSubscriptionDetail, which fetches the detail
 * and combines it with the current login response and default company config into display items
 * through CartItemConverter2. An empty cart is raised as EmptyCartException. Network work runs on
 * the io scheduler and view updates on MainThreadScheduler. All subscriptions share one
 * CompositeDisposable, cleared on pause and disposed on destroy. Updates and deletes reload the
 * detail afterwards and post an event on EventBus2 before redrawing.
 */
package com.torlera.core.presenters;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.CartItemConverter2;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.DeleteSubscriptionItemResponse;
import com.torlera.core.models.services.GetSubscriptionDetailResponse;
import com.torlera.core.models.services.UpdateSubscriptionResponse;
import com.torlera.core.models.usecases.GetPackagingUnitsParams;
import com.torlera.core.models.views.AmountPickerDisplayItem;
import com.torlera.core.models.views.AmountSelection;
import com.torlera.core.models.views.SubscriptionCartDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingService;

import app.contract.PositionView;
import app.exception.EmptyCartException;
import app.support.ErrorMessages;
import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.QuantityFormatter;
import app.shop2.PackagingUnitsLoader;

import java.text.MessageFormat;
import java.util.List;

public class SubscriptionDetailPresenter implements SubscriptionCartView {
    private final ShoppingService subscriptionService;
    private final ShoppingCartService cartService;
    private final LoginService userService;
    private final ConfigService configService;
    private final CartItemConverter2 converter;
    private final PackagingUnitsLoader packagingService;
    private final PositionView view;
    /**
     * Holds every subscription started here; clearing it on pause stops in-flight work, and
     * disposing it on destroy makes later adds dispose at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public SubscriptionDetailPresenter(
            ShoppingService subscriptionService,
            ShoppingCartService cartService,
            LoginService userService,
            ConfigService configService,
            CartItemConverter2 converter,
            PackagingUnitsLoader packagingService,
            PositionView view
    ) {
        this.subscriptionService = subscriptionService;
        this.cartService = cartService;
        this.userService = userService;
        this.configService = configService;
        this.converter = converter;
        this.packagingService = packagingService;
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private Observable<List<SubscriptionCartDisplayItem>> loadSubscriptionDetail(String subscriptionId) {
        // The detail is fetched through ShoppingService.deleteShoppingList; flatMap then turns its
        // response into display items.
        Observable<GetSubscriptionDetailResponse> onlineSource = subscriptionService.deleteShoppingList(subscriptionId);
        return onlineSource.flatMap(this::buildDetailObservable);
    }

    private ObservableSource buildDetailObservable(GetSubscriptionDetailResponse response) {
        // An exception thrown in a flatMap function becomes onError, so an empty cart reaches
        // showLoadError, showUpdateError or onDeleteError, depending on the caller.
        if (response.getCart().size() == 0) {
            throw new EmptyCartException();
        }
        // combineLatest over three single-value just sources emits exactly once, passing the
        // response, the login response and the company config to converter as the combiner.
        return Observable.combineLatest(
                Observable.just(response),
                Observable.just(userService.getLoginResponse()),
                Observable.just(configService.getDefaultCompanyConfig()),
                converter
        );
    }

    private void showCartItems(List<SubscriptionCartDisplayItem> data) {
        view.showLoading();
        view.showPositions(data);
    }

    private void showLoadError(Throwable error) {
        // The stack trace is printed, and the view shows only the text from
        // ErrorMessages.toErrorText.
        error.printStackTrace();
        view.showLoading();
        view.showError(ErrorMessages.toErrorText(error));
    }

    /**
     * Converts the loaded packaging units, together with the position's quantity unit, EAN and
     * amount, into picker data through QuantityFormatter.
     */
    private static AmountPickerDisplayItem buildPickerItem(SubscriptionCartDisplayItem.PositionItem item, List packagingUnits) {
        return QuantityFormatter.toAmountPickerItem(packagingUnits, item.getQuantityUnit(), item.getEan(), item.getAmount());
    }

    private void showAmountPicker(SubscriptionCartDisplayItem.PositionItem item, AmountPickerDisplayItem displayItem) {
        view.hideLoading();
        view.showAmountPicker(item, displayItem);
    }

    /**
     * The update response is not inspected; the whole detail is fetched again so the list reflects
     * the server state.
     */
    private ObservableSource<List<SubscriptionCartDisplayItem>> reloadAfterUpdate(String subscriptionId, UpdateSubscriptionResponse response) {
        return loadSubscriptionDetail(subscriptionId);
    }

    private void onPositionUpdated(List<SubscriptionCartDisplayItem> data) {
        // SubscriptionPositionUpdateEvent is posted before the view is redrawn.
        EventBus2.getDefault().post(new BusEvents.SubscriptionPositionUpdateEvent());
        view.hideLoading();
        view.showPositions(data);
    }

    private void showUpdateError(Throwable error) {
        view.hideLoading();
        view.showTotals(
                LocalizedStrings.translate("subscription_details_error_title"),
                ErrorMessages.updateItemErrorMessage(error),
                LocalizedStrings.translate("STR_OK")
        );
    }

    @Override
    public void start() {

    }

    @Override
    public void openPosition(SubscriptionCartDisplayItem.PositionItem item) {
        // The product detail is opened by the position's EAN only.
        view.showForm(ProductDetailState.ofEan(item.getEan()));
    }

    @Override
    public void editPositionAmount(SubscriptionCartDisplayItem.PositionItem item) {
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));
        GetPackagingUnitsParams getPackagingUnitsParams = new GetPackagingUnitsParams().setEan(item.getEan());
        // The unit lookup and mapping run on io and the picker opens on the main thread; on error,
        // loading is hidden, the error text is shown and the position stays unchanged.
        disposables.add(packagingService.loadPackagingUnits(getPackagingUnitsParams)
                .map(pu -> buildPickerItem(item, pu))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe((AmountPickerDisplayItem displayItem) -> showAmountPicker(item, displayItem),
                        (Throwable error) -> {
                            view.hideLoading();
                            view.showError(ErrorMessages.toErrorText(error));
                        }));
    }

    @Override
    public void retryLoading(String orderId) {
        // Retry and the first load share loadAndShow, so both call view.finish before fetching.
        loadAndShow(orderId);
    }

    @Override
    public void updatePositionAmount(String orderId, SubscriptionCartDisplayItem.PositionItem position, AmountSelection amountSelection) {
        view.showNote(LocalizedStrings.translate("applications_garneto_please_wait"));
        // The update sends the item UUID, amount and packaging unit. Its response is then replaced
        // by a fresh load, so onPositionUpdated receives the full list.
        disposables.add(subscriptionService
                .getShoppingListPage(orderId, position.getItemUUID(), amountSelection.getAmount(), amountSelection.getPu())
                .flatMap(response -> reloadAfterUpdate(orderId, (UpdateSubscriptionResponse) response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        value -> onPositionUpdated((List) value),
                        value -> showUpdateError((Throwable) value)
                ));
    }

    @Override
    public void loadSubscription(String orderId) {
        loadAndShow(orderId);
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    /**
     * requisitionId is the subscription token, and articleNumber is tracked as the delete type.
     * Tracking and the delete event happen before the reload. Errors from the delete
     * and from the reload both reach onDeleteError, but only delete errors are tracked as
     * "error-unknown".
     */
    @Override
    public void deletePosition(String requisitionId, String positionId, String articleNumber) {
        view.showNote(LocalizedStrings.translate("subscription_detail_update_loading_message"));
            // The delete runs on io, and doOnError and doOnNext run on the main thread so
            // onPositionDeleted can touch the view. The reload switches back to io, and the result
            // returns to the main thread.
            this.disposables.add(this.subscriptionService.getShoppingItems(requisitionId, positionId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(MainThreadScheduler.getInstance())
                    .doOnError((error) -> reportUnknownError(requisitionId, articleNumber, (Throwable)error))
                    .doOnNext((res) -> onPositionDeleted(requisitionId, articleNumber, positionId, (DeleteSubscriptionItemResponse)res))
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .flatMap((res) -> reloadAfterDelete(requisitionId, (DeleteSubscriptionItemResponse)res))
                    .observeOn(MainThreadScheduler.getInstance())
                    .subscribe(data -> onDeleteSuccess((List)data), error -> onDeleteError((Throwable)error)));
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    @Override
    public void removePosition(SubscriptionCartDisplayItem.PositionItem position) {
        // Only an overview status exactly equal to "PROGRESS" blocks removal with a message; every
        // other position gets a confirmation dialog that carries the position.
        if ("PROGRESS".equals(position.getOverviewStatus())) {
            view.showTitle(LocalizedStrings.translate("subscription_update_item_error_progressed"));
        } else {
            view.showPositionDetails(
                    LocalizedStrings.translate("subscription_detail_delete_position_title"),
                    MessageFormat.format(
                            LocalizedStrings.translate("subscription_detail_delete_position_message"),
                            position.getName()
                    ),
                    LocalizedStrings.translate("STR_Cancel"),
                    LocalizedStrings.translate("STR_confirm_delete"),
                    position
            );
        }
    }

    /**
     * The parameter order differs from the argument order at the call site. It receives
     * requisitionId, articleNumber, positionId as token, deleteType, positionId.
     */
    private void onPositionDeleted(final String token, String deleteType, String positionId, DeleteSubscriptionItemResponse response) {
        // The event and the success tracking both use the requisition token, and showSubtitle
        // receives the position id.
        EventBus2.getDefault().post(new BusEvents.SubscriptionPositionDeleteEvent(token));
        this.cartService.trackDeleteSubscriptionPosition(token, deleteType, "success");
        this.view.showSubtitle(positionId);
    }

    private ObservableSource reloadAfterDelete(String value, DeleteSubscriptionItemResponse response) {
        // The delete response is not inspected; the whole detail is reloaded.
        return this.loadSubscriptionDetail(value);
    }

    private void onDeleteSuccess(List<SubscriptionCartDisplayItem> data) {
        this.view.hideLoading();
        // A false flag marks the success message as a non-error, unlike the unknown-error case.
        this.view.setFlag(LocalizedStrings.translate("subscription_detail_delete_position_success"), false);
        this.view.showPositions(data);
    }

    private void onDeleteError(Throwable throwable) {
        throwable.printStackTrace();
        this.view.hideLoading();
        // an empty cart after reloading means the last position was removed, so the delete itself succeeded
        if (throwable instanceof EmptyCartException) {
            this.view.setFlag(LocalizedStrings.translate("subscription_detail_delete_position_success"), false);
        } else {
            this.view.setFlag(LocalizedStrings.translate("subscription_delete_unknown_error"), true);
        }

        // showError runs in both branches, so an EmptyCartException also produces error text after
        // the success flag.
        this.view.showError(ErrorMessages.toErrorText(throwable));
    }

    private void reportUnknownError(String value, String deleteType, Throwable error) {
        // Called from doOnError before the reload, so only delete failures are tracked here.
        this.cartService.trackDeleteSubscriptionPosition(value, deleteType, "error-unknown");
    }

    private void loadAndShow(final String orderId) {
        view.finish();
        // Calling observeOn before subscribeOn does not change where the fetch runs: it still runs
        // on io, and the results arrive on the main thread.
        this.disposables.add(loadSubscriptionDetail(orderId)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((List<SubscriptionCartDisplayItem> data) -> this.showCartItems(data), (Throwable error) -> this.showLoadError(error)));
    }
}
