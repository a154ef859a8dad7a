/*
 * Tests how RequestExecutor expands URL placeholders, handles the session id, routes cacheable
 * requests and adds credentials, and how failures reach the subscriber. The executor runs over an
 * in-memory SecureStorage and a DownloadService that only records the arguments and callback of
 * the last upload or fetch. So each test starts a request, inspects what would have been sent, and
 * then finishes the request by calling the captured callback by hand. The executor's static fields
 * and the global session persist across tests, so setUp resets them before every test.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.support.AppConfig;
import app.support.EventBus2;
import app.support.RecentInputTracker;
import app.support.ScreenCallbacks;
import app.support.SessionState;
import app.tracking.DownloadService;
import app.tracking.SecureStorage;

import com.google.common.eventbus.Subscribe;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.IntershopServiceRequest;
import com.torlera.core.models.services.IntershopServiceResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.helpers.Request;

import io.reactivex.observers.TestObserver;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RequestExecutorTest {

    /**
     * Map-backed SecureStorage: get falls back to the default only when the key was never put, so
     * a key stored with a null value returns null.
     */
    static class Storage implements SecureStorage {
        final Map<String, String> values = new HashMap<>();

        @Override
        public String get(String key, String defaultValue) {
            return values.containsKey(key) ? values.get(key) : defaultValue;
        }

        @Override
        public void put(String key, String value) {
            values.put(key, value);
        }
    }

    /**
     * Records requests instead of sending them. Only uploadFile and fetchUrl store anything, and
     * each new request overwrites the previous fields, so assertions always see the latest
     * request.
     */
    static class Http implements DownloadService {
        /**
         * URLs that isDownloaded reports as present; the version argument is ignored, so adding a
         * key here is enough to make a request count as cached.
         */
        final Set<String> cached = new HashSet<>();
        final List<String> paused = new ArrayList<>();
        String url;
        String body;
        boolean cachedUpload;
        String cacheKey;
        int ttl;
        String fetchedKey;
        /**
         * Latest callback from either uploadFile or fetchUrl; tests complete the outstanding
         * request by calling onSuccess or onError on it.
         */
        StringCallback callback;

        @Override
        public void pauseDownload(String url) {
            paused.add(url);
        }

        @Override
        public void startDownload(String url, String path, BytesCallback callback, Map headers) {
        }

        @Override
        public void cancelDownload(String url) {
        }

        @Override
        public void downloadFile(String url, Map headers, List items, boolean cached, StringCallback callback) {
        }

        @Override
        public void uploadFile(String url, String method, String body, StringCallback callback, boolean cached, String key, int ttl, Map headers) {
            this.url = url;
            this.body = body;
            this.callback = callback;
            this.cachedUpload = cached;
            this.cacheKey = key;
            this.ttl = ttl;
        }

        @Override
        public boolean isDownloaded(String url, int version) {
            return cached.contains(url);
        }

        @Override
        public void fetchUrl(String url, StringCallback callback) {
            fetchedKey = url;
            this.callback = callback;
        }
    }

    /**
     * Counts NewSessionEvent posts while registered on the bus, to check that a session change is
     * announced only once.
     */
    public static class SessionEvents {
        int count;

        @Subscribe
        public void onNewSession(BusEvents.NewSessionEvent event) {
            count++;
        }
    }

    /**
     * Counts onConfirm and onCancel calls that the executor makes on its registered listeners.
     */
    static class Screen implements ScreenCallbacks {
        int confirmed;
        int cancelled;

        @Override
        public void onCancel() {
            cancelled++;
        }

        @Override
        public void onConfirm() {
            confirmed++;
        }
    }

    private final Storage storage = new Storage();
    private final Http http = new Http();
    private RequestExecutor executor;

    @Before
    public void setUp() {
        // The live environment decides which hosts {domain} and {domainMM} expand to, and "1401"
        // is the only supported company.
        AppConfig.configure(AppConfig.ENVIRONMENT_LIVE, "wuerth", "wuerth", false, false, null, "key",
                Collections.singletonList("1401"));
        // These statics outlive a single test; without the reset, a pending count, a disabled
        // cache or a listener from an earlier test would change the results.
        RequestExecutor.pendingRequests = 0;
        RequestExecutor.cacheDisabled = false;
        RequestExecutor.listeners.clear();
        SessionState.clearSession();
        // "S1" becomes the current sid that the executor appends after "sid=" in the URLs below.
        RecentInputTracker.setInput("S1");
        executor = new RequestExecutor(storage, http);
    }

    @After
    public void tearDown() {
        RequestExecutor.listeners.clear();
        SessionState.clearSession();
    }

    private static Request<IntershopServiceResponse> request(String url, IntershopServiceRequest body) {
        return new Request<>(IntershopServiceResponse.class).setUrl(url).setRequestBody(body);
    }

    @Test
    public void placeholdersUseCompanyPartBeforeUnderscoreAndCurrentSid() throws Exception {
        // Worked example: company code "1543_X" expands {company} to "1543", the part before the
        // underscore, and locale "en_GB" gives {language} "en" and {locale} "en_GB".
        storage.put("preferences_company_code", "1543_X");
        storage.put("preferences_app_locale", "en_GB");

        executor.observeRequestWithRecovery(
                request("https://{domain}/A/{company}/{language}/{locale};sid=", new IntershopServiceRequest())).test();
        assertEquals("https://main.shop.example/A/1543/en/en_GB;sid=S1", http.url);

        // A company code set on the request overrides the stored one ("1401_B" gives "1401"), and
        // {domainMM} expands to a different host than {domain}.
        executor.observeRequestWithRecovery(
                request("https://{domainMM}/B/{company}", new IntershopServiceRequest()).setCompanyCode("1401_B")).test();
        assertEquals("https://eserv.shop.example/B/1401", http.url);
    }

    @Test
    public void expiredSessionSendsEmptySidAndAnnouncesNewSessionOnce() throws Exception {
        SessionEvents events = new SessionEvents();
        EventBus2.getBus().register(events);
        try {
            // Archiving the input leaves no current sid, so the URL is sent ending in a bare
            // "sid=".
            RecentInputTracker.archiveInput();
            TestObserver first = executor.observeRequestWithRecovery(
                    request("https://{domain}/A;sid=", new IntershopServiceRequest())).test();
            assertEquals("https://main.shop.example/A;sid=", http.url);

            // The answer carries a new sID and ERP status OK: the subscriber gets one value and
            // completes, one NewSessionEvent is posted and the pending counter drops back to zero.
            http.callback.onSuccess("{\"sID\":\"S2\",\"erpStatusCode\":\"OK\"}");
            first.assertValueCount(1).assertComplete();
            assertEquals(1, events.count);
            assertEquals(0, RequestExecutor.pendingRequests);

            executor.observeRequestWithRecovery(
                    request("https://{domain}/B;sid=", new IntershopServiceRequest())).test();
            // Request B was uploaded before this callback, so its URL already carried S2 from the
            // first answer; repeating the same sID posts no second event.
            http.callback.onSuccess("{\"sID\":\"S2\"}");
            assertEquals("https://main.shop.example/B;sid=S2", http.url);
            assertEquals(1, events.count);
        } finally {
            // Unregistering in finally keeps this subscriber off the shared bus in later tests,
            // even when an assertion fails.
            EventBus2.getBus().unregister(events);
        }
    }

    @Test
    public void cacheableRequestIsServedFromCacheWhenStoredUnderUrlAndBody() throws Exception {
        Request<IntershopServiceResponse> cacheable =
                request("https://{domain}/C", new IntershopServiceRequest()).setCacheable(true).setCacheTtl(60);

        executor.observeRequestWithRecovery(cacheable).test();
        assertTrue(http.cachedUpload);
        // The cache key is the expanded URL followed by the UTF-8 URL-encoded body, so the same
        // URL with different bodies gets separate entries.
        assertEquals("https://main.shop.example/C" + URLEncoder.encode(http.body, "UTF-8"), http.cacheKey);
        assertEquals(60, http.ttl);

        // Once the key counts as downloaded, the same request goes through fetchUrl with that key
        // and never uploads, which leaves url null.
        http.cached.add(http.cacheKey);
        http.url = null;
        executor.observeRequestWithRecovery(cacheable).test();
        assertEquals(http.cacheKey, http.fetchedKey);
        assertNull(http.url);
    }

    @Test
    public void erpStatusOtherThanOkBypassesCacheUntilOkAgain() throws Exception {
        Screen screen = new Screen();
        // Listeners get onConfirm when the ERP status is other than OK and onCancel once it is OK
        // again.
        RequestExecutor.listeners.add(screen);
        Request<IntershopServiceResponse> cacheable =
                request("https://{domain}/D", new IntershopServiceRequest()).setCacheable(true);

        executor.observeRequestWithRecovery(cacheable).test();
        http.callback.onSuccess("{\"sID\":\"S1\",\"erpStatusCode\":\"ERP_DOWN\"}");
        assertEquals(1, screen.confirmed);

        // While the ERP status is not OK, even a cacheable request is uploaded uncached: flag
        // false, no key and a TTL of -1.
        executor.observeRequestWithRecovery(cacheable).test();
        assertFalse(http.cachedUpload);
        assertNull(http.cacheKey);
        assertEquals(-1, http.ttl);

        // An OK status calls onCancel on the listener, and the next cacheable request is uploaded
        // cached again.
        http.callback.onSuccess("{\"sID\":\"S1\",\"erpStatusCode\":\"OK\"}");
        assertEquals(1, screen.cancelled);
        executor.observeRequestWithRecovery(cacheable).test();
        assertTrue(http.cachedUpload);
    }

    @Test
    public void authenticatedIntershopRequestCarriesSessionCredentials() {
        // With a customer ID in the session, the body carries customerID, userID "0" and the
        // session password, and no mobileNumber.
        SessionState.setSession("C1", "", "0171", "user", "secret", new LoginResponse());
        executor.observeRequestWithRecovery(
                request("https://{domain}/E", new IntershopServiceRequest()).setAuthenticationRequired(true)).test();
        assertTrue(http.body, http.body.contains("\"customerID\":\"C1\""));
        assertTrue(http.body, http.body.contains("\"userID\":\"0\""));
        assertTrue(http.body, http.body.contains("\"password\":\"secret\""));
        assertFalse(http.body, http.body.contains("mobileNumber"));

        // With an empty customer ID, the body carries the session's mobile number instead, and
        // customerID is left out.
        SessionState.setSession("", "T1", "0171", "user", "secret", new LoginResponse());
        executor.observeRequestWithRecovery(
                request("https://{domain}/E", new IntershopServiceRequest()).setAuthenticationRequired(true)).test();
        assertTrue(http.body, http.body.contains("\"mobileNumber\":\"0171\""));
        assertFalse(http.body, http.body.contains("customerID"));

        // Without setAuthenticationRequired, no credentials are added even though the session is
        // still set.
        executor.observeRequestWithRecovery(request("https://{domain}/E", new IntershopServiceRequest())).test();
        assertFalse(http.body, http.body.contains("secret"));
    }

    @Test
    public void failedResponsesReachSubscriberAndBalancePendingCount() throws Exception {
        // The checker throws on every response; the request is cacheable so that a cache key is
        // recorded before the answer arrives.
        Request<IntershopServiceResponse> checked = request("https://{domain}/F", new IntershopServiceRequest())
                .setCacheable(true)
                .setErrorChecker(response -> {
                    throw new IllegalStateException("status");
                });
        TestObserver rejected = executor.observeRequestWithRecovery(checked).test();
        String key = http.cacheKey;
        http.callback.onSuccess("{\"sID\":\"S1\"}");
        rejected.assertError(IllegalStateException.class);
        // A response rejected by the checker makes the executor pass that request's cache key to
        // pauseDownload.
        assertTrue(http.paused.contains(key));

        TestObserver empty = executor.observeRequestWithRecovery(request("https://{domain}/G", null)).test();
        // The text "null" parses to no response object, and the subscriber gets a
        // NullPointerException.
        http.callback.onSuccess("null");
        empty.assertError(NullPointerException.class);

        TestObserver failed = executor.observeRequestWithRecovery(request("https://{domain}/H", null)).test();
        // A transport error reaches the subscriber unchanged; after all three failures the pending
        // counter is back at zero.
        http.callback.onError(new java.io.IOException("offline"));
        failed.assertError(java.io.IOException.class);
        assertEquals(0, RequestExecutor.pendingRequests);
    }
}
