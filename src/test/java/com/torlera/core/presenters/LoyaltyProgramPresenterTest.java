/*
 * Tests how the loyalty program presenter names each points balance and opens the points shop with
 * an authorization code. A single Calls record, services, backs the config, login, receipt lookup
 * and storage collaborators. One answers map keyed by method name therefore feeds them all, and
 * last reads whichever of them made the call. The constructor fills that map from JSON before
 * building the presenter, so the config and login responses are in place from the first call.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.contract.WishListView;
import app.shop2.LoyaltyLoginUrlBuilder;
import app.support.AppConfig;
import app.tracking.SecureStorage;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.LoyaltyProgramScoreConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetAuthorizationCodeResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.LoyaltyProgramScoreDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ReceiptLookupService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoyaltyProgramPresenterTest {
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    private final Calls services = new Calls();
    private final LoyaltyProgramPresenter presenter;

    public LoyaltyProgramPresenterTest() {
        Gson gson = new Gson();
        // Three currency lists: FR is empty, and two separate DE entries each describe one
        // currency.
        services.answers.put("getDefaultCompanyConfig", gson.fromJson("{loyaltyProgramConfig:{domain:'https://loyalty.example',"
                + "clientId:'shop-app',tenantId:'1401'},loyaltyProgramCurrencies:[{language:'FR',currencies:[]},"
                + "{language:'DE',currencies:[{currency:'EUR',description:'Euro-Punkte'}]},"
                + "{language:'DE',currencies:[{currency:'WP',description:'Werkzeugpunkte'}]}]}", ConfigResponse.CompanyConfig.class));
        // The login carries two balances, EUR and WP, in that order.
        services.answers.put("getLoginResponse", gson.fromJson("{settings:{customerLoyaltyProgramBonusPoints:{connexPoints:"
                + "[{name:'EUR',value:'120'},{name:'WP',value:'7'}]}}}", LoginResponse.class));
        presenter = new LoyaltyProgramPresenter(Calls.fake(WishListView.class, view), Calls.fake(ShoppingCartService.class, tracker),
                Calls.fake(ConfigService.class, services), Calls.fake(LoginService.class, services),
                new LoyaltyLoginUrlBuilder(Calls.fake(ConfigService.class, services), Calls.fake(ReceiptLookupService.class, services)),
                Calls.fake(SecureStorage.class, services), new LoyaltyProgramScoreConverter());
    }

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

    @After
    public void tearDown() {
        presenter.destroy();
    }

    /**
     * Drops the first and last rows of the shown list and returns the currency description of each
     * score row between them.
     */
    private String[] currencies() {
        List<?> rows = (List<?>) view.last("showWishes")[0];
        return rows.subList(1, rows.size() - 1).stream()
                .map(row -> ((LoyaltyProgramScoreDisplayItem.ScoreItem) row).getScoreCurrencyDescription()).toArray(String[]::new);
    }

    @Test
    public void eachScoreIsNamedByTheFirstCurrenciesOfTheAppLanguageElseByItsCode() {
        // With a German stored locale only the first DE entry is used. EUR gets its description,
        // while WP, described only in the second DE entry, keeps its code.
        services.answers.put("get", "de_DE");
        presenter.onViewReady();
        assertArrayEquals(new String[]{"Euro-Punkte", "WP"}, currencies());

        // With no entry for the app language, every balance falls back to its currency code.
        services.answers.put("get", "en_US");
        presenter.onViewReady();
        assertArrayEquals(new String[]{"EUR", "WP"}, currencies());
    }

    @Test
    public void thePointsShopOpensWithTheAuthorizationCodeAndAFailureShowsTheError() {
        GetAuthorizationCodeResponse code = new GetAuthorizationCodeResponse();
        code.setAuthorizationCode("c0de");
        services.answers.put("lookupReceipt", Observable.just(code));
        presenter.openLoyaltyLogin();
        // The lookup is called with the client id and a redirect built from the domain and the
        // callback path. The shown URL puts tenant_id and the returned code onto that callback.
        assertArrayEquals(new Object[]{"shop-app", "https://loyalty.example/auth/callback&response_type=code"},
                services.last("lookupReceipt"));
        assertEquals("https://loyalty.example/auth/callback?tenant_id=1401&code=c0de", view.last("showEmptyMessage")[0]);
        tracker.last("trackLoyaltyProgramOpenPointsShop");

        // When the lookup fails, the view gets the untranslated error key as the status call's
        // second argument and hides loading.
        services.answers.put("lookupReceipt", Observable.error(new IllegalStateException("offline")));
        view.clear();
        presenter.openLoyaltyLogin();
        assertEquals("wuerthapp_error_unknown", view.last("showStatus")[1]);
        view.last("hideLoading");
    }
}
