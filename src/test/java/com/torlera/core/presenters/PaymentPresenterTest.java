/*
 * Checks the payment presenter's Stripe path from order to cancel. Submitting the order returns a
 * basket UUID and Stripe data, which the presenter puts into a StripeConfiguration for the view,
 * together with the company's Stripe account id. Canceling the payment calls getOrderStatus with
 * the stored order token and that basket UUID, and the view ends on showSuccess. Storage is a
 * map-backed SecureStorage preset with the token. The trampoline scheduler makes each step finish
 * before its assertions.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;

import app.contract.PaymentView;
import app.support.AppConfig;
import app.tracking.BranchStore;
import app.tracking.SecureStorage;

import com.google.gson.Gson;
import com.torlera.core.models.presenters.StripeConfiguration;
import com.torlera.core.models.services.CancelOrderResponse;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.CreateShopOrderResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderSubmitService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class PaymentPresenterTest {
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
    public void stripeOrderOpensThePaymentSheetAndACanceledPaymentCancelsTheOrder() {
        Map<String, String> stored = new HashMap<>();
        // The cancel call later reads this token back from storage.
        stored.put("preferences_order_token", "token-1");
        SecureStorage preferences = new SecureStorage() {
            public String get(String key, String defaultValue) { return stored.getOrDefault(key, defaultValue); }
            public void put(String key, String value) { stored.put(key, value); }
        };
        Calls view = new Calls();
        Calls orders = new Calls();
        // The Stripe fields are snake_case in the JSON; the presenter copies basket UUID, client
        // secret and currency into the configuration.
        orders.answers.put("submitOrderToAddress", Observable.just(new Gson().fromJson(
                "{basketUuid:'basket-1',stripeResponse:{client_secret:'secret-1',currency:'EUR'}}",
                CreateShopOrderResponse.class)));
        // The cancel step goes through getOrderStatus; its empty response completes at once.
        orders.answers.put("getOrderStatus", Observable.just(new CancelOrderResponse()));
        ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
        company.setStripeAccountId("account-1");
        Calls config = new Calls();
        config.answers.put("getDefaultCompanyConfig", company);
        PaymentPresenter presenter = new PaymentPresenter(Calls.fake(PaymentView.class, view),
                Calls.fake(OrderSubmitService.class, orders), preferences, Calls.fake(BranchStore.class, new Calls()),
                Calls.fake(ConfigService.class, config));

        // The view is marked ready with a null argument before the order click submits the order
        // and calls configureStripe.
        presenter.onViewReady(null);
        presenter.onOrderClicked();

        StripeConfiguration stripe = (StripeConfiguration) view.last("configureStripe")[0];
        assertEquals("basket-1", stripe.getBasketUuid());
        assertEquals("secret-1", stripe.getClientSecret());
        assertEquals("EUR", stripe.getCurrencyCode());
        assertEquals("account-1", stripe.getAccountId());
        // With the test environment configured in runEverythingAtOnce, the configuration carries
        // the test publishable key constant.
        assertEquals(StripeConfiguration.PUBLISHABLE_TEST_KEY, stripe.getPublishableKey());

        presenter.onPaymentCanceled(stripe.getBasketUuid());

        // The cancel call receives the stored token first and the basket UUID second.
        Object[] cancel = orders.last("getOrderStatus");
        assertEquals("token-1", cancel[0]);
        assertEquals("basket-1", cancel[1]);
        // showSuccess must be the last view call, recorded after the cancel completed.
        assertEquals("showSuccess", view.names.get(view.names.size() - 1));
    }
}
