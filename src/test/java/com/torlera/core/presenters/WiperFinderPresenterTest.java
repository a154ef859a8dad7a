/*
 * Checks how the wiper finder presenter turns a chain of vehicle choices into lookups and results.
 * search picks its service call by the deepest choice given, and the level list it shows is built
 * from the answer; select keeps the levels above the chosen one, replaces that level and drops
 * every level below it. Choices are DisplayItems whose identifier1 holds the value and identifier2
 * holds the level kind.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.contract.FilterView;
import app.support.AppConfig;
import app.support.ProductDetailState;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.services.CustomerService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WiperFinderPresenterTest {
    private final Calls view = new Calls();
    private final Calls service = new Calls();
    private final WiperFinderPresenterImpl presenter = new WiperFinderPresenterImpl(
            Calls.fake(CustomerService.class, service), Calls.fake(FilterView.class, view),
            Calls.fake(ShoppingCartService.class, new Calls()));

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

    /**
     * Builds a choice from its value and its level kind, for example "2019" as a BUILDDATE.
     */
    private static DisplayItem choice(String value, String kind) {
        return new DisplayItem().setIdentifier1(value).setIdentifier2(kind);
    }

    @Test
    public void theDeepestChoiceDecidesTheLookupAndAChosenLevelDropsTheDeeperOnes() {
        service.answers.put("login", Observable.just(Arrays.asList("2015", "2019")));
        // With make and model set, the lookup goes to the fake's "login" method with exactly those
        // two; item 2 of the shown list is a BUILDDATE entry built from the years it answered.
        presenter.search("VW", "Golf", null, null);
        assertArrayEquals(new Object[]{"VW", "Golf"}, service.last("login"));
        List<?> shown = (List<?>) view.last("showFilters")[0];
        assertEquals("BUILDDATE", ((DisplayItem) shown.get(2)).getIdentifier2());

        // Picking a build date keeps "VW" and "Golf" and fills the third place.
        presenter.select(choice("2019", "BUILDDATE"));
        assertArrayEquals(new Object[]{"VW", "Golf", "2019", null}, view.last("showRange"));
        // Picking a model replaces "Golf" with "Polo" and clears the build date below it.
        presenter.select(choice("Polo", "MODEL"));
        assertArrayEquals(new Object[]{"VW", "Polo", null, null}, view.last("showRange"));
        presenter.select(choice("0899 1", "PRODUCT"));
        // Picking a product opens its detail with the product number and the fixed media "FS001".
        assertEquals(ProductDetailState.ofProductNumberMedia("0899 1", "FS001"), view.last("showForm")[0]);

        service.answers.put("getCustomer", Observable.error(new IllegalStateException()));
        // With only the make set, the lookup is getCustomer; its failure makes showError the last
        // call on the view.
        presenter.search("VW", null, null, null);
        assertEquals("getCustomer", service.names.get(service.names.size() - 1));
        assertEquals("showError", view.names.get(view.names.size() - 1));
    }
}
