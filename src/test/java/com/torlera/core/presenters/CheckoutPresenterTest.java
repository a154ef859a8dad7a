/*
 * Tests that CheckoutPresenter, started with faked services, picks the delivery and payment
 * options and reacts to an empty or failing payment-method request. setUp builds every
 * collaborator from Calls fakes whose answers are keyed by method name. It also backs preferences
 * with a local map and replaces the display-item converter so that each CheckoutInfo it receives
 * is recorded in shown. Each test sets only the getPaymentMethods answer, calls start, and then
 * checks the last recorded CheckoutInfo, the stored preferences and the recorded view calls.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import app.contract.ProfileView3;
import app.support.AppConfig;
import app.support.AttachmentUploadChecker;
import app.support.FlagStore;
import app.support.LocalizedStrings;
import app.tracking.SecureStorage;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.CheckoutDisplayItemConverter;
import com.torlera.core.models.presenters.CheckoutInfo;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetDeliveryOptionsResponse;
import com.torlera.core.models.services.GetPaymentMethodsResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.PaymentService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.SiteLoader;
import com.torlera.core.services.UploadService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class CheckoutPresenterTest {
    /**
     * view and payments are fields because tests set or read them after setUp; the other Calls
     * objects are only needed while the presenter is being built.
     */
    private final Calls view = new Calls();
    private final Calls payments = new Calls();
    private final Map<String, String> stored = new HashMap<>();
    /**
     * Collects every CheckoutInfo the presenter passes to the converter, in order, so the last
     * entry is the state after all loading has finished.
     */
    private final List<CheckoutInfo> shown = new ArrayList<>();
    private CheckoutPresenter presenter;

    @BeforeClass
    public static void runEverythingAtOnce() {
        // With the IO scheduler handler swapped for trampoline, work scheduled on Schedulers.io()
        // runs on the calling thread, so start has finished all its requests before the assertions
        // run. The handler is static and global, which is why AfterClass resets it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Runnable::run executes any task it is given at once on the caller's thread, which keeps
        // the whole flow synchronous.
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Restores the default scheduler handlers so other test classes do not inherit trampoline.
        RxJavaPlugins.reset();
    }

    @Before
    public void setUp() {
        Gson gson = new Gson();
        Calls login = new Calls();
        // Gson accepts the unquoted keys and single quotes used here. The nested empty objects
        // give the settings getters objects rather than null.
        login.answers.put("getLoginResponse", gson.fromJson(
                "{settings:{customerOrderNumberSettings:{},costUnitSettings:{costUnits:{}}}}", LoginResponse.class));
        Calls cart = new Calls();
        cart.answers.put("getCartResponse", new GetShoppingCartResponse());
        ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
        // Invoice is the only configured payment type, and it matches the method id the first test
        // offers.
        company.setPaymentTypes(Collections.singletonList("paymentTypeInvoice"));
        Calls config = new Calls();
        config.answers.put("getDefaultCompanyConfig", company);
        Calls sites = new Calls();
        // A single delivery option, DEFAULT, which the first test expects to be selected and saved
        // under preferences_checkout_delivery_type.
        sites.answers.put("loadSites", Observable.just(gson.fromJson("{deliveryOptions:[{id:'DEFAULT'}]}", GetDeliveryOptionsResponse.class)));
        SecureStorage preferences = new SecureStorage() {
            public String get(String key, String defaultValue) { return stored.getOrDefault(key, defaultValue); }
            public void put(String key, String value) { stored.put(key, value); }
        };
        // The override never touches the converter's dependencies, so they are null. Returning an
        // empty list gives the view nothing to render.
        CheckoutDisplayItemConverter converter = new CheckoutDisplayItemConverter(null, null, null, null, null, null, null, null, null) {
            @Override
            public List<CheckoutDisplayItem> toDisplayItems(CheckoutInfo info) {
                shown.add(info);
                return new ArrayList<>();
            }
        };
        // One ConfigService instance is shared by the presenter and AttachmentUploadChecker, so
        // both read the same answers.
        ConfigService configService = Calls.fake(ConfigService.class, config);
        presenter = new CheckoutPresenter(Calls.fake(ProfileView3.class, view), Calls.fake(CheckoutService.class, new Calls()),
                Calls.fake(LoginService.class, login), null, Calls.fake(ShoppingCartService2.class, cart), configService,
                Calls.fake(ShoppingCartService.class, new Calls()), Calls.fake(SiteLoader.class, sites),
                Calls.fake(PaymentService.class, payments), Calls.fake(UploadService.class, new Calls()), preferences,
                converter, null, null, null, null, null, null, null, new FlagStore(), new AttachmentUploadChecker(configService));
    }

    private static GetPaymentMethodsResponse methods(String json) {
        return new Gson().fromJson(json, GetPaymentMethodsResponse.class);
    }

    @Test
    public void loadedOptionsSelectTheFirstKnownDeliveryAndTheStoredPayment() {
        payments.answers.put("getPaymentMethods", Observable.just(methods("{methods:[{id:'paymentTypeInvoice'}]}")));

        presenter.start();

        // Takes the last recorded info, because start may build the page more than once while the
        // options load.
        CheckoutInfo info = shown.get(shown.size() - 1);
        assertEquals("DEFAULT", info.getSelectedDeliveryType());
        assertEquals("DEFAULT", stored.get("preferences_checkout_delivery_type"));
        assertEquals("paymentTypeInvoice", info.getSelectedPaymentMethod());
        assertEquals(true, view.last("setPublic")[0]);
        assertFalse(view.called("showName"));
        assertFalse(view.called("showChoiceDialog"));
    }

    @Test
    public void noOfferedPaymentMethodShowsTheNoPaymentTypeDialog() {
        // An empty methods array means no payment type is offered, which must lead to the choice
        // dialog whose title and text are checked below.
        payments.answers.put("getPaymentMethods", Observable.just(methods("{methods:[]}")));

        presenter.start();

        Object[] dialog = view.last("showChoiceDialog");
        assertEquals(LocalizedStrings.translate("no_paymenttype_found_title"), dialog[0]);
        assertEquals(LocalizedStrings.translate("no_paymenttype_found_description"), dialog[1]);
    }

    @Test
    public void failedPaymentRequestShowsItsErrorAndThePageAgain() {
        // The error is emitted as soon as the presenter subscribes; no value ever arrives.
        payments.answers.put("getPaymentMethods", Observable.error(new IllegalStateException("offline")));

        presenter.start();

        Object[] error = view.last("showName");
        assertEquals(LocalizedStrings.translate("payment_methods_unknown_error_title"), error[0]);
        assertEquals(LocalizedStrings.translate("payment_methods_unknown_error_description"), error[1]);
        view.last("showLinks");
        // Even after the failure, the page is rebuilt with a non-null payment methods response.
        assertNotNull(shown.get(shown.size() - 1).getPaymentMethodsResponse());
    }
}
