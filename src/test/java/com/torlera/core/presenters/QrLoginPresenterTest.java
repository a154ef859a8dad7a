/*
 * Checks that QrLoginPresenter sends a scanned code through requestPasswordReset only once the
 * user is logged in, and does not send it again on a repeat call. It also checks that a rejected
 * code shows an error and keeps the screen open. Both the io and computation schedulers run
 * inline, and each test sets timeoutMillis to 0, so every step completes before its assertions.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.DismissableView;
import app.support.AppConfig;
import app.support.FlagStore;
import app.support.LocalizedStrings;

import com.torlera.core.models.services.AuthenticateUserQRResponse;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class QrLoginPresenterTest {
    private final Calls view = new Calls();
    private final Calls login = new Calls();
    private final Calls tracker = new Calls();
    /**
     * Passed to the presenter as is; no test reads it.
     */
    private final FlagStore flags = new FlagStore();
    private final QrLoginPresenter presenter = new QrLoginPresenter(Calls.fake(DismissableView.class, view),
            Calls.fake(ShoppingCartService.class, tracker), Calls.fake(LoginService.class, login), flags);

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Timed work scheduled on the computation scheduler also runs inline.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void loggedOutScanWaitsForLoginThenSendsTheCodeOnce() {
        // A zero timeout, together with the inline schedulers, means no wait holds up the flow.
        presenter.timeoutMillis = 0;
        login.answers.put("requestPasswordReset", Observable.just(new AuthenticateUserQRResponse()));
        // isLoggedIn has no answer yet. Opening with the code shows hideMessage and sends nothing.
        presenter.openOrderScreen("qr-1");
        assertTrue(view.called("hideMessage"));
        assertFalse(login.called("requestPasswordReset"));

        login.answers.put("isLoggedIn", true);
        // Once isLoggedIn answers true, the code is sent, the login is tracked and the view is
        // dismissed.
        presenter.showTransferMessage("qr-1");
        assertEquals("qr-1", login.last("requestPasswordReset")[0]);
        assertTrue(tracker.called("trackQrCodeLogin"));
        assertTrue(view.called("dismiss"));

        // Clearing the login recorder means the next check sees only calls made after this point.
        login.clear();
        // A second call with the same code sends nothing.
        presenter.showTransferMessage("qr-1");
        assertFalse(login.called("requestPasswordReset"));
    }

    @Test
    public void rejectedCodeShowsTheErrorAndStaysOpen() {
        presenter.timeoutMillis = 0;
        login.answers.put("isLoggedIn", true);
        login.answers.put("requestPasswordReset", Observable.error(new IllegalStateException("expired")));
        presenter.openOrderScreen("qr-2");
        // An error from the request shows the unknown-error text through showIcon, and dismiss is
        // never called.
        assertEquals(LocalizedStrings.translate("wuerthapp_error_unknown"), view.last("showIcon")[0]);
        assertFalse(view.called("dismiss"));
    }
}
