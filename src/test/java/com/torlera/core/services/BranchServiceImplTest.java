/*
 * Tests BranchServiceImpl without a network: Store is an in-memory BranchStore, and the other
 * collaborators are null because none of the checked paths reach them. The tests cover how nearby
 * branches are chosen and ordered, how the stored branches are limited to the user's company
 * codes, and which stock status codes StockResponseChecker accepts.
 */
package com.torlera.core.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.exception.NoBranchStockException;
import app.exception.NoBranchesException;
import app.exception.NoResultsException2;
import app.tracking.BranchStore;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class BranchServiceImplTest {

    /**
     * Only getBranches, isEmpty and saveBranches act on the array; getBranches ignores both the
     * flag and the filter and returns everything stored.
     */
    static class Store implements BranchStore {
        Branch[] branches = new Branch[0];

        @Override
        public Branch getBranch(String branchId) {
            return null;
        }

        @Override
        public Branch[] getBranches(boolean useFilter, String filter) {
            return branches;
        }

        @Override
        public boolean hasBranch(String branchId) {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return branches.length == 0;
        }

        @Override
        public boolean saveBranches(Branch[] branches) {
            this.branches = branches;
            return true;
        }
    }

    private final Store store = new Store();
    /**
     * Only the store is real; the four nulls are not used by the calls tested here.
     */
    private final BranchServiceImpl service = new BranchServiceImpl(null, store, null, null, null);

    /**
     * Longitude is always 9.0, the same as the search point, so distance depends only on latitude.
     */
    private static Branch branch(String plant, String company, double latitude) {
        return new Branch().setPlant(plant).setCompany(company).setLatitude(latitude).setLongitude(9.0);
    }

    /**
     * Reads the plants in the map's iteration order, so the asserts also check the order of the
     * branches.
     */
    private static List<String> plants(Map branches) {
        return (List<String>) branches.values().stream().map(b -> ((Branch) b).getPlant()).collect(Collectors.toList());
    }

    private static List<String> plants(List branches) {
        return (List<String>) branches.stream().map(b -> ((Branch) b).getPlant()).collect(Collectors.toList());
    }

    @Test
    public void nearbyBranchesAreSortedByDistanceAndCappedBySelection() {
        List<Branch> branches = Arrays.asList(branch("far", "1401", 51.0), branch("near", "1401", 48.5),
                branch("mid", "1401", 49.0));

        // From latitude 48.0 the branches lie 0.5 (near), 1.0 (mid) and 3.0 (far) degrees north; a
        // radius of 150 keeps near and mid, sorted nearest first.
        Map inRange = (Map) service.createOrder(0, 150.0, branches, "48.0", "9.0").blockingFirst();
        assertEquals(Arrays.asList("near", "mid"), plants(inRange));

        // A limit of 1 keeps only the nearest branch in range.
        Map nearest = (Map) service.createOrder(1, 150.0, branches, "48.0", "9.0").blockingFirst();
        assertEquals(Arrays.asList("near"), plants(nearest));

        // -1 for both limit and radius turns both limits off, so all three come back, sorted by
        // distance.
        Map unlimited = (Map) service.createOrder(-1, -1.0, branches, "48.0", "9.0").blockingFirst();
        assertEquals(Arrays.asList("near", "mid", "far"), plants(unlimited));

        // At a radius of 10 none is in range, and the result is NoBranchesException rather than an
        // empty map.
        service.createOrder(0, 10.0, branches, "48.0", "9.0").test().assertError(NoBranchesException.class);
    }

    @Test
    public void branchesAreLimitedToUserCompaniesWithLegacyCodeMapped() {
        store.branches = new Branch[]{branch("a", "1401", 48.0), branch("b", "1543", 48.0), branch("c", "3850", 48.0)};

        List<String> legacy = new ArrayList<>(Arrays.asList("1543"));
        // The code "1543" is treated as "1401", so only branch "a" (company 1401) is returned, not
        // "b", whose stored code is 1543.
        assertEquals(Arrays.asList("a"), plants(service.getOrderArticles(legacy, null)));

        List<String> both = new ArrayList<>(Arrays.asList("1401", "3850"));
        // The function trims the code list to ["3850"] first, leaving only "c".
        assertEquals(Arrays.asList("c"),
                plants(service.getOrderArticles(both, list -> list.subList(1, list.size()))));

        // With no company codes, every stored branch is returned.
        assertEquals(Arrays.asList("a", "b", "c"), plants(service.getOrderArticles(new ArrayList<>(), null)));
    }

    @Test
    public void stockPassesOnlyWithOkAndAnEmptyBranchListAsksNothing() {
        BranchServiceImpl.StockResponseChecker checker = new BranchServiceImpl.StockResponseChecker();
        BranchStockResponse stock = new BranchStockResponse();
        stock.setStatusCode("OK");
        // OK passes the same response object through.
        assertSame(stock, checker.apply(stock));
        stock.setStatusCode("NO_RESULTS");
        assertThrows(NoResultsException2.class, () -> checker.apply(stock));
        stock.setStatusCode("ERROR_AUTHENTICATION");
        // Any status other than OK and NO_RESULTS, such as ERROR_AUTHENTICATION, becomes
        // NoBranchStockException.
        assertThrows(NoBranchStockException.class, () -> checker.apply(stock));

        // With an empty branch list the result is one empty BranchStockResponse, compared by
        // equals.
        service.submitOrder(new ArrayList<>(), Arrays.asList("0700 0001"), true).test().assertValue(new BranchStockResponse());
    }
}
