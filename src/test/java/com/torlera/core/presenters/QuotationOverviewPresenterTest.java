/*
 * Checks QuotationOverviewPresenter's filter flow against a quote list that Gson parses from JSON,
 * and the period dates QuotationFilterStore loads under an Arabic default locale. One
 * SecureStorage fake backs the overview converter, the filter store and the presenter, so writes
 * from any of them are recorded in preferences. Each test builds its own fakes and presenter.
 */
package com.torlera.core.presenters;

import static app.support.LocalizedStrings.translate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.exception.EmptyResultException3;
import app.support.AppConfig;
import app.support.QuotationFilterStore;
import app.support.QuotationHelper;
import app.tracking.SecureStorage;
import app.tracking.ThemeColors;

import com.google.gson.Gson;
import com.torlera.core.helpers.converters.QuotationFilterConverter;
import com.torlera.core.helpers.converters.QuotationOverviewConverter;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.services.GetQuotesListResponse;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class QuotationOverviewPresenterTest {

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
    public void appliedFilterWaitsForStartAndClearingItReloadsAtOnce() {
        Calls view = new Calls();
        Calls quotations = new Calls();
        Calls preferences = new Calls();
        // The only quote is active, so it does not match the expired-only filter applied below,
        // and the view reports that the filter found nothing.
        quotations.answers.put("filterQuotations", Observable.just(new Gson().fromJson(
                "{\"statusCode\":\"OK\",\"quotes\":[{\"quoteNo\":\"Q-100\",\"active\":true}]}",
                GetQuotesListResponse.class)));
        SecureStorage storage = Calls.fake(SecureStorage.class, preferences);
        QuotationHelper texts = new QuotationHelper(Calls.fake(ThemeColors.class, new Calls()));
        QuotationOverviewPresenter presenter = new QuotationOverviewPresenter(
                Calls.fake(app.contract.QuotationOverviewView.class, view),
                Calls.fake(QuotationService.class, quotations), Calls.fake(ShoppingCartService.class, new Calls()),
                new QuotationOverviewConverter(texts, storage), new QuotationFilterConverter(),
                new QuotationFilterStore(storage), Calls.fake(ShoppingCartService2.class, new Calls()), storage);

        QuotationFilterEvent expiredOnly = new QuotationFilterEvent().setShowActive(false).setShowInactive(true);
        // Applying the filter records it without requesting anything yet.
        presenter.onApplyFilters(expiredOnly);
        assertFalse(quotations.called("filterQuotations"));

        presenter.start();
        // On start the stored filter is sent, with false as the second argument.
        assertEquals(Arrays.asList(expiredOnly, false), Arrays.asList(quotations.last("filterQuotations")));
        assertEquals(Arrays.asList("wuerth_filter", translate("error_filter_no_results")),
                Arrays.asList(view.last("showCount")));
        // The fourth showFlag argument is true after the filtered load and false after clearing
        // below.
        assertEquals(true, view.last("showFlag")[3]);

        quotations.clear();
        // A second start with nothing new applied does not request again.
        presenter.start();
        assertFalse(quotations.called("filterQuotations"));

        quotations.answers.put("filterQuotations", Observable.error(new EmptyResultException3()));
        // This clears the stored filter: an empty string is put under the filter settings key, the
        // next request carries null, and EmptyResultException3 is shown as the plain empty message
        // with the information icon.
        presenter.onSortClicked();
        assertEquals(Arrays.asList("preferences_quotation_filter_settings", ""),
                Arrays.asList(preferences.last("put")));
        assertEquals(null, quotations.last("filterQuotations")[0]);
        assertEquals(Arrays.asList("wuerth_information", translate("quotations_empty_message")),
                Arrays.asList(view.last("showCount")));
        assertEquals(false, view.last("showFlag")[3]);
    }

    @Test
    public void aStoredPeriodLoadsItsDatesInLatinDigitsOnAnArabicDevice() {
        Calls preferences = new Calls();
        // A stored three-month period yields a range from three months back to today, checked
        // against ISO Latin digits as in the order history test.
        preferences.answers.put("get", "{\"periodType\":\"PERIOD_OPTION_3M\"}");
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            QuotationFilterEvent filter = new QuotationFilterStore(Calls.fake(SecureStorage.class, preferences))
                    .loadSettings();
            assertEquals(LocalDate.now().minusMonths(3) + " " + LocalDate.now(),
                    filter.getPeriodFrom() + " " + filter.getPeriodTo());
        } finally {
            // Restores the default locale for later tests.
            Locale.setDefault(device);
        }
    }
}
