/*
 * Drives ShippingMigrationPresenterImpl through moving locally stored shipping addresses into the
 * shop. The tests cover addresses the shop rejects, which are offered again for editing one at a
 * time; a network failure, which ends the run with a message and keeps the addresses; and a run
 * interrupted by pause, which still finishes. The same addresses fake serves both the presenter
 * and its DeliveryAddressFormBuilder, answering getAddresses, loadShippingOptions,
 * findShippingAddress and submitOrder and recording clearCart. Field initialisers give each test a
 * fresh presenter and fakes.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.CartEditView;
import app.shop2.DeliveryAddressFormBuilder;
import app.support.AppConfig;
import app.support.FlagStore;
import app.support.MigrationUseCase;

import com.torlera.core.models.database.ShippingAddress;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.CreateDeliveryAddressResponse;
import com.torlera.core.models.services.GetDeliveryAddressConfigResponse;
import com.torlera.core.models.services.helpers.FormField;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Taking the stored shipping addresses along to the shop (ShippingAddressMigrationFragment). */
public class ShippingMigrationPresenterImplTest {
    private final Calls view = new Calls();
    private final Calls addresses = new Calls();
    private final Calls config = new Calls();
    private final ShippingMigrationPresenterImpl presenter = new ShippingMigrationPresenterImpl(
            Calls.fake(CartEditView.class, view), Calls.fake(CheckoutService.class, addresses),
            Calls.fake(ConfigService.class, config), Calls.fake(ShoppingCartService.class, new Calls()), null,
            new DeliveryAddressFormBuilder(Calls.fake(CheckoutService.class, addresses)), new MigrationUseCase(),
            new FlagStore());

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void addressesTheShopRejectedAreOfferedAgainOnceTheNoticeIsClosed() {
        config.answers.put("getDefaultCompanyConfig", new ConfigResponse.CompanyConfig());
        // The shop holds no addresses yet, so loadAddresses shows no options.
        addresses.answers.put("getAddresses", Collections.emptyList());
        GetDeliveryAddressConfigResponse form = new GetDeliveryAddressConfigResponse();
        GetDeliveryAddressConfigResponse.Field name = new GetDeliveryAddressConfigResponse.Field();
        // The form has a single field, Name1, which is filled from the stored address's name once
        // a rejected address is reopened.
        name.setName("Name1");
        form.setFields(Collections.singletonList(name));
        addresses.answers.put("loadShippingOptions", Observable.just(form));
        ShippingAddress stored = new ShippingAddress();
        stored.setName("Anna Berg");
        addresses.answers.put("findShippingAddress", stored);
        CreateDeliveryAddressResponse rejected = new CreateDeliveryAddressResponse();
        rejected.setStatusCode("ERROR_VALIDATION");
        // Every submission comes back with a validation error.
        addresses.answers.put("submitOrder", Observable.just(rejected));
        presenter.start();
        presenter.loadAddresses();
        assertFalse(view.called("showOptions"));

        presenter.migrateAddresses(Arrays.asList("a1", "a2"));
        // Both addresses are rejected, so the second showQuantity argument is 2.
        assertEquals(2, view.last("showQuantity")[1]);
        view.last("showProductInfo");
        // The cart is not cleared while rejected addresses remain to be handled.
        assertFalse(addresses.called("clearCart"));

        // The first rejected address comes back as a one-field form whose Name1 value is the
        // stored name.
        presenter.showNextFailedAddress();
        List<?> firstFailed = (List<?>) view.last("showOptions")[0];
        assertEquals(1, firstFailed.size());
        assertEquals("Anna Berg", ((FormField) firstFailed.get(0)).getValue());
        assertFalse(view.called("finish"));

        // Declining ends the migration: the cart is cleared and the screen finishes.
        presenter.declineMigration();
        addresses.last("clearCart");
        view.last("finish");
    }

    @Test
    public void aSubmitCutShortByTheNetworkClosesTheProgressAndReportsItKeepingTheAddresses() {
        config.answers.put("getDefaultCompanyConfig", new ConfigResponse.CompanyConfig());
        addresses.answers.put("getAddresses", Collections.emptyList());
        presenter.start();
        presenter.loadAddresses();
        GetDeliveryAddressConfigResponse form = new GetDeliveryAddressConfigResponse();
        form.setFields(Collections.emptyList());
        addresses.answers.put("loadShippingOptions", Observable.just(form));
        // The submission itself fails with an IOException, unlike the validation rejection in the
        // previous test.
        addresses.answers.put("submitOrder", Observable.error(new IOException("offline")));
        presenter.migrateAddresses(Arrays.asList("a1", "a2"));
        // The progress editor closes and the failure title is shown.
        view.last("closeEditor");
        assertEquals(translate("shipping_address_migration_failed_title"), view.last("showProductInfo")[0]);

        // After a network failure, moving on neither clears the cart nor finishes, so the
        // addresses stay in place for another attempt.
        presenter.showNextFailedAddress();
        assertFalse(addresses.called("clearCart"));
        assertFalse(view.called("finish"));
    }

    @Test
    public void aRunStillSendingWhenTheScreenStopsEndsAsItWouldHave() {
        // The form is held back until after pause and start, so the run is still in progress
        // across both calls.
        PublishSubject<Object> form = PublishSubject.create();
        addresses.answers.put("loadShippingOptions", form);
        CreateDeliveryAddressResponse created = new CreateDeliveryAddressResponse();
        created.setStatusCode("OK");
        addresses.answers.put("submitOrder", Observable.just(created));
        presenter.migrateAddresses(Collections.singletonList("a1"));
        presenter.pause();
        presenter.start();
        GetDeliveryAddressConfigResponse fields = new GetDeliveryAddressConfigResponse();
        fields.setFields(Collections.emptyList());
        // The form arrives only now, yet the single address is still submitted with an OK status,
        // the cart is cleared and the screen finishes, so pause did not drop the run.
        form.onNext(fields);
        form.onComplete();
        addresses.last("clearCart");
        view.last("finish");
    }
}
