/*
 * Loads and saves a shipping address form, running both on the IO scheduler and reporting back on
 * the main thread to a checkout view. onAddressFormRequested and loadForm both go through
 * subscribeForm but route results differently. onAddressFormRequested sends them to the full form
 * with its save toggle and shows an error view on failure, while loadForm sends them to the bare
 * item list and only logs failures. saveAddress finishes the view on success and shows validation
 * errors otherwise. Subscriptions share one CompositeDisposable that pause clears and destroy
 * disposes.
 */
package com.torlera.core.presenters;

import app.contract.CheckoutView;
import app.shop2.AddressSaver;
import app.shop2.ShippingAddressFormBuilder;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import com.torlera.core.models.usecases.GetShippingAddressFormResult;
import com.torlera.core.models.usecases.SaveShippingAddressResult;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ShippingAddressPresenter implements ApprovalDetailView {

    private final static Logger LOGGER =
            Logger.getLogger(ShippingAddressPresenter.class.getName());

    private final CheckoutView view;
    private final ShoppingCartService tracker;
    private final ShippingAddressFormBuilder shippingUseCase;
    private final AddressSaver saveUseCase;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public ShippingAddressPresenter(CheckoutView view, ShoppingCartService tracker,
                                    ShippingAddressFormBuilder shippingUseCase,
                                    AddressSaver saveUseCase) {
        this.view = view;
        this.tracker = tracker;
        this.shippingUseCase = shippingUseCase;
        this.saveUseCase = saveUseCase;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private void showFormItems(GetShippingAddressFormResult result) {
        view.showItems(result.getDisplayItems());
    }

    /**
     * Used by loadForm, so a failed reload is only logged and leaves the view unchanged. A null
     * exception message is logged as an empty string.
     */
    private static void logError(Throwable e) {
        LOGGER.log(Level.SEVERE, e.getMessage() != null ? e.getMessage() : "", e);
    }

    /**
     * hideLoading runs before the branch so both outcomes dismiss the wait message shown by
     * saveAddress.
     */
    private void onSaveResult(SaveShippingAddressResult result) {
        view.hideLoading();
        if (result.isSuccess()) {
            view.finish();
        } else {
            view.showValidationErrors(result.getValidationErrors());
        }
    }

    private void onSaveError(Throwable e) {
        LOGGER.log(Level.SEVERE, e.getMessage() != null ? e.getMessage() : "", e);
        view.hideLoading();
        view.showPrice(LocalizedStrings.translate("unknown_error_title"),
                LocalizedStrings.translate("wuerthapp_error_unknown"));
    }

    private void showForm(GetShippingAddressFormResult result) {
        view.showLoading();
        // Passes the toggle's visibility, label and checked state with the items so the view can
        // build the customer-user save switch.
        view.togglePayment(result.getDisplayItems(), result.isShowCustomerUserSaveToggle(),
                result.getCustomerUserToggleText(), result.isToggleChecked());
    }

    private void onLoadError(Throwable e) {
        LOGGER.log(Level.SEVERE, e.getMessage() != null ? e.getMessage() : "", e);
        view.showLoading();
        view.showErrorView(new ErrorText(
                "web_warning",
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("wuerthapp_error_unknown")));
    }

    @Override
    public void saveAddress(List items, String id, boolean customerUserSave) {
        view.showMessage(LocalizedStrings.translate("applications_garneto_please_wait"));
        disposables.add(
                ((io.reactivex.Observable<SaveShippingAddressResult>) saveUseCase.saveAddress(items, id, customerUserSave))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                this::onSaveResult,
                                this::onSaveError
                        )
        );
    }

    /**
     * A null id means a new address: null gives ShippingAdd, and any non-null id, even an empty
     * one, gives ShippingEdit.
     */
    String getTrackingName(String id) {
        return id != null ? "ShippingEdit" : "ShippingAdd";
    }

    @Override
    public void loadForm(String serialNumber, List items) {
        subscribeForm(serialNumber, items, this::showFormItems, ShippingAddressPresenter::logError);
    }

    /**
     * Shared by both form entry points. The caller picks the success and error handlers, and the
     * subscription joins the shared disposables so pause cancels it.
     */
    void subscribeForm(String id, List items,
                       Consumer<GetShippingAddressFormResult> onSuccess,
                       Consumer<Throwable> onError) {
        disposables.add(
                shippingUseCase.loadAddressForm(id, items)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(onSuccess, onError)
        );
    }

    @Override
    public void trackScreen(String id) {
        String trackingName = getTrackingName(id);
        tracker.addArticles(new String[]{trackingName});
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
    public void onAddressFormRequested(String id, List previousItems) {
        // Uses the same null check as getTrackingName, so a null id selects the add title.
        String titleKey = id != null ? "shipping_address_edit" : "shipping_address_add_button";
        view.showSummary(LocalizedStrings.translate(titleKey));
        view.showCoupon(LocalizedStrings.translate("shipping_address_detail_save"));
        // showForm and onLoadError both call showLoading, which balances this call.
        view.showEmptyCart();
        subscribeForm(id, previousItems, this::showForm, this::onLoadError);
    }

    @Override
    public void onAddressSelected(String addressId, String formKey, List currentItems) {
        // Only forwards the selection to the view, with no loading state or tracking.
        view.showDisplayOptions(formKey, addressId, currentItems);
    }
}
