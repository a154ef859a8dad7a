/*
 * Exercises validation and result handling in ResetPasswordPresenter.submitResetRequest, with
 * recording fakes for the view, the login service, the cart service (recorded as tracker) and the
 * config service. The default company config is one mutable object handed back by the config fake.
 * Flipping its userNameLogin flag between calls therefore changes what the next request may send.
 * The trampolined io scheduler means registerUser's result is handled before submitResetRequest
 * returns.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.PasswordResetView;
import app.support.AppConfig;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.ResetPasswordResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ResetPasswordPresenterTest {
    private final Calls view = new Calls();
    private final Calls login = new Calls();
    private final Calls tracker = new Calls();
    private final Calls config = new Calls();
    /**
     * Mutated during the test; the presenter sees each change because the config fake returns this
     * same instance.
     */
    private final ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
    private final ResetPasswordPresenter presenter = new ResetPasswordPresenter(
            Calls.fake(PasswordResetView.class, view), Calls.fake(LoginService.class, login),
            Calls.fake(ShoppingCartService.class, tracker), Calls.fake(ConfigService.class, config));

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
    public void requestNeedsBothIdsOrAnAllowedUserName() {
        config.answers.put("getDefaultCompanyConfig", company);
        login.answers.put("registerUser", Observable.just(new ResetPasswordResponse()));

        // With the second id empty and userNameLogin off, the request is rejected locally: the
        // general error appears and registerUser is never called.
        presenter.submitResetRequest("4711", "", "jane");
        assertEquals(LocalizedStrings.translate("error_reset_password_general"), view.last("showResetError")[0]);
        assertFalse(login.called("registerUser"));

        company.setUserNameLogin(true);
        presenter.submitResetRequest("4711", "", "jane");
        // All three arguments, including the empty second id, are passed to registerUser
        // unchanged.
        assertArrayEquals(new Object[]{"4711", "", "jane"}, login.last("registerUser"));
        // An empty second id is tracked as "username". The third call, with "1", is tracked as
        // "customernumber".
        assertEquals("username", tracker.last("trackResetPassword")[0]);
        // indexOf finds the first occurrence of each name, so this checks that the form was shown
        // before it was hidden.
        assertTrue(view.names.indexOf("showResetForm") < view.names.indexOf("hideResetForm"));
        // The success text is the second argument of showNewPassword.
        assertEquals(LocalizedStrings.translate("reset_password_success_message"), view.last("showNewPassword")[1]);

        presenter.submitResetRequest("4711", "1", "jane");
        assertEquals("customernumber", tracker.last("trackResetPassword")[0]);
    }

    @Test
    public void failedRequestShowsTheNetworkError() {
        config.answers.put("getDefaultCompanyConfig", company);
        // Observable.error makes registerUser fail as soon as it is subscribed.
        login.answers.put("registerUser", Observable.error(new IllegalStateException("offline")));

        // Both ids are present, so validation passes even with an empty user name, and the failure
        // comes from the service alone.
        presenter.submitResetRequest("4711", "1", "");
        // The form is hidden on failure too, and the network error replaces the general one.
        assertTrue(view.called("hideResetForm"));
        assertEquals(LocalizedStrings.translate("error_reset_password_network"), view.last("showResetError")[0]);
        assertFalse(view.called("showNewPassword"));
    }
}
