/*
 * Moves shipping addresses kept on the device to the server and settles what happens to those that
 * fail. loadAddresses turns the stored addresses into display items with the company's field
 * mappings, shows the prompt, then subscribes to decisionSubject. migrateAddresses submits the
 * chosen form fields, counts each result and collects validation failures. On completion, none
 * means clearCart runs and the screen closes; otherwise the failures are flagged and stored. Each
 * decision push, from start or showNextFailedAddress, rereads the stored failures and, once the
 * flag is set, shows the first or finishes when none remain.
 */
package com.torlera.core.presenters;

import app.contract.CartEditView;
import app.shop2.DeliveryAddressFormBuilder;
import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.MigrationUseCase;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torlera.core.helpers.converters.ShippingAddressMigrationConverter;
import com.torlera.core.models.database.ShippingAddress;
import com.torlera.core.models.usecases.CreateDeliveryAddressResult;
import com.torlera.core.models.views.ShippingAddressMigrationDisplayItem;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.BehaviorSubject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the shipping address migration.
 */
public class ShippingMigrationPresenterImpl implements CartView3 {
    private final CartEditView view;
    private final CheckoutService addressRepository;
    private final ConfigService userSettings;
    private final ShoppingCartService analytics;
    private final ShippingAddressMigrationConverter migrationMapper;
    private final DeliveryAddressFormBuilder deliveryService;
    private final MigrationUseCase migrationStore;
    private final FlagStore preferences;

    /**
     * Each value is only a trigger; loadFailedAddresses ignores it and rereads the store.
     */
    private final BehaviorSubject decisionSubject;
    /**
     * Holds only the address list load, the one subscription pause clears.
     */
    private final CompositeDisposable disposables;
    /**
     * The decision subscription outlives pause, since start() pushes into it again; destroy ends it.
     */
    private Disposable decisionDisposable;
    /**
     * Migration runs outlive pause too: their requests go on sending, and their end clears the
     * migrated addresses or keeps the failed ones; destroy ends them.
     */
    private final CompositeDisposable migrationDisposables = new CompositeDisposable();

    public ShippingMigrationPresenterImpl(CartEditView view,
                                          CheckoutService addressRepository,
                                          ConfigService userSettings,
                                          ShoppingCartService analytics,
                                          ShippingAddressMigrationConverter migrationMapper,
                                          DeliveryAddressFormBuilder deliveryService,
                                          MigrationUseCase migrationStore,
                                          FlagStore preferences) {
        this.view = view;
        this.addressRepository = addressRepository;
        this.userSettings = userSettings;
        this.analytics = analytics;
        this.migrationMapper = migrationMapper;
        this.deliveryService = deliveryService;
        this.migrationStore = migrationStore;
        this.preferences = preferences;

        this.disposables = new CompositeDisposable();
        this.decisionSubject = BehaviorSubject.create();
    }

    /**
     * Called for every submitted result, validation failures included, so showCount(1) runs once
     * per result.
     */
    private void onAddressSaved(CreateDeliveryAddressResult result) {
        view.showCount(1);
    }

    /**
     * Example: three forms with one validation failure end here with a one-item list, so the flag
     * is set, that form's fields are stored and the notice shows instead of the screen closing.
     */
    private void onMigrationDone(List failedAddresses) {
        if (failedAddresses.isEmpty()) {
            addressRepository.clearCart();
            view.finish();
        } else {
            // Setting the flag is what makes onDecision act on later pushes.
            preferences.setFlag("SHOULD_REGARD_FAILED_MIGRATION");
            migrationStore.storeFailedAddresses(failedAddresses);
            view.closeEditor();
            view.showProductInfo(
                    LocalizedStrings.translate("shipping_address_migration_failed_title"),
                    LocalizedStrings.translate("shipping_address_migration_failed_description"),
                    LocalizedStrings.translate("STR_OK")
            );
        }
    }

    /**
     * An error, a network failure say, ends the run before completion: the progress dialog closes
     * and the failure notice shows. No flag is set and nothing is cleared, so the device keeps every
     * address, the ones not sent yet included, for another run.
     */
    private void onMigrationError(Throwable throwable) {
        throwable.printStackTrace();
        view.closeEditor();
        view.showProductInfo(
                LocalizedStrings.translate("shipping_address_migration_failed_title"),
                LocalizedStrings.translate("shipping_address_migration_failed_description"),
                LocalizedStrings.translate("STR_OK")
        );
    }

    /**
     * Swaps the argument order for the converter, which takes the address first.
     */
    private ShippingAddressMigrationDisplayItem toMigrationItem(List fieldMappings, ShippingAddress address) {
        return migrationMapper.toMigrationItem(address, fieldMappings);
    }

    private void showMigrationPrompt(List<ShippingAddressMigrationDisplayItem> migrationItems) {
        view.showAddress(
                LocalizedStrings.translate("shipping_address_migration_title"),
                LocalizedStrings.translate("shipping_address_migration_description"),
                LocalizedStrings.translate("shipping_address_migration_confirm"),
                LocalizedStrings.translate("shipping_address_migration_decline")
        );

        view.showResults(migrationItems);
    }

    /**
     * Rereads the store on every push, so failures saved by a later run are picked up.
     */
    private List loadFailedAddresses(Boolean value) {
        return migrationStore.getFailedAddresses();
    }

    /**
     * Does nothing until a run has failed and set the flag. Then an empty store means every
     * failure has been dealt with, so clearCart runs and the screen closes; otherwise only the
     * first stored entry, cast to a List, goes to showOptions.
     */
    private void onDecision(List failedAddresses) {
        if (preferences.isFlagSet("SHOULD_REGARD_FAILED_MIGRATION")) {
            if (failedAddresses.isEmpty()) {
                addressRepository.clearCart();
                view.finish();
            } else {
                view.showOptions((List) failedAddresses.get(0));
            }
        }
    }

    private static CreateDeliveryAddressResult collectValidationErrors(List collector, CreateDeliveryAddressResult value) {
        // Only ERROR_VALIDATION results are collected, and other status codes count as saved; the
        // result is returned unchanged so onAddressSaved still receives it.
        if ("ERROR_VALIDATION".equals(value.getStatusCode())) {
            collector.add(value.getFormFields());
        }
        return value;
    }

    @Override
    public void start() {
        analytics.addArticles("ShippingMigration");
        // Because the subject keeps this value, the subscriber made later in loadAddresses
        // still receives it.
        decisionSubject.onNext(true);
    }

    @Override
    public void loadAddresses() {
        view.showMessage(LocalizedStrings.translate("shipping_address_migration_title"));
        // The action starts disabled with the no-selection text, as onSelectionChanged shows for
        // an empty list.
        view.showFlag(LocalizedStrings.translate("shipping_address_migration_button_disabled"), false);

        // Read once per call and captured by every conversion below.
        List fieldMappings = userSettings.getDefaultCompanyConfig().getShippingAddressFields();

        // getAddresses() is evaluated here on the calling thread, before subscribeOn applies; only
        // the conversions run on io. An empty store still shows the prompt with an empty list, and
        // errors are only printed.
        disposables.add(
                Observable.fromIterable(addressRepository.getAddresses())
                        .map(address -> toMigrationItem(fieldMappings, (ShippingAddress)address))
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(list -> showMigrationPrompt((List) list), throwable -> ((Throwable)throwable).printStackTrace()));

        // Each push from start or showNextFailedAddress reruns the store read and onDecision.
        decisionDisposable = decisionSubject
                .map(value -> loadFailedAddresses((Boolean) value))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(list -> onDecision((List) list));

    }

    @Override
    public void migrateAddresses(List formFields) {
        analytics.trackStartShippingAddressMigration();

        // Filled during the run and read on completion; an error clears and stores nothing.
        List failedAddresses = new ArrayList<>();

        // Passes the number of forms being sent along with the progress text.
        view.showQuantity(
                LocalizedStrings.translate("shipping_address_migration_migrating"),
                formFields.size());

        // Each emission is checked for a validation failure, then counted; only completion calls
        // onMigrationDone, by which time the list is filled.
        migrationDisposables.add(
                deliveryService
                        .submit(formFields)
                        .map(result -> collectValidationErrors(failedAddresses, (CreateDeliveryAddressResult)result))
                        .subscribeOn(Schedulers.io())
                        .observeOn(MainThreadScheduler.getInstance())
                        .subscribe(
                                result -> onAddressSaved((CreateDeliveryAddressResult) result),
                                throwable -> onMigrationError((Throwable) throwable),
                                () -> onMigrationDone(failedAddresses)
                        )
        );
    }

    @Override
    public void showNextFailedAddress() {
        // Re-pushes the trigger, so onDecision rereads the store and shows whatever failure is
        // first in it now, or finishes if none is left.
        decisionSubject.onNext(true);
    }

    @Override
    public void declineMigration() {
        // Declining tracks it, runs clearCart and closes without sending any address.
        analytics.trackDeclineShippingAddressMigration();
        addressRepository.clearCart();
        view.finish();
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
        migrationDisposables.dispose();
        // Null when loadAddresses never ran, since only it assigns the subscription.
        if (decisionDisposable != null) {
            decisionDisposable.dispose();
        }
    }

    @Override
    public void onSelectionChanged(List result) {
        // Example: three selected rows pass 3 as the first MessageFormat argument and enable the
        // button; an empty selection restores the disabled text.
        if (result.isEmpty()) {
            String reason = LocalizedStrings.translate("shipping_address_migration_button_disabled");
            view.showFlag(reason, false);
        } else {
            int count = result.size();
            String reason = MessageFormat.format(LocalizedStrings.translate("shipping_address_migration_button_enabled"), count);
            view.showFlag(reason, true);
        }
    }
}
