/*
 * Covers the login presenter's start screen, the field layout per login type, how taps on login
 * options are routed, and how a failed login is handled. Each test starts from the company config
 * built in setUp, which both getDefaultCompanyConfig and getConfig return. The PreferenceStore
 * answers every get with the same text. The presenter is built after that config is in place and
 * destroyed after each test; collaborators that play no part in the assertions get an unread Calls
 * record or null.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.CartView2;
import app.exception.NoBranchStockException;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.LoginStore;
import app.tracking.NotificationHelper;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import com.torlera.core.models.presenters.LoginType;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.LoginOptionDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoginPresenterTest {
    private final Calls view = new Calls();
    private final Calls config = new Calls();
    private final Calls store = new Calls();
    private final Calls login = new Calls();
    /**
     * Changed by setUp and by single tests; the config service hands out this same object, so
     * later changes reach the next start.
     */
    private final ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
    private final ConfigResponse configResponse = new ConfigResponse();
    private LoginPresenter presenter;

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
        company.setCompanyID("1543");
        company.setWebshopUrl("https://shop.example.com/de");
        company.setCountryCallingCode("+49");
        configResponse.setSupportedCompanies(Collections.singletonList(company));
        config.answers.put("getDefaultCompanyConfig", company);
        config.answers.put("getConfig", configResponse);
        // Every preference read answers stored, which lets the tests see exactly which fields are
        // prefilled.
        store.answers.put("get", "stored");
        presenter = new LoginPresenter(Calls.fake(CartView2.class, view),
                Calls.fake(SecureStorage.class, new Calls()),
                Calls.fake(PreferenceStore.class, store),
                Calls.fake(NotificationHelper.class, new Calls()),
                Calls.fake(LoginService.class, login),
                Calls.fake(LoginStore.class, new Calls()),
                Calls.fake(ConfigService.class, config),
                Calls.fake(ShoppingCartService.class, new Calls()),
                null, null,
                Calls.fake(ShoppingCartService2.class, new Calls()));
    }

    @After
    public void tearDown() {
        presenter.destroy();
    }

    @Test
    public void startOffersRegistrationOnlyWithRegisterUrls() {
        // A non-empty register URL list makes start show the registration entry with the
        // translated title and never hide it.
        company.setRegisterUrls(Collections.singletonList(new ConfigResponse.UrlWithLanguage()));
        presenter.start();

        assertEquals("1543", view.last("showCompanyLogo")[0]);
        // One supported company gives two login options.
        assertEquals(2, ((List<?>) view.last("showLines")[0]).size());
        assertEquals(LocalizedStrings.translate("register_title"), view.last("showRegistration")[0]);
        assertFalse(view.called("hideRegistration"));

        view.clear();
        company.setRegisterUrls(Collections.emptyList());
        // A second supported company adds one option, for three in all, and the empty register
        // list hides registration.
        configResponse.setSupportedCompanies(Arrays.asList(company, new ConfigResponse.CompanyConfig()));
        presenter.start();

        List<?> options = (List<?>) view.last("showLines")[0];
        assertEquals(3, options.size());
        // The second option's description is the host of the webshop URL, without scheme or path.
        assertEquals("shop.example.com", ((LoginOptionDisplayItem) options.get(1)).getDescription());
        assertTrue(view.called("hideRegistration"));
        assertFalse(view.called("showRegistration"));
    }

    @Test
    public void loginTypeSelectionShowsOnlyTheFieldsOfThatType() {
        // The four flags in showLoginFields and the four prefills in showLine follow one order.
        // MOBILE enables only the third and prefills only that one from the store, alongside the
        // company calling code.
        presenter.showLoginTypeSelection(false, LoginType.MOBILE);
        assertArrayEquals(new Object[]{false, false, true, false}, view.last("showLoginFields"));
        assertEquals("+49", view.last("showCountryCallingCode")[0]);
        assertArrayEquals(new Object[]{null, null, "stored", null}, view.last("showLine"));
        assertFalse(view.called("showBanner"));

        // CUSTOMER enables and prefills the first two fields, and the leading true brings up the
        // translated login failure banner.
        presenter.showLoginTypeSelection(true, LoginType.CUSTOMER);
        assertArrayEquals(new Object[]{true, true, false, false}, view.last("showLoginFields"));
        assertArrayEquals(new Object[]{"stored", "stored", null, null}, view.last("showLine"));
        assertEquals(LocalizedStrings.translate("error_login_fail"), view.last("showBanner")[0]);
    }

    @Test
    public void loginOptionsOpenTheirScreens() {
        LoginOptionDisplayItem option = new LoginOptionDisplayItem();
        // Options are told apart by their translated titles: forgot password leads to showSuccess,
        // company selection to setEmptyState(true), and any other title to no view call.
        option.setTitle(LocalizedStrings.translate("STR_login_help_forgot_password"));
        presenter.showLoginOption(option);
        assertTrue(view.called("showSuccess"));

        option.setTitle(LocalizedStrings.translate("select_company_title"));
        presenter.showLoginOption(option);
        assertEquals(true, view.last("setEmptyState")[0]);

        view.clear();
        option.setTitle("something else");
        presenter.showLoginOption(option);
        assertTrue(view.names.isEmpty());
    }

    @Test
    public void failedLoginEnablesInputsAgainAndExplainsTheError() {
        // A rejected account creation disables the inputs and then enables them again. It also
        // offers a retry and shows the translated login error, without finishing.
        login.answers.put("createAccount", Observable.error(new IllegalStateException("rejected")));
        presenter.login(LoginType.CUSTOMER, "4711", "1", null, null, "secret");

        assertTrue(view.names.indexOf("disableInputs") < view.names.indexOf("enableInputs"));
        assertTrue(view.called("showRetry"));
        assertEquals(LocalizedStrings.translate("error_login"), view.last("showHint")[0]);
        assertFalse(view.called("finish"));

        // A NoBranchStockException falls back to the generic unknown error hint instead.
        login.answers.put("createAccount", Observable.error(new NoBranchStockException()));
        presenter.login(LoginType.CUSTOMER, "4711", "1", null, null, "secret");
        assertEquals(LocalizedStrings.translate("wuerthapp_error_unknown"), view.last("showHint")[0]);
    }
}
