/*
 * Sends a cart request that needs authentication through a real RequestExecutor, built under
 * Robolectric from SharedPrefsStore and the app's web service client. loadCart subscribes and then
 * waits until the observer holds a value or an error, because the answer arrives asynchronously.
 * The test goes through three states in order: no session, a session with a wrong password, and a
 * session with the right one. The shared state between calls lives in SessionState and
 * RecentInputTracker, and AppStart.reset runs after every test.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.exception.AuthenticationException;
import app.support.RecentInputTracker;
import app.support.SessionState;
import app.ui.SharedPrefsStore;

import com.torlera.core.models.services.GetShoppingCartRequest;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.Request;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.WebServiceClientFactory;
import com.welsaza.android.wuerth.wuerthapp.server.AppStart;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A request that needs a customer, sent by the app's executor to the stand-in server
 * (stubs/server/run.sh start): without a session it gets the status the cart's checker turns into
 * its AuthenticationException; the credentials of an authenticated request open one.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRequiredTest {
    @After
    public void endSession() {
        AppStart.reset();
    }

    private TestObserver<Object> loadCart() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh executor on every call, so anything carried from one call to the next comes only
        // from the shared session and input state.
        RequestExecutor executor = new RequestExecutor(new SharedPrefsStore(app), WebServiceClientFactory.create(() -> app).get());
        TestObserver<Object> cart = new TestObserver<>();
        executor.observeRequestWithRecovery(new Request<>(GetShoppingCartResponse.class)
                .setUrl("https://{domain}/EXT-REST-API/{company}/getShoppingCart/{locale}/1.2;sid=")
                .setRequestBody(new GetShoppingCartRequest())
                .setAuthenticationRequired(true)
                .setErrorChecker(new CartService.GetCartChecker())).subscribe(cart);
        // Without this wait the assertions would run against an empty observer, before the
        // asynchronous answer arrives.
        AppStart.until("the cart's answer", () -> cart.valueCount() + cart.errorCount() > 0);
        return cart;
    }

    @Test
    public void theCartNeedsASession() {
        // An empty input means the first request goes out with no sid.
        RecentInputTracker.setInput("");
        loadCart().assertError(AuthenticationException.class);

        // A session whose password is wrong still ends in the checker's AuthenticationException.
        SessionState.setSession("45612378", "1", null, AppStart.USER, "Wrong#1", new LoginResponse());
        loadCart().assertError(AuthenticationException.class);

        SessionState.setSession("45612378", "1", null, AppStart.USER, AppStart.PASSWORD, new LoginResponse());
        TestObserver<Object> cart = loadCart();
        cart.assertNoErrors();
        assertEquals("OK", ((GetShoppingCartResponse) cart.values().get(0)).getStatusCode());
        // The successful answer leaves a non-empty last input, which later requests append after
        // "sid=".
        assertTrue(RecentInputTracker.getLastInput().length() > 0);
    }
}
