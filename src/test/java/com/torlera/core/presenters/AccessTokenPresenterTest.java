/*
 * Tests AccessTokenPresenter against proxy fakes from Calls, which record calls to the view,
 * clock, token service and branch store. Each test presets answers, drives the presenter, then
 * reads back the arguments of the last matching call. Before each step, at() replaces the clock's
 * currentTime answer, so token age comes from fixed times rather than the wall clock. IO work runs
 * on the trampoline scheduler, so a value pushed into the token subject reaches the view before
 * the next assertion. One presenter serves every step of a test and is stopped after it.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.ReceiptView2;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.support.MqttCredentialsFactory;
import app.tracking.BranchStore;
import app.tracking.MqttClient;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.GetTokenResponse;
import com.torlera.core.presenters.AccessTokenPresenter.CodeSize;
import com.torlera.core.services.ServerTimeSource;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.TokenService;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AccessTokenPresenterTest {
    private static final String ACCESS = "{\"CustomerData\":{\"Access\":1}}";
    private final Calls view = new Calls();
    private final Calls clock = new Calls();
    private final Calls tokens = new Calls();
    private final Calls store = new Calls();
    /**
     * Handed out as the requestToken answer; nothing reaches the presenter until the test calls
     * onNext, so the request can be checked before any response exists.
     */
    private final PublishSubject<Object> token = PublishSubject.create();
    private final AccessTokenPresenter presenter = new AccessTokenPresenter(Calls.fake(ReceiptView2.class, view),
            Calls.fake(TokenService.class, tokens), Calls.fake(ServerTimeSource.class, clock),
            Calls.fake(MqttClient.class, new Calls()), new MqttCredentialsFactory(), Calls.fake(BranchStore.class, store),
            Calls.fake(ShoppingCartService.class, new Calls()), null);

    @BeforeClass
    public static void runEverythingAtOnce() {
        // Runs IO-scheduled work synchronously on the calling thread, so each subscription
        // completes inside the presenter call that started it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null,
                Collections.emptyList());
    }

    @AfterClass
    public static void resetSchedulers() {
        // Restores the default schedulers so the trampoline override does not leak into other test
        // classes run in the same JVM.
        RxJavaPlugins.reset();
    }

    @After
    public void stopRefreshTimer() {
        // Runs after every test, so work started by initialize or onResume ends together with the
        // test.
        presenter.onStop();
    }

    private void at(int minute, int second) {
        // Date and hour are fixed and only minute and second vary; at(1, 49) is 109 seconds after
        // at(0, 0) and at(1, 50) is 110 seconds after it.
        clock.answers.put("currentTime", new DateTime(2026, 1, 1, 8, minute, second));
    }

    @Test
    public void codeSizeAndTextFollowTheShopMode() {
        at(0, 0);
        // A ten-character token in this mode must give the small code size, no title, and a
        // message split into groups of four: "ABCDEFGHIJ" becomes "ABCD EFGH IJ".
        presenter.initialize("ABCDEFGHIJ", "login", ShopMode.BUYBOX);
        assertEquals(CodeSize.SMALL, view.last("showAction")[1]);
        assertArrayEquals(new Object[]{null, "ABCD EFGH IJ"}, view.last("showTitleAndMessage"));

        presenter.initialize("T1", "P1", ShopMode.BUYBOX_LOGIN_CREDENTIALS);
        assertEquals(CodeSize.MEDIUM, view.last("showAction")[1]);
        assertArrayEquals(new Object[]{null, null}, view.last("showTitleAndMessage"));

        // The checkout guide mode must use the large code and take its title from the translated
        // token title key, so the check does not depend on the text of one language.
        presenter.initialize("T1", "P1", ShopMode.WUERTH24_CHECKOUT_GUIDE);
        assertEquals(CodeSize.LARGE, view.last("showAction")[1]);
        assertEquals(LocalizedStrings.translate("scan_and_go_checkout_token_title"), view.last("showTitleAndMessage")[0]);
    }

    @Test
    public void tokenOlderThan110SecondsIsReloadedAlsoAfterTheScreenWasStopped() {
        tokens.answers.put("requestToken", token);
        at(0, 0);
        presenter.initialize("OLD", "P1", ShopMode.WUERTH24);
        // At 109 seconds the token is still fresh, so resuming must not request a new one.
        at(1, 49);
        presenter.onResume();
        assertFalse(tokens.called("requestToken"));

        // The screen is stopped before the clock reaches 110 seconds; the reload must still happen
        // on the next resume.
        presenter.onStop();
        at(1, 50);
        presenter.onResume();
        // The request carries the branch id, which was the second argument of initialize.
        assertEquals("P1", tokens.last("requestToken")[0]);
        GetTokenResponse response = new GetTokenResponse();
        response.setToken("NEW");
        // The response is emitted only now; its token must replace the old one in showAction, and
        // loading must be hidden.
        token.onNext(response);
        assertEquals("NEW", view.last("showAction")[0]);
        assertTrue(view.called("hideLoading"));
    }

    @Test
    public void qrReaderGrantsScanAndGoOrTheScanAreaOnlyToSelfCheckoutBranches() {
        // Every getBranch call answers with a branch whose self-checkout flag is set; an Access 1
        // message on the entrance topic must lead to showTotals, and on the scan-area topic to
        // showDate with the branch id.
        store.answers.put("getBranch", new Branch().setSelfCheckoutApp(true));
        presenter.handleQrReaderMessage(ACCESS, "wuerth/P1/Entrance_QR_Reader", "P1");
        assertTrue(view.called("showTotals"));
        presenter.handleQrReaderMessage(ACCESS, "wuerth/P1/Scan_Area_QR_Reader", "P1");
        assertEquals("P1", view.last("showDate")[0]);

        // Clearing the log leaves only the calls caused by two rejected messages: Access 0 on the
        // entrance topic, and Access 1 from a branch without the flag. Together they must record
        // nothing but two showLoading calls.
        view.clear();
        presenter.handleQrReaderMessage("{\"CustomerData\":{\"Access\":0}}", "wuerth/P1/Entrance_QR_Reader", "P1");
        store.answers.put("getBranch", new Branch().setSelfCheckoutApp(false));
        presenter.handleQrReaderMessage(ACCESS, "wuerth/P1/Scan_Area_QR_Reader", "P1");
        assertEquals(Arrays.asList("showLoading", "showLoading"), view.names);
    }
}
