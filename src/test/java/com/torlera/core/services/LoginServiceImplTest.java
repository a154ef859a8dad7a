/*
 * Tests LoginServiceImpl's session handling, rights check, login status mapping and session
 * refresh. Most collaborators are proxies from fake(). Every call on them is logged in calls, and
 * every put is mirrored into stored. That lets the tests check which collaborator methods ran and
 * what was persisted. The executor stub returns one preset response through the request's error
 * checker and logs cleared cache signatures. SessionState is static, so tearDown clears it after
 * each test.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.exception.CustomerDeactivatedException;
import app.exception.FendeMexException;
import app.exception.NoBranchStockException;
import app.exception.SubscriptionException;
import app.exception.UserDeactivatedException;
import app.support.PendingLoginRequests;
import app.support.ScanListener;
import app.support.SessionState;
import app.tracking.BranchStore;
import app.tracking.LoginStore;
import app.tracking.PreferenceStore;
import app.tracking.SecureStorage;

import com.torlera.core.models.services.DeactivateUserResponse;
import com.torlera.core.models.services.LoginRequest;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class LoginServiceImplTest {

    /**
     * Stub that answers any request with the preset response and logs each cache signature it is
     * asked to clear.
     */
    static class Executor extends RequestExecutor {
        final List<String> cleared = new ArrayList<>();
        /**
         * Set by a test before each call. The same object answers every request until it is
         * replaced.
         */
        Object response;

        Executor() {
            super(null, null);
        }

        @Override
        public Observable observeRequestWithRecovery(Request request) {
            return Observable.just(response).map(request.getErrorChecker());
        }

        @Override
        public void clearCacheEntries(String signature) {
            cleared.add(signature);
        }
    }

    /**
     * Cache signature expected to be cleared on logout, with its placeholders left as they are.
     */
    private static final String DASHBOARD = "https://{domainMM}/mobile/service/index.php/dashboard/{company}/{language}/11/{debug}";

    private final Map<String, String> stored = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final Executor executor = new Executor();
    private final PendingLoginRequests pending = new PendingLoginRequests();
    /**
     * refreshCart returns Observable.never(), so a cart refresh started by the service never emits
     * or completes.
     */
    private final CartService cart = new CartService(null, null, null, null, null, null, null, null) {
        @Override
        public Observable refreshCart() {
            return Observable.never();
        }
    };
    private final LoginServiceImpl service = new LoginServiceImpl(executor, fake(ShoppingCartService.class),
            fake(SecureStorage.class), fake(PreferenceStore.class), fake(BranchStore.class), fake(LoginStore.class),
            null, cart, null, pending, fake(QuotationService.class), fake(StoreService.class), null);

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type) {
        // Logs the method name plus the arguments via Arrays.toString, for example "saveLogin[C1,
        // U1]". Methods without arguments are logged by name only.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            if ("put".equals(method.getName())) {
                stored.put((String) args[0], (String) args[1]);
            }
            // Returns false for boolean methods and null for all others. A method with another
            // primitive return type would fail when the null is unboxed.
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    /**
     * Passing no rights gives a null rights list, not an empty one. The "no rights" cases
     * therefore cover null.
     */
    private static LoginResponse loginResponse(String status, String... rights) {
        LoginResponse.User user = new LoginResponse.User();
        user.setCustomerID("C1");
        user.setUserID("U1");
        LoginResponse response = new LoginResponse();
        response.setStatusCode(status);
        response.setUser(user);
        response.setRights(rights.length == 0 ? null : Arrays.asList(rights));
        return response;
    }

    @After
    public void tearDown() {
        SessionState.clearSession();
    }

    @Test
    public void loggedInWhileSessionHoldsResponseUntilLogout() {
        // A ScanListener proxy is registered so that the logout notification shows up in calls as
        // "onLogout".
        ScanListener listener = fake(ScanListener.class);
        SessionState.addListener(listener);
        try {
            // Clears the session first, so nothing left over from an earlier test counts as being
            // logged in.
            SessionState.clearSession();
            assertFalse(service.isLoggedIn());

            // Saving a response both marks the session as logged in and persists the response as
            // JSON under the login response key.
            service.saveLoginResponse(loginResponse("OK"));
            assertTrue(service.isLoggedIn());
            assertTrue(stored.get("preferences_login_response").contains("\"customerID\":\"C1\""));

            // A pending login request is queued so the test can check that logout discards it.
            pending.addRequest(new LoginRequest());
            service.logout();
            assertFalse(service.isLoggedIn());
            assertTrue(calls.contains("onLogout"));
            assertTrue(pending.getRequests().isEmpty());
            // Logout blanks the stored password and login response and clears exactly the
            // dashboard cache entry.
            assertEquals("", stored.get("preferences_password"));
            assertEquals("", stored.get("preferences_login_response"));
            assertEquals(List.of(DASHBOARD), executor.cleared);
        } finally {
            SessionState.removeListener(listener);
        }
    }

    @Test
    public void accountIsActiveOnlyForRightGrantedInSession() {
        // Trace: with no session the answer is false. With a session but a null rights list it is
        // still false. Only a right in the saved list, here "ORDER", counts; "APPROVE" does not.
        assertFalse(service.isAccountActive("ORDER"));

        service.saveLoginResponse(loginResponse("OK"));
        assertFalse(service.isAccountActive("ORDER"));

        service.saveLoginResponse(loginResponse("OK", "ORDER"));
        assertTrue(service.isAccountActive("ORDER"));
        assertFalse(service.isAccountActive("APPROVE"));
    }

    @Test
    public void loginStatusesPassOnForSiteFallbackOrBecomeTypedErrors() {
        LoginServiceImpl.LoginErrorChecker checker = new LoginServiceImpl.LoginErrorChecker(fake(ShoppingCartService.class));
        // These statuses come back as the same response without an exception, and the empty call
        // log shows the cart was not touched.
        for (String status : new String[]{"NOCUST", "NOUSER", "ERROR_USERNAME"}) {
            LoginResponse response = loginResponse(status);
            assertEquals(response, checker.check(response));
        }
        assertTrue(calls.isEmpty());

        // An "OK" status makes the checker call showItemCount with 2 on its cart fake.
        checker.check(loginResponse("OK"));
        assertEquals(List.of("showItemCount[2]"), calls);

        // Each refusal status has its own exception. "ERROR" and a null status both fall to
        // NoBranchStockException.
        assertThrows(CustomerDeactivatedException.class, () -> checker.check(loginResponse("CUSTOFF")));
        assertThrows(UserDeactivatedException.class, () -> checker.check(loginResponse("USEROFF")));
        assertThrows(FendeMexException.class, () -> checker.check(loginResponse("BADPAS")));
        assertThrows(NoBranchStockException.class, () -> checker.check(loginResponse("ERROR")));
        assertThrows(NoBranchStockException.class, () -> checker.check(loginResponse(null)));
    }

    @Test
    public void sessionRefreshKeepsActiveUserOrReportsDeactivation() {
        // A login is saved first because the refresh passes its customer and user IDs ("C1", "U1")
        // to saveLogin. With an "OK" answer, the response is emitted and refresh is called too.
        service.saveLoginResponse(loginResponse("OK"));
        executor.response = new DeactivateUserResponse().setStatusCode("OK");
        service.refreshSession().test().assertValue(executor.response);
        assertTrue(calls.toString(), calls.containsAll(List.of("saveLogin[C1, U1]", "refresh")));

        // The deactivation status becomes SubscriptionException. Any other error status becomes
        // NoBranchStockException.
        executor.response = new DeactivateUserResponse().setStatusCode("ERROR_DEACTIVATE_USER");
        service.refreshSession().test().assertError(SubscriptionException.class);

        executor.response = new DeactivateUserResponse().setStatusCode("ERROR");
        service.refreshSession().test().assertError(NoBranchStockException.class);
    }
}
