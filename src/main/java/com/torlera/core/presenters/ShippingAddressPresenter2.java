/*
 * Drives a shipping address list screen. start loads the sorted addresses and shows them or an
 * error. Delete and select each call the checkout service on the io scheduler and handle the
 * result on the main thread. All subscriptions share one CompositeDisposable, which pause clears
 * and destroy disposes. Selecting an address fetches it, saves it and posts a bus event. The add
 * button appears only when the account holds either of two address rights.
 */
package com.torlera.core.presenters;

import app.contract.RegistrationView;
import app.exception.ForbiddenException;
import app.exception.NoResultsException2;
import app.shop2.DeliveryAddressLoader;
import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.DeleteDeliveryAddressResponse;
import com.torlera.core.models.services.GetDeliveryAddressesResponse;
import com.torlera.core.models.views.DialogText;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ShippingAddressPresenter2 implements SettingsView2 {

    private static final Logger LOGGER = Logger.getLogger(ShippingAddressPresenter2.class.getName());

    private final RegistrationView view;
    private final DeliveryAddressLoader addressProvider;
    private final ShoppingCartService tracker;
    private final LoginService rights;
    private final CheckoutService addressService;
    /**
     * Cleared on pause, so loads and requests in flight are dropped, and disposed on destroy.
     */
    private final CompositeDisposable disposables;

    public ShippingAddressPresenter2(RegistrationView view,
                                     DeliveryAddressLoader addressProvider,
                                     ShoppingCartService tracker,
                                     LoginService rights,
                                     CheckoutService addressService) {
        this.view = view;
        this.addressProvider = addressProvider;
        this.tracker = tracker;
        this.rights = rights;
        this.addressService = addressService;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onViewReady() {
        view.showMessage(LocalizedStrings.translate("shipping_address_manager_title"));
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    /**
     * Tracks the screen, shows the loading state, then loads the addresses asynchronously.
     */
    @Override
    public void start() {
        tracker.addArticles("Shipping");
        view.startLoading();

        Disposable addressLoadDisposable = addressProvider.loadSortedAddresses()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        (addresses) -> onAddressesLoaded((List) addresses),
                        (error) -> onLoadError((Throwable) error)
                );
        disposables.add(addressLoadDisposable);
    }

    /**
     * The add button check runs after the results are shown, so it follows every successful load.
     */
    private void onAddressesLoaded(List addresses) {
        view.showLoading();
        view.showResults(addresses);
        updateAddButtonVisibility();
    }

    /**
     * A NoResultsException2 still allows the add button, so a user with an empty list can create
     * one. The error text is shown in every case.
     */
    private void onLoadError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.getMessage() == null ? "" : error.getMessage(), error);
        view.showLoading();
        if (error instanceof NoResultsException2) {
            updateAddButtonVisibility();
        }
        view.showError(buildErrorText(error));
    }

    /**
     * NoResultsException2 gets the no-results texts, and any other error gets the generic
     * unknown-error texts.
     */
    private ErrorText buildErrorText(Throwable error) {
        if (error instanceof NoResultsException2) {
            return new ErrorText(
                    "web_warning",
                    LocalizedStrings.translate("shipping_address_overview_no_results_title"),
                    LocalizedStrings.translate("shipping_address_overview_no_results_message")
            );
        }
        return new ErrorText(
                "web_warning",
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("wuerthapp_error_unknown")
        );
    }


    /**
     * Shows the button when either right is active. The button is never hidden here.
     */
    void updateAddButtonVisibility() {
        if (rights.isAccountActive("Right.ADDRESS_MANAGE") ||
                rights.isAccountActive("Right.USER_ADDRESS_MANAGE")) {
            view.showSuccess();
        }
    }

    /**
     * Passes null instead of an id, unlike onEditAddress.
     */
    @Override
    public void onAddAddress() {
        view.showEmail(null);
    }

    @Override
    public void onEditAddress(String addressId) {
        view.showEmail(addressId);
    }

    /**
     * On success the id is handed back to the view. On failure a dialog is shown with a
     * forbidden-specific or generic message.
     */
    @Override
    public void deleteAddress(String addressId, String proof) {
        view.showNote(LocalizedStrings.translate("shipping_address_overview_delete_loading_message"));
        Disposable deleteDisposable = addressService.createAddress(addressId, proof)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        (response) -> onAddressDeleted(addressId, (DeleteDeliveryAddressResponse) response),
                        (error) -> onDeleteError((Throwable) error)
                );
        disposables.add(deleteDisposable);
    }

    private void onAddressDeleted(String addressId, DeleteDeliveryAddressResponse response) {
        view.hideLoading();
        view.showPassword(addressId);
    }


    private void onDeleteError(Throwable error) {
        LOGGER.log(Level.SEVERE, error.getMessage() == null ? "" : error.getMessage(), error);
        view.hideLoading();
        view.showDialog(new DialogText(
                LocalizedStrings.translate("mywuerth_error"),
                deleteErrorMessage(error)
        ));
    }

    /**
     * Only ForbiddenException gets its own message, and every other error shares the unknown-error
     * text.
     */
    private String deleteErrorMessage(Throwable error) {
        if (error instanceof ForbiddenException) {
            return LocalizedStrings.translate("shipping_address_overview_delete_error_forbidden");
        }
        return LocalizedStrings.translate("shipping_address_overview_delete_error_unknown");
    }

    /**
     * Shows a loading note, fetches the chosen address, then saves it in onAddressSelected or
     * shows a dialog in onSaveError.
     */
    @Override
    public void onSelectAddress(String addressId) {
        view.showNote(LocalizedStrings.translate("shipping_address_overview_selected_loading_message"));

        Disposable fetchOrderDisposable = addressService.fetchOrder(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(
                        (result) -> onAddressSelected(addressId, (GetDeliveryAddressesResponse.Address) result),
                        (error) -> onSaveError((Throwable) error)
                );
        disposables.add(fetchOrderDisposable);
    }


    /**
     * The address is saved before the selection event is posted. Loading is then ended and the
     * form cleared.
     */
    private void onAddressSelected(String addressId, GetDeliveryAddressesResponse.Address result) {
        addressService.saveAddress(addressId, result);
        EventBus2.getInstance().post(new BusEvents.CheckoutDeliveryAddressSelectedEvent());
        view.hideLoading();
        view.clearForm();
    }

    /**
     * Hides loading before showing the dialog, then logs the error. A null message is logged as an
     * empty string.
     */
    private void onSaveError(Throwable error) {
        view.hideLoading();
        view.showDialog(new DialogText(
                LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("shipping_address_save_error")
        ));
        LOGGER.log(Level.SEVERE, error.getMessage() == null ? "" : error.getMessage(), error);
    }


    /**
     * Only shows the confirmation dialog and passes message and code through to the view. No
     * deletion happens here.
     */
    @Override
    public void onDeleteAddress(String message, String code) {
        view.showDialogWith(
                new DialogText(
                        LocalizedStrings.translate("STR_Delete"),
                        LocalizedStrings.translate("shipping_address_overview_delete_confirmation_message"),
                        LocalizedStrings.translate("STR_confirm_delete"),
                        LocalizedStrings.translate("STR_Cancel")
                ),
                message,
                code
        );
    }

}
