/*
 * Drives ProfilePresenter through picture options, an upload, the loyalty item and logout. One
 * shared recorder, services, answers by method name for the login, config, store, app info,
 * picture, token and quotation services. Login and config data are read from JSON resources under
 * /screens. SecureStorage is backed by the stored map, so tests can read what the presenter
 * persists. The quotation, approval-count and picture streams never emit, so attaching the view
 * gets nothing from them.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;

import app.contract.ProfileView2;
import app.support.AppConfig;
import app.support.ContactPointMapper;
import app.tracking.AppInfo;
import app.tracking.SecureStorage;
import app.tracking.ThemeColors;
import app.tracking.TokenCodec;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.ProfileDisplayItemConverter;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.FileUploadResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.views.ProfileDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ProfilePictureService;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.StoreService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProfilePresenterTest {
    private final Calls view = new Calls();
    private final Calls services = new Calls();
    private final Calls tracker = new Calls();
    /**
     * Backs the SecureStorage given to the presenter. Keys the presenter writes can be asserted
     * directly.
     */
    private final Map<String, String> stored = new HashMap<>();
    /**
     * The same object is the getLoginResponse answer, so a test that changes its settings changes
     * what the presenter reads on the next call.
     */
    private final LoginResponse login = fixture("login.json", LoginResponse.class);
    private final ProfilePresenter presenter;

    public ProfilePresenterTest() {
        // Map.of rejects null values and duplicate keys. Its eight pairs are copied into the
        // recorder's answers.
        services.answers.putAll(Map.of("getLoginResponse", login, "isLoggedIn", true, "isDebug", true,
                "getToken", "default", "getQuotations", Observable.never(), "getOpenApprovalCount", Observable.never(),
                "getProfilePicture", Observable.never(), "getDefaultCompanyConfig",
                fixture("config.json", ConfigResponse.class).getSupportedCompanies().get(0)));
        // The same session goes to both the presenter and ProfileDisplayItemConverter, so both see
        // the same login answers.
        LoginService session = Calls.fake(LoginService.class, services);
        presenter = new ProfilePresenter(Calls.fake(ProfileView2.class, view), session,
                Calls.fake(ConfigService.class, services), Calls.fake(StoreService.class, services),
                new ProfileDisplayItemConverter(Calls.fake(ThemeColors.class, new Calls()), session),
                null, Calls.fake(ShoppingCartService.class, tracker),
                Calls.fake(AppInfo.class, services), new SecureStorage() {
                    // Keys that were never written return the caller's default value.
                    @Override public String get(String key, String defaultValue) { return stored.getOrDefault(key, defaultValue); }
                    @Override public void put(String key, String value) { stored.put(key, value); }
                }, null, Calls.fake(ProfilePictureService.class, services), new ContactPointMapper(),
                Calls.fake(TokenCodec.class, services), Calls.fake(QuotationService.class, services));
    }

    /**
     * If the resource is missing, getResourceAsStream returns null and the InputStreamReader
     * constructor throws, which fails the test while it is being built.
     */
    private static <T> T fixture(String name, Class<T> type) {
        return new Gson().fromJson(new InputStreamReader(ProfilePresenterTest.class.getResourceAsStream("/screens/" + name)), type);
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
        // Disposes whatever the presenter subscribed to, so nothing runs on after the test.
        presenter.destroy();
    }

    @Test
    public void removalIsOfferedOnlyForOwnPictureAndAnUploadIsTrackedByItsSource() {
        // The view must be attached before the options are requested.
        presenter.onViewAttached();
        presenter.showPictureOptions();
        // Before any upload, showCountries receives two options.
        assertEquals(2, ((List<?>) view.last("showCountries")[0]).size());

        services.answers.put("uploadProfilePicture", Observable.just(new FileUploadResponse()));
        // The source argument 1 is tracked as "gallery". The shown profile then carries the
        // uploaded string unchanged.
        presenter.uploadProfilePicture("b3du", 1);
        assertEquals("gallery", tracker.last("trackUploadProfilePicture")[0]);
        assertEquals("b3du", ((ProfileDisplayItem) view.last("showProfile")[0]).getPictureBase64());
        presenter.showPictureOptions();
        // After the upload, the same request yields three options.
        assertEquals(3, ((List<?>) view.last("showCountries")[0]).size());
    }

    @Test
    public void theLoyaltyEntryOpensTheRegistrationOnlyWhileItIsPossibleAndLogoutResetsThePicture() {
        presenter.onViewAttached();
        // The presenter matches the item by its title key, so a fresh item with that title is
        // enough.
        ProfileDisplayItem loyalty = new ProfileDisplayItem().setTitle("customer_loyalty_program_name");
        login.getSettings().setCustomerLoyaltyProgramStatus("REGISTRATION_POSSIBLE");
        // With the status REGISTRATION_POSSIBLE, the click leads to showLanguage.
        presenter.onItemClicked(loyalty);
        view.last("showLanguage");
        login.getSettings().setCustomerLoyaltyProgramStatus("REGISTERED");
        view.clear();
        // With the status REGISTERED, the click's only view call is showEmpty.
        presenter.onItemClicked(loyalty);
        assertEquals(List.of("showEmpty"), view.names);

        // The logout item is also matched by its title key.
        presenter.onItemClicked(new ProfileDisplayItem().setTitle("dashboard_abmelden"));
        services.last("logout");
        // Logout writes "default" under the profile-image preference key.
        assertEquals("default", stored.get("preferences_default_profile_image"));
        assertEquals("login_title", view.last("showContact")[2]);
    }
}
