/*
 * Stores quotation filter settings as JSON in secure storage and interprets them. saveSettings
 * copies only the period type and the two status flags into the stored JSON. loadSettings reads
 * that JSON back and passes it through applyPeriod, which works out a concrete date range from the
 * current clock on every load. matchesFilter checks a quote against the status flags and an
 * optional quote-number search.
 */
package app.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.services.GetQuotesListResponse;

import app.tracking.SecureStorage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class QuotationFilterStore {

    private final SecureStorage preferences;

    public QuotationFilterStore(SecureStorage preferences) {
        this.preferences = preferences;
    }

    /**
     * With neither flag set, the label is "none".
     */
    public String statusLabel(QuotationFilterEvent event) {
        if (event.isShowActive() && event.isShowInactive()) {
            return "both";
        } else if (event.isShowActive()) {
            return "valid";
        } else if (event.isShowInactive()) {
            return "expired";
        }

        return "none";
    }

    public QuotationFilterEvent loadSettings() {
        // If nothing is stored under the key, the JSON is null and Gson returns null, so the whole
        // load yields null.
        String json = preferences.get("preferences_quotation_filter_settings", null);
        QuotationFilterEvent event;
        try {
            event = new GsonBuilder().create()
                    .fromJson(json, QuotationFilterEvent.class);
            event = applyPeriod(event);
        } catch (JsonSyntaxException e) {
            event = null;
        }

        return event;
    }

    /**
     * A null term and an empty term both come back as null.
     */
    public String normalizedSearchTerm(QuotationFilterEvent event) {
        if (event.getSearchTerm() != null && event.getSearchTerm().length() > 0) {
            return event.getSearchTerm();
        }

        return null;
    }

    public boolean matchesFilter(GetQuotesListResponse.Quote quote, QuotationFilterEvent settings) {
        boolean hasSearch = settings != null && settings.getSearchTerm() != null && settings.getSearchTerm().length() > 0;
        // hasSearch tests the untrimmed length, so a term made only of spaces still counts as a
        // search. It trims to "", which every quote number contains.
        boolean byQuote = hasSearch && quote.getQuoteNo().contains(settings.getSearchTerm().trim());
        boolean byFilter = settings != null &&
                (
                        (settings.isShowActive() && quote.isActive()) ||
                                (settings.isShowInactive() && !quote.isActive())
                );

        // With null settings, every quote matches. Otherwise the status flags must pass, plus the
        // quote number when there is a search. For example, with showActive set and search "12",
        // an active "Q-123" passes but an inactive "Q-123" fails.
        return settings == null || (byQuote && byFilter) || (!hasSearch && byFilter);
    }

    public void saveSettings(QuotationFilterEvent settings) {
        if (settings != null) {
            QuotationFilterEvent event = new QuotationFilterEvent();
            event.setPeriodType(settings.getPeriodType());
            event.setShowActive(settings.isShowActive());
            event.setShowInactive(settings.isShowInactive());

            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(event, QuotationFilterEvent.class);
            preferences.put("preferences_quotation_filter_settings", json);
        } else {
            // Null settings are stored as an empty string rather than removing the key.
            preferences.put("preferences_quotation_filter_settings", "");
        }
    }

    public QuotationFilterEvent applyPeriod(QuotationFilterEvent settings) {
        if (settings == null) {
            return null;
        }

        // A custom period with only active quotes shown yields null. Other custom combinations
        // fall through to the default case below and are rewritten as 12M.
        if ("PERIOD_OPTION_CUSTOM".equals(settings.getPeriodType())) {
            if (settings.isShowActive() && !settings.isShowInactive()) {
                return null;
            }
        }

        org.joda.time.DateTime now = new org.joda.time.DateTime();
        org.joda.time.base.AbstractInstant dateEnd = new org.joda.time.DateTime();
        org.joda.time.base.AbstractInstant dateStart;
        // the start date lies the selected number of months before today
        switch (settings.getPeriodType() != null ? settings.getPeriodType() : "PERIOD_OPTION_12M") {
            case "PERIOD_OPTION_1M":
                dateStart = now.minusMonths(1);
                break;
            case "PERIOD_OPTION_3M":
                dateStart = now.minusMonths(3);
                break;
            case "PERIOD_OPTION_6M":
                dateStart = now.minusMonths(6);
                break;
            case "PERIOD_OPTION_12M":
            // A null or unrecognised period type is normalised to 12M and written back onto the
            // settings.
            default:
                settings.setPeriodType("PERIOD_OPTION_12M");
                dateStart = now.minusMonths(12);
                break;
        }

        // Locale.US keeps the year-month-day output in ASCII digits. For 3M, the range runs from
        // three months before now up to now.
        DateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        settings.setPeriodFrom(simpleFormat.format(dateStart.toDate()));
        settings.setPeriodTo(simpleFormat.format(dateEnd.toDate()));

        return settings;
    }
}
