/*
 * Tests ReceiptOverviewPresenter's sort toggling, the default query it reads from preferences, and
 * when start loads receipts. Preferences live in the stored map through an inline SecureStorage,
 * and config answers with a blank CompanyConfig. Each step answers getReceiptOverview with a
 * chosen error, so the tests reach the error texts.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.contract.ReceiptsView;
import app.exception.ForbiddenException;
import app.exception.NoResultsException;
import app.support.AppConfig;
import app.support.LocalizedStrings;
import app.tracking.SecureStorage;

import com.torlera.core.helpers.converters.ReceiptOverviewConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.GetReceiptsQuery;
import com.torlera.core.models.presenters.ReceiptSortType;
import com.torlera.core.models.presenters.ReceiptType;
import com.torlera.core.models.presenters.SortDirection;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ReceiptService;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ReceiptOverviewPresenterTest {
    private final Calls view = new Calls();
    private final Calls receipts = new Calls();
    /**
     * Backs the presenter's preferences, so a test can plant a stored sort type.
     */
    private final Map<String, String> stored = new HashMap<>();
    private final ReceiptOverviewPresenter presenter;

    public ReceiptOverviewPresenterTest() {
        Calls config = new Calls();
        // Every getDefaultCompanyConfig call returns this one empty CompanyConfig.
        config.answers.put("getDefaultCompanyConfig", new ConfigResponse.CompanyConfig());
        SecureStorage preferences = new SecureStorage() {
            public String get(String key, String defaultValue) { return stored.getOrDefault(key, defaultValue); }
            public void put(String key, String value) { stored.put(key, value); }
        };
        presenter = new ReceiptOverviewPresenter(Calls.fake(ReceiptsView.class, view),
                Calls.fake(ShoppingCartService.class, new Calls()), Calls.fake(ReceiptService.class, receipts),
                Calls.fake(ConfigService.class, config), new ReceiptOverviewConverter(), null, preferences);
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

    @Test
    public void theActiveDescendingSortTurnsAscendingAnyOtherChoiceDescendingAndTheChoiceIsKept() {
        GetReceiptsQuery query = new GetReceiptsQuery(ReceiptType.ALL, ReceiptSortType.DUE_DATE, SortDirection.DESC);
        // The query starts as DUE_DATE descending. Choosing the active type again flips it to
        // ascending.
        presenter.showSortedReceipts(ReceiptSortType.DUE_DATE, query, Collections.emptyList());
        assertEquals(SortDirection.ASC, query.getSortDirection());
        // Choosing the same type again flips it back to descending.
        presenter.showSortedReceipts(ReceiptSortType.DUE_DATE, query, Collections.emptyList());
        assertEquals(SortDirection.DESC, query.getSortDirection());
        // The third DUE_DATE press leaves it ascending. Switching to VALUE then sets descending.
        presenter.showSortedReceipts(ReceiptSortType.DUE_DATE, query, Collections.emptyList());
        presenter.showSortedReceipts(ReceiptSortType.VALUE, query, Collections.emptyList());
        assertEquals(SortDirection.DESC, query.getSortDirection());

        // With no stored sort type, the default is OPEN, VALUE, descending.
        assertEquals(new GetReceiptsQuery(ReceiptType.OPEN, ReceiptSortType.VALUE, SortDirection.DESC),
                presenter.defaultQuery());
        stored.put("preferences_receipt_sort_type", "SIZE");
        // A stored value of "SIZE" yields RECEIPT_DATE as the default sort type.
        assertEquals(ReceiptSortType.RECEIPT_DATE, presenter.defaultQuery().getSortType());
    }

    @Test
    public void anUnlockReloadsOnceOnTheNextStartAndEachErrorGetsItsText() {
        receipts.answers.put("getReceiptOverview", Observable.error(new NoResultsException()));
        // Before the unlock event, start does not load receipts.
        presenter.start();
        assertFalse(receipts.called("getReceiptOverview"));

        presenter.onReceiptsUnlocked(new BusEvents.UnlockReceiptsEvent());
        presenter.start();
        presenter.start();
        // After one unlock, two starts load exactly once, and that load asks for OPEN receipts.
        assertEquals(1, Collections.frequency(receipts.names, "getReceiptOverview"));
        assertEquals(ReceiptType.OPEN, receipts.last("getReceiptOverview")[0]);
        // NoResultsException maps to the no-receipts title and also triggers clearFilter.
        assertEquals(LocalizedStrings.translate("receipt_overview_error_title_no_receipts"),
                ((ErrorText) view.last("showError")[0]).getTitle());
        view.last("clearFilter");

        view.clear();
        receipts.answers.put("getReceiptOverview", Observable.error(new ForbiddenException()));
        // ForbiddenException maps to the missing-right button title and does not trigger
        // clearFilter.
        presenter.showReceiptsByType(ReceiptType.ALL, presenter.defaultQuery());
        assertEquals(LocalizedStrings.translate("receipt_overview_error_button_title_missing_right"),
                ((ErrorText) view.last("showError")[0]).getButtonTitle());
        assertFalse(view.called("clearFilter"));

        view.clear();
        // Asking for OPEN while the answer is still ForbiddenException makes no requestReceipts
        // call on the view.
        presenter.showReceiptsByType(ReceiptType.OPEN, presenter.defaultQuery());
        assertFalse(view.called("requestReceipts"));
    }
}
