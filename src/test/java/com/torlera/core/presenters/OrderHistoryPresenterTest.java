/*
 * Checks OrderHistoryPresenter's filter and reload timing, its error icons and how an order is
 * opened, plus the date range that PreferenceOrderHistoryFilterStore loads from stored JSON. The
 * converter is overridden to return the orders field whatever the response, so the list shown is
 * fixed by the test. The retry scheduler never fires. company is the object the config fake hands
 * out, so a test can change it after the presenter is built. setUp builds a fresh presenter before
 * each test and tearDown destroys it.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.contract.ProductSearchView;
import app.support.AppConfig;
import app.support.OrderHistoryFilterStore;
import app.support.PreferenceOrderHistoryFilterStore;
import app.tracking.SecureStorage;

import com.torlera.core.helpers.converters.OrderHistoryOverviewConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.services.GetOrderHistoryOverviewResponse;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.models.views.OrderHistoryOverviewDisplayItem;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.OrderHistoryService;
import com.torlera.core.services.RetryScheduler;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class OrderHistoryPresenterTest {
    private final Calls view = new Calls();
    private final Calls history = new Calls();
    private final Calls store = new Calls();
    private final ConfigResponse.CompanyConfig company = new ConfigResponse.CompanyConfig();
    /**
     * Empty by default; showResults is compared against this same list.
     */
    private List<OrderHistoryOverviewDisplayItem> orders = Collections.emptyList();
    private OrderHistoryPresenter presenter;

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

    @Before
    public void setUp() {
        Calls config = new Calls();
        config.answers.put("getDefaultCompanyConfig", company);
        Calls timer = new Calls();
        // never() means no scheduled retry fires while a test runs.
        timer.answers.put("scheduleWithRetry", Observable.never());
        presenter = new OrderHistoryPresenter(Calls.fake(ProductSearchView.class, view),
                Calls.fake(OrderHistoryService.class, history), Calls.fake(ConfigService.class, config),
                Calls.fake(ShoppingCartService.class, new Calls()), Calls.fake(RetryScheduler.class, timer), null,
                Calls.fake(OrderHistoryFilterStore.class, store), new OrderHistoryOverviewConverter(null) {
                    @Override public List<OrderHistoryOverviewDisplayItem> apply(GetOrderHistoryOverviewResponse
                            response, BusEvents.OrderHistoryFilterEvent filter) { return orders; }
                });
    }

    @After
    public void tearDown() {
        presenter.destroy();
    }

    @Test
    public void aFilterReloadsOnTheNextStartAndItsResultStillArrives() {
        // A PublishSubject emits nothing until told to, so this first load stays open.
        history.answers.put("getOrderHistoryOverview", PublishSubject.create());
        presenter.refresh();
        // No filter has been applied yet, so the first request carries null.
        assertNull(history.last("getOrderHistoryOverview")[0]);
        view.last("showRetry");
        BusEvents.OrderHistoryFilterEvent filter = new BusEvents.OrderHistoryFilterEvent();
        filter.setSearchTerm("4711");
        // The new subject is installed only after this call, and the filtered request is then
        // checked after start, so the reload is tied to start.
        presenter.onSearchApplied(filter);
        PublishSubject<Object> reload = PublishSubject.create();
        history.answers.put("getOrderHistoryOverview", reload);
        presenter.start();
        assertSame(filter, history.last("getOrderHistoryOverview")[0]);
        view.last("showEmpty");
        // The reply arrives after start; its converted list, the empty orders, reaches
        // showResults, and an empty result under a filter is shown with the filter icon.
        reload.onNext(new GetOrderHistoryOverviewResponse());
        assertEquals(orders, view.last("showResults")[0]);
        assertEquals("wuerth_filter", ((ErrorText) view.last("showError")[0]).getIcon());
        // With the record cleared, a second start with nothing newly applied must produce no
        // showPair call.
        view.clear();
        presenter.start();
        assertEquals(0, Collections.frequency(view.names, "showPair"));
    }

    @Test
    public void resettingTheFilterClearsItAndReloadsAtOnceAndAFailedLoadShowsTheWarning() {
        history.answers.put("getOrderHistoryOverview", Observable.error(new IllegalStateException("offline")));
        // Clearing saves null to the filter store and reloads at once with a null filter; the
        // offline error is then shown with the warning icon.
        presenter.clearFilter();
        assertArrayEquals(new Object[]{null}, store.last("save"));
        assertNull(history.last("getOrderHistoryOverview")[0]);
        assertEquals("web_warning", ((ErrorText) view.last("showError")[0]).getIcon());
    }

    @Test
    public void anOrderOpensTheDocumentsWhenExtendedElseTheDetailByRequisitionHmacAndOrderNumber() {
        OrderHistoryOverviewDisplayItem item = new OrderHistoryOverviewDisplayItem().setErpOrderNumber("4500123")
                .setRequisitionNumber("R-77").setHmac("c0ffee").setOrderUuid("uuid-1");
        // Without extended history, opening passes the requisition number, hmac and ERP order
        // number to showTriple, in that order.
        presenter.onOrderSelected(item);
        assertArrayEquals(new Object[]{"R-77", "c0ffee", "4500123"}, view.last("showTriple"));

        // Takes effect at once because the presenter reads this same config object; the extended
        // path passes the order uuid and ERP order number to showMessage instead.
        company.setOrderHistoryExtended(true);
        presenter.onOrderSelected(item);
        assertArrayEquals(new Object[]{"uuid-1", "4500123"}, view.last("showMessage"));
    }

    @Test
    public void aStoredFilterWithoutDateOptionLoadsTheLastSixMonths() {
        Calls preferences = new Calls();
        // An empty JSON object carries no date option, so load falls back to a start date six
        // months before today.
        preferences.answers.put("get", "{}");
        assertEquals(LocalDate.now().minusMonths(6).toString(), new PreferenceOrderHistoryFilterStore(
                Calls.fake(SecureStorage.class, preferences)).load().getDateFrom());
    }

    @Test
    public void aStoredFilterLoadsItsDatesInLatinDigitsOnAnArabicDevice() {
        Calls preferences = new Calls();
        preferences.answers.put("get", "{\"dateOptionType\":\"DATE_OPTION_3M\"}");
        Locale device = Locale.getDefault();
        // Under ar-EG, locale-sensitive number formatting can produce Arabic-Indic digits, while
        // LocalDate.toString always writes ISO dates in Latin digits, so a match shows the store
        // formats its dates independently of the default locale.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            BusEvents.OrderHistoryFilterEvent filter = new PreferenceOrderHistoryFilterStore(
                    Calls.fake(SecureStorage.class, preferences)).load();
            assertEquals(LocalDate.now().minusMonths(3) + " " + LocalDate.now(),
                    filter.getDateFrom() + " " + filter.getDateTo());
        } finally {
            // Restores the default locale so later tests run under the device's own setting.
            Locale.setDefault(device);
        }
    }
}
