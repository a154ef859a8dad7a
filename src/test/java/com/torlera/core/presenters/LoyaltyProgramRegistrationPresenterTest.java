/*
 * Checks the loyalty registration presenter: two consent flags decide whether the view is enabled,
 * a successful registration saves the new status, and each kind of failure gets its own message
 * key. The view and the cart service used for tracking each get their own Calls log. Config, login
 * and loyalty services share the single `services` log, so their calls and canned answers are
 * keyed by method name in one place. RxJava's io scheduler is replaced by trampoline, so each
 * presenter call has handled its result before the next assertion.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.contract.LoyaltyView;
import app.exception.AlreadyRegisteredException;
import app.exception.FendeMexException;
import app.support.AppConfig;

import com.google.gson.Gson;
import com.torlera.core.models.services.DoLoyaltyProgramRegistrationResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.LoyaltyProgramService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LoyaltyProgramRegistrationPresenterTest {
    /**
     * Records view calls; tests read arguments back with last(name) and call counts from names.
     */
    private final Calls view = new Calls();
    private final Calls tracker = new Calls();
    /**
     * One log for three services, so answers such as getLoginResponse are shared, whichever
     * service the presenter asks.
     */
    private final Calls services = new Calls();
    /**
     * JUnit creates a new instance for each test method, so every test starts with empty logs and
     * an unused presenter.
     */
    private final LoyaltyProgramRegistrationPresenter presenter = new LoyaltyProgramRegistrationPresenter(
            Calls.fake(LoyaltyView.class, view), Calls.fake(ShoppingCartService.class, tracker),
            Calls.fake(ConfigService.class, services), Calls.fake(LoginService.class, services),
            Calls.fake(LoyaltyProgramService.class, services), null);

    @BeforeClass
    public static void runEverythingAtOnce() {
        // Work subscribed on the io scheduler then runs on the calling thread, which keeps the
        // tests synchronous.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Sets the app configuration for the test environment once, before any test in the class
        // runs.
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Puts the default schedulers back so the trampoline hook does not reach other test
        // classes.
        RxJavaPlugins.reset();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the presenter is always destroyed.
        presenter.destroy();
    }

    @Test
    public void registeringNeedsBothConsentsAndStoresTheNewStatus() {
        // With only the first flag true the view is disabled; with both flags true it is enabled.
        presenter.setLoginOptionsVisible(true, false);
        assertArrayEquals(new Object[]{false}, view.last("setEnabled"));
        presenter.setLoginOptionsVisible(true, true);
        assertArrayEquals(new Object[]{true}, view.last("setEnabled"));

        // Gson builds a login response whose status allows registration, and the registration call
        // completes at once with an empty response.
        LoginResponse login = new Gson().fromJson("{settings:{customerLoyaltyProgramStatus:'REGISTRATION_POSSIBLE'}}",
                LoginResponse.class);
        services.answers.put("getLoginResponse", login);
        services.answers.put("registerLoyaltyProgram", Observable.just(new DoLoyaltyProgramRegistrationResponse()));
        // Triggers the registration; because of the trampoline, the saved login response already
        // carries status REGISTERED when this returns.
        presenter.showLoginOptions();
        assertEquals("REGISTERED", ((LoginResponse) services.last("saveLoginResponse")[0]).getSettings()
                .getCustomerLoyaltyProgramStatus());
        // These reads carry no assertion of their own and serve only to require that the calls
        // were recorded.
        tracker.last("trackLoyaltyProgramRegistration");
        view.last("hideLoading");
        view.last("showRegistered");
    }

    @Test
    public void aFailedRegistrationTellsWhyByTheErrorsType() {
        String[] messages = new String[3];
        Throwable[] errors = {new FendeMexException(), new AlreadyRegisteredException(), new IllegalStateException("offline")};
        // Each pass swaps the registration answer, runs the flow again and keeps the second
        // argument of the latest showStatus call.
        for (int i = 0; i < errors.length; i++) {
            services.answers.put("registerLoyaltyProgram", Observable.error(errors[i]));
            presenter.showLoginOptions();
            messages[i] = (String) view.last("showStatus")[1];
        }
        // Expected order: authorization error, then already registered, then the unknown-error key
        // that any other throwable, here an IllegalStateException, falls back to.
        assertArrayEquals(new String[]{"customer_loyalty_program_registration_authorization_error_message",
                "customer_loyalty_program_registration_already_registered_error_message",
                "customer_loyalty_program_registration_unknown_error_message"}, messages);
        // No failure may ever reach showRegistered.
        assertEquals(0, Collections.frequency(view.names, "showRegistered"));
    }
}
