/*
 * Drives AppStartPresenter through initialize(false) and then start(), with fakes for the view,
 * the config service, login and the services that supply counts. setUp presets a cart with two
 * items, 3 open approvals, 2 quotations and a privacy status stream that completes without a
 * value. Each test adds or overrides answers before initializing. Prefs backs both storage
 * interfaces with one map, so values a test stores are what the presenter reads. tearDown destroys
 * the presenter and detaches its view after every test.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.contract.GdprView;
import app.exception.AuthenticationException;
import app.support.AppConfig;
import app.support.MarketingEventChecker;
import app.support.Theme;
import app.tracking.AppInfo;
import app.tracking.AuthorizationStatusProvider;
import app.tracking.FeatureFlag;
import app.tracking.PermissionManager;
import app.tracking.PreferenceStore;
import app.tracking.ScannedProductStore;
import app.tracking.SecureStorage;
import app.tracking.ServiceListener;
import app.tracking.SettingsCallback;
import app.tracking.TokenCodec;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.services.AnalyticsService;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.FeaturePromotion;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.Refreshable;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.StoreService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class AppStartPresenterTest {
    private final Calls view = new Calls();
    private final Calls config = new Calls();
    private final Calls login = new Calls();
    /**
     * Backing map for Prefs; tests put entries before initialize to simulate stored preferences,
     * and anything the presenter writes also lands here.
     */
    private final Map<String, String> stored = new HashMap<>();
    private AppStartPresenter presenter;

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

    @Before
    public void setUp() {
        // Without this answer the fake would return null for the default company config.
        config.answers.put("getDefaultCompanyConfig", new ConfigResponse.CompanyConfig());
        Calls app = new Calls();
        app.answers.put("getVersionName", "1.0");
        app.answers.put("getAppConfig", Theme.DARK);
        Calls carts = new Calls();
        GetShoppingCartResponse.Cart cart = new GetShoppingCartResponse.Cart();
        // Two cart items; the rejected-login test expects this count of 2 in showProgress.
        cart.setItems(Arrays.asList(new GetShoppingCartResponse.Item(), new GetShoppingCartResponse.Item()));
        GetShoppingCartResponse cartResponse = new GetShoppingCartResponse();
        cartResponse.setCart(cart);
        carts.answers.put("refreshCart", Observable.just(cartResponse));
        Calls user = new Calls();
        // The 3 open approvals here and the 2 quotations below add up to the 5 expected in
        // showStep.
        user.answers.put("getOpenApprovalCount", Observable.just(3));
        Calls quotations = new Calls();
        quotations.answers.put("getQuotations", Observable.just(2));
        Calls privacy = new Calls();
        // Completes without emitting, so no privacy status ever reaches the presenter.
        privacy.answers.put("fetchStatus", Observable.empty());
        Prefs prefs = new Prefs();
        ConfigService configService = Calls.fake(ConfigService.class, config);
        // Hand-written rather than proxied; it answers false to both checks and ignores markSeen.
        FeaturePromotion promotion = new FeaturePromotion() {
            public boolean shouldShowContracts() { return false; }
            public boolean shouldShow(String key) { return false; }
            public void markSeen(String key) { }
        };
        // The same Prefs instance is passed twice, so the SecureStorage and PreferenceStore
        // arguments share one map; nulls fill collaborators these tests never reach.
        presenter = new AppStartPresenter(Calls.fake(GdprView.class, view), configService, prefs,
                Calls.fake(AppInfo.class, app), Calls.fake(ShoppingCartService.class, new Calls()),
                Calls.fake(ScannedProductStore.class, new Calls()), Calls.fake(ShoppingCartService2.class, carts),
                Calls.fake(StoreService.class, user), prefs, Calls.fake(LoginService.class, login),
                Calls.fake(FeatureFlag.class, new Calls()), promotion, Calls.fake(PrivacySettingsStore.class, privacy),
                Calls.fake(QuotationService.class, quotations), Calls.fake(SettingsCallback.class, new Calls()),
                Calls.fake(AnalyticsService.class, new Calls()), Calls.fake(Refreshable.class, new Calls()),
                Calls.fake(AuthorizationStatusProvider.class, new Calls()), null, new MarketingEventChecker(configService),
                Calls.fake(TokenCodec.class, new Calls()), Calls.fake(PermissionManager.class, new Calls()),
                Calls.fake(ServiceListener.class, new Calls()), null);
    }

    @After
    public void tearDown() {
        // Destroys first and then detaches the view, once per test, since each test builds a fresh
        // presenter.
        presenter.destroy();
        presenter.detachView();
    }

    @Test
    public void badgeShowsQuotationsAndUserCountTogether() {
        presenter.initialize(false);
        presenter.start();

        // 3 open approvals plus 2 quotations from setUp give 5; this path must not report a GDPR
        // version.
        assertEquals(5, view.last("showStep")[0]);
        assertFalse(view.called("onGdprVersionReceived"));
    }

    @Test
    public void withoutStoredPrivacySettingsTheFullSettingsScreenOpens() {
        // With isMaintenanceMode answered true, the view must get onGdprVersionReceived with a
        // null first argument; last() also fails the test if it was never called.
        config.answers.put("isMaintenanceMode", true);

        presenter.initialize(false);
        presenter.start();

        assertNull(view.last("onGdprVersionReceived")[0]);
    }

    @Test
    public void rejectedAutomaticLoginLogsOutAndStillLoadsTheCart() {
        // A stored password entry and a createAccount that fails with AuthenticationException set
        // up the rejected automatic login the test name describes.
        stored.put("preferences_password", "secret");
        login.answers.put("createAccount", Observable.error(new AuthenticationException()));

        presenter.initialize(false);
        presenter.start();

        assertEquals(true, view.last("setAccepted")[0]);
        // Calling last() here serves as the assertion that logout happened; it throws when there
        // was no such call.
        login.last("logout");
        // 2 matches the two items of the fake cart, so the cart still loads after the failed
        // login.
        assertEquals(2, view.last("showProgress")[0]);
    }

    /**
     * Serves both storage interfaces from the shared map; get falls back to the given default for
     * keys the test never stored.
     */
    private final class Prefs implements SecureStorage, PreferenceStore {
        public String get(String key, String defaultValue) { return stored.getOrDefault(key, defaultValue); }
        public void put(String key, String value) { stored.put(key, value); }
    }
}
