/*
 * Tests BranchEventUseCase.loadBranchEvents, which reads a plant value from the login response,
 * fetches branch events and registers a geofence for each event not yet stored. Every collaborator
 * is a dynamic-proxy fake sharing the three fields below: calls records method names, regions
 * records the arguments of addRegion, and answers supplies return values by method name. Each test
 * fills answers, builds the use case through useCase, then blocks on the first emission and
 * inspects what was recorded.
 */
package app.shop2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.tracking.BranchStore;
import app.tracking.GeofenceMonitor;
import app.tracking.GeofenceStore;

import com.google.gson.Gson;
import com.torlera.core.models.database.Branch;
import com.torlera.core.models.database.Geofence;
import com.torlera.core.models.services.BranchEventResponse;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The events of the user's branch become geofences once each, named after branch and event. */
public class BranchEventUseCaseTest {
    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> regions = new ArrayList<>();
    /**
     * Return values keyed by method name, plus the extra key known, which holds the geofence id
     * that findGeofence treats as already stored.
     */
    private final Map<String, Object> answers = new HashMap<>();

    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type) {
        // Every call on any fake is recorded by name first, so calls can prove which methods ran;
        // a method with no entry in answers returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("addRegion")) regions.add(args);
            // findGeofence returns a new Geofence only for the id stored under known and null for
            // any other id, so only that event counts as already registered.
            if (method.getName().equals("findGeofence")) return args[0].equals(answers.get("known")) ? new Geofence() : null;
            return answers.get(method.getName());
        });
    }

    private BranchEventUseCase useCase(String plantField) {
        // The login JSON holds a single address field whose name is plantField and whose value is
        // 42; only the name PlantId leads to events being loaded in these tests.
        answers.put("getLoginResponse", new Gson().fromJson(
                "{subsidiary:{address:{fields:[{name:'" + plantField + "',value:'42'}]}}}", LoginResponse.class));
        ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
        company.setCompanyID("1401");
        answers.put("getDefaultCompanyConfig", company);
        return new BranchEventUseCase(fake(ShoppingCartService.class), fake(OrderService.class), fake(BranchStore.class),
                fake(ConfigService.class), fake(GeofenceStore.class), fake(GeofenceMonitor.class), fake(LoginService.class));
    }

    @Test
    public void newEventsOfThePlantAreWatchedUntilTheirEndAndKnownOnesSkipped() {
        BranchEventResponse known = new BranchEventResponse();
        known.setTitle("Known");
        known.setEnd(System.currentTimeMillis() + 60_000);
        BranchEventResponse fresh = new BranchEventResponse();
        fresh.setTitle("Fresh");
        // The fresh event ends one hour from now, and its geofence must expire exactly at that
        // end.
        long end = System.currentTimeMillis() + 3_600_000;
        fresh.setEnd(end);
        Branch branch = new Branch();
        branch.setLatitude(48.8);
        branch.setLongitude(9.2);
        answers.put("getBranch", branch);
        answers.put("getPaymentUrlForOrder", Observable.just(List.of(known, fresh)));
        // The known event's id is built as BRANCHEVENT_, the plant 42, an underscore and the
        // event's hashCode, so findGeofence reports it as existing.
        answers.put("known", "BRANCHEVENT_42_" + known.hashCode());
        BranchEventUseCase useCase = useCase("PlantId");

        assertEquals(Boolean.TRUE, useCase.loadBranchEvents().blockingFirst());
        // Only the fresh event is registered; the known one is skipped because its id is already
        // stored.
        assertEquals(1, regions.size());
        Object[] region = regions.get(0);
        assertEquals("BRANCHEVENT_42_" + fresh.hashCode(), region[0]);
        // In the addRegion arguments, index 0 is the id, index 2 the branch latitude, index 4 the
        // event end and index 5 the timeout in milliseconds.
        assertEquals(48.8, (double) region[2], 0);
        assertEquals(end, region[4]);
        // The timeout must be the time left until the end: at most 3,600,000 because it is
        // measured after end was set, with the lower bound allowing 100 seconds for the test to
        // run.
        long timeout = (long) region[5];
        assertTrue(timeout > 3_500_000 && timeout <= 3_600_000);
        assertTrue(calls.contains("trackRegisterBranchGeofence"));
    }

    @Test
    public void withoutAPlantNothingIsRequested() {
        // With the address field named Other no plant is found, yet the use case still emits TRUE;
        // it never asks for events and registers nothing.
        assertEquals(Boolean.TRUE, useCase("Other").loadBranchEvents().blockingFirst());
        assertTrue(!calls.contains("getPaymentUrlForOrder") && regions.isEmpty());
    }
}
