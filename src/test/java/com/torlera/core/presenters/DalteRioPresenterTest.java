/*
 * Checks DalteRioPresenter's template deletion, loading, sorting, error icons and lifecycle
 * handling against a hand-built BasketService proxy and an in-memory SecureStorage. The proxy
 * looks up its reply in answers by method name, except deleteOrderTemplate, whose reply is looked
 * up by the template id in its first argument, so each template can be given its own outcome. The
 * same proxy backs both the presenter and the OrderTemplateDeleter it receives. All of this is set
 * up in the constructor, and JUnit makes a new instance for each test, so every test gets its own
 * maps and presenter.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;

import app.contract.ShippingView;
import app.exception.NoBranchStockException;
import app.exception.ServiceException;
import app.exception.TemplateNotFoundException;
import app.shop2.OrderTemplateDeleter;
import app.support.AppConfig;
import app.support.FlagStore;
import app.tracking.SecureStorage;

import com.torlera.core.helpers.converters.DalteRioConverter;
import com.torlera.core.models.services.DeleteOrderTemplateResponse;
import com.torlera.core.models.services.GetDalteRioResponse;
import com.torlera.core.models.views.DalteRioOverviewDisplayItem;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.BasketService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DalteRioPresenterTest {
    private final Calls view = new Calls();
    private final Map<String, Observable<?>> answers = new HashMap<>();
    private final Map<String, String> stored = new HashMap<>();
    private final DalteRioPresenter presenter;

    public DalteRioPresenterTest() {
        // answers.get returns null for a name with no entry, so a method the test gave no answer
        // hands the presenter null rather than an Observable.
        BasketService basket = (BasketService) Proxy.newProxyInstance(BasketService.class.getClassLoader(),
                new Class<?>[]{BasketService.class}, (proxy, method, args) -> answers.get(
                        method.getName().equals("deleteOrderTemplate") ? (String) args[0] : method.getName()));
        // get reads from stored and falls back to the given default for a missing key, and put
        // writes into stored, so a sort choice placed in stored is what the presenter reads.
        SecureStorage preferences = new SecureStorage() {
            public String get(String key, String defaultValue) { return stored.getOrDefault(key, defaultValue); }
            public void put(String key, String value) { stored.put(key, value); }
        };
        presenter = new DalteRioPresenter(Calls.fake(ShippingView.class, view), basket,
                Calls.fake(ShoppingCartService.class, new Calls()), new DalteRioConverter(), new FlagStore(),
                new OrderTemplateDeleter(basket), preferences);
    }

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
     * Builds a display item whose name is the id prefixed with T, for example TA for A.
     */
    private static DalteRioOverviewDisplayItem template(String id, boolean selected) {
        return new DalteRioOverviewDisplayItem().setTemplateId(id).setTemplateName("T" + id).setSelected(selected);
    }

    /**
     * Adds one article for each EAN given, in order; a null among the EANs yields an article
     * without one, and passing no EANs leaves the item list empty.
     */
    private static GetDalteRioResponse.Templates templates(String id, String name, String... eans) {
        GetDalteRioResponse.Templates templates = new GetDalteRioResponse.Templates();
        templates.setTemplateId(id);
        templates.setName(name);
        templates.setCreationDate("2024-01-02 10:00:00");
        templates.setItems(new ArrayList<>());
        for (String ean : eans) {
            templates.getItems().add(new GetDalteRioResponse.OrderTemplateItem());
            templates.getItems().get(templates.getItems().size() - 1).setEan(ean);
        }
        return templates;
    }

    @Test
    public void templatesAlreadyGoneCountAsDeletedAndOnlyFailedOnesReturnToTheList() {
        // A is deleted with an OK status, B is already gone, and C fails for lack of branch stock;
        // D stays unselected and gets no answer.
        answers.put("A", Observable.just(new DeleteOrderTemplateResponse()).doOnNext(r -> r.setStatusCode("OK")));
        answers.put("B", Observable.error(new TemplateNotFoundException()));
        answers.put("C", Observable.error(new NoBranchStockException()));
        List<DalteRioOverviewDisplayItem> items = Arrays.asList(template("A", true), template("B", true),
                template("C", true), template("D", false));
        presenter.deleteSelectedTemplates(items);
        // showSlots receives exactly the three selected items, A to C.
        assertEquals(items.subList(0, 3), view.last("showSlots")[0]);
        // Only C comes back through showMethods; B's not-found error counts as a completed
        // deletion.
        assertEquals(items.subList(2, 3), view.last("showMethods")[0]);
        // Deleting the only remaining template succeeds and leaves the list empty, and the view
        // shows that through showError with the add-to-template icon.
        presenter.deleteTemplate("A", new ArrayList<>(Collections.singletonList(template("A", false))));
        assertEquals("wuerth_artikel_zu_bestellvorlage_hinzufuegen", ((ErrorText) view.last("showError")[0]).getIcon());
    }

    @Test
    public void loadDropsArticlesWithoutEanSortsByTheStoredChoiceAndShowsNoTemplatesAsEmptyState() {
        GetDalteRioResponse response = new GetDalteRioResponse();
        // Template 1 carries two articles, one of them without an EAN; template 2 carries none.
        response.setTemplates(Arrays.asList(templates("1", "Bohren", "400", null), templates("2", "Anker")));
        answers.put("getDalteRio", Observable.just(response));
        // Ascending alphabetic order puts Anker before Bohren, so template 2 is listed first.
        stored.put("preferences_order_templates_sort_type", "ALPHABETIC_ASC");
        presenter.refresh();
        List<?> shown = (List<?>) view.last("showOptions")[0];
        assertEquals("2", ((DalteRioOverviewDisplayItem) shown.get(0)).getTemplateId());
        // Selecting template 1 shows a single article: of its two, the one without an EAN is
        // dropped.
        presenter.onTemplateSelected((DalteRioOverviewDisplayItem) shown.get(1));
        assertEquals(1, ((List<?>) view.last("showAddresses")[0]).size());

        // A ServiceException is shown with the add-to-template icon, while the
        // IllegalStateException below gets the generic warning icon.
        answers.put("getDalteRio", Observable.error(new ServiceException()));
        presenter.refresh();
        assertEquals("wuerth_artikel_zu_bestellvorlage_hinzufuegen", ((ErrorText) view.last("showError")[0]).getIcon());
        answers.put("getDalteRio", Observable.error(new IllegalStateException()));
        presenter.refresh();
        assertEquals("web_warning", ((ErrorText) view.last("showError")[0]).getIcon());
    }

    @Test
    public void aFetchCancelledByStopRunsAgainOnResume() {
        // never() keeps the first fetch open, so stop has a pending fetch to cancel. resume then
        // fetches again and gets the new one-template answer, which is what showOptions receives.
        answers.put("getDalteRio", Observable.never());
        presenter.start();
        presenter.stop();
        GetDalteRioResponse response = new GetDalteRioResponse();
        response.setTemplates(Collections.singletonList(templates("1", "Bohren", "400")));
        answers.put("getDalteRio", Observable.just(response));
        presenter.resume();
        presenter.destroy();
        assertEquals(1, ((List<?>) view.last("showOptions")[0]).size());
    }
}
