/*
 * Tests that real WiperServiceImpl and WorldServiceImpl requests, built by a real RequestExecutor,
 * reach the expected URLs and bodies. The executor sits over RequestExecutorTest's in-memory
 * storage and recording HTTP fake. AppConfig, RecentInputTracker and SessionState are static. The
 * test configures them before building the executor, and tearDown clears the session so the login
 * set here does not leak into other tests.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.support.AppConfig;
import app.support.RecentInputTracker;
import app.support.SessionState;

import com.torlera.core.models.services.LoginResponse;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;

/** The wiper finder's and the application worlds' requests reach their hosts for the chosen company. */
public class FinderServicesTest {
    private final RequestExecutorTest.Storage storage = new RequestExecutorTest.Storage();
    /**
     * The fake HTTP client keeps the URL and body of the most recent request, so each assertion
     * has to follow its own call.
     */
    private final RequestExecutorTest.Http http = new RequestExecutorTest.Http();

    @After
    public void tearDown() {
        SessionState.clearSession();
    }

    @Test
    public void wiperAndWorldRequestsNameTheCompanyAndTheWorldsCarryTheLogin() {
        // Sets the global configuration to the live environment with "1401" as the only listed
        // company code. The other arguments are passed as they stand.
        AppConfig.configure(AppConfig.ENVIRONMENT_LIVE, "wuerth", "wuerth", false, false, null, "key",
                Collections.singletonList("1401"));
        // The company code and locale are read from storage. The wiper URL context "1401_de" keeps
        // only the language of "de_DE", while the world URL uses the full locale.
        storage.put("preferences_company_code", "1401");
        storage.put("preferences_app_locale", "de_DE");
        // This recent input ends up as the ";sid=S1" suffix of the world URL.
        RecentInputTracker.setInput("S1");
        RequestExecutor executor = new RequestExecutor(storage, http);

        // test() subscribes, which is what actually sends the request to the fake.
        new WiperServiceImpl(executor).getCustomer("Audi").test();
        assertEquals("https://media.shop.example/stmedia/shop/finders/wiper_service.php?context=1401_de", http.url);
        assertTrue(http.body, http.body.contains("\"manufacturer\":\"Audi\""));

        // Starts a session whose first argument is the customer ID that the world request body
        // must carry.
        SessionState.setSession("45612378", "1", "0171", "m.keller", "secret", new LoginResponse());
        new WorldServiceImpl(executor).getApplicationWorlds().test();
        assertEquals("https://main.shop.example/EXT-REST-API/1401/getApplicationWorlds/de_DE/1.0;sid=S1", http.url);
        assertTrue(http.body, http.body.contains("\"customerID\":\"45612378\""));
    }
}
