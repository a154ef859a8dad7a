/*
 * Builds the display model for the quotation filter screen from the current filter event, filling
 * in defaults when the event is null. It sets the search field, a fixed list of five period
 * options with one selected, and two activity options with their selection flags, along with the
 * localized titles. apply delegates to createDisplayItem, so the class can sit in an RxJava map
 * step.
 */
package com.torlera.core.helpers.converters;

import io.reactivex.functions.Function;
import app.support.LocalizedStrings;
import app.tracking.ThemeColors;

import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.views.QuotationFilterDisplayItem;
import com.torlera.core.models.views.QuotationFilterDisplayItem.ActivityOption;
import com.torlera.core.models.views.QuotationFilterDisplayItem.PeriodOption;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class QuotationFilterConverter2 implements Function<QuotationFilterEvent, QuotationFilterDisplayItem> {
    private final ThemeColors colors;

    public QuotationFilterConverter2(final ThemeColors colors) {

        this.colors = colors;
    }

    public QuotationFilterDisplayItem createDisplayItem(final QuotationFilterEvent event) {
        QuotationFilterDisplayItem displayItem = new QuotationFilterDisplayItem();

        // Search section
        displayItem.setSearchPlaceholder(LocalizedStrings.translate("quotation_filter_search_placeholder"));
        // A null event or a null search term leaves the search term unset rather than setting an
        // empty string.
        if (event != null && event.getSearchTerm() != null) {
            displayItem.setSearchTerm(event.getSearchTerm());
        }

        displayItem.setPeriodTitle(LocalizedStrings.translate("quotation_filter_period_title"));
        displayItem.setPeriodOptions(Arrays.asList(
                new PeriodOption("PERIOD_OPTION_1M", LocalizedStrings.translate("order_history_search_date_1m")),
                new PeriodOption("PERIOD_OPTION_3M", LocalizedStrings.translate("order_history_search_date_3m")),
                new PeriodOption("PERIOD_OPTION_6M", LocalizedStrings.translate("order_history_search_date_6m")),
                new PeriodOption("PERIOD_OPTION_12M", LocalizedStrings.translate("period_option_type_12m")),
                new PeriodOption("PERIOD_OPTION_CUSTOM", LocalizedStrings.translate("order_history_search_date_custom"))
        ));

        // With no event or no period type, the twelve-month option is selected. A non-null period
        // type is taken as is, even if it matches none of the five option keys.
        if (event != null && event.getPeriodType() != null) {
            displayItem.setSelectedPeriod(event.getPeriodType());
        } else {
            displayItem.setSelectedPeriod("PERIOD_OPTION_12M");
        }

        displayItem.setActivityTitle(LocalizedStrings.translate("quotation_filter_activity_title"));

        // By default the active option is selected and the inactive option is not
        Map<String, ActivityOption> activityOptions = new HashMap<>();
        // With a null event, active is selected and inactive is not. With an event, both flags
        // come straight from it, so both or neither may be selected. The options are held in a
        // HashMap, so their iteration order is not defined.
        boolean selectedActive = event == null || event.isShowActive();
        boolean selectedNotActive = event != null && event.isShowInactive();
        activityOptions.put("ACTIVITY_OPTION_ACTIVE", new ActivityOption(LocalizedStrings.translate("state_active"), colors.getAccentColor(), selectedActive));
        activityOptions.put("ACTIVITY_OPTION_INACTIVE", new ActivityOption(LocalizedStrings.translate("state_inactive"), colors.getFontFamily(), selectedNotActive));

        displayItem.setActivityOptions(activityOptions);
        displayItem.setButtonTitle(LocalizedStrings.translate("quotation_filter_button_title"));

        return displayItem;
    }

    @Override
    public QuotationFilterDisplayItem apply(QuotationFilterEvent quotationFilterEvent) {
        return createDisplayItem(quotationFilterEvent);
    }
}
