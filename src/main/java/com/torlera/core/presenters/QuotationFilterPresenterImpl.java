/*
 * Edits a quotation filter held in one QuotationFilterEvent field, so setFilter must run first
 * because the other methods read that field. The date pickers keep the start date between twelve
 * months ago and the end date, and the end date between the start date and now. Applying a filter
 * publishes, saves and tracks it. The setters change the event in place, and only a non-custom
 * period replaces it with the one the store returns.
 */
package com.torlera.core.presenters;

import app.contract.FilterView2;
import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.QuotationFilterStore;

import com.torlera.core.helpers.converters.DateUtils;
import com.torlera.core.helpers.converters.QuotationFilterConverter2;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.views.QuotationFilterDisplayItem;
import com.torlera.core.services.ShoppingCartService;

/**
 * Orchestrates quotation filter period, activity options and search term.
 */
public class QuotationFilterPresenterImpl implements QuotationFilterView {
    private final FilterView2 view;
    private final QuotationFilterStore store;
    private final QuotationFilterConverter2 converter;
    private final ShoppingCartService cartService;
    private QuotationFilterEvent filterEvent;

    public QuotationFilterPresenterImpl(FilterView2 view, QuotationFilterStore store, QuotationFilterConverter2 converter, ShoppingCartService cartService) {
        this.view = view;
        this.store = store;
        this.converter = converter;
        this.cartService = cartService;
    }

    private long periodToMillis() {
        return DateUtils.parseToMillis(filterEvent.getPeriodTo(), "yyyy-MM-dd");
    }

    private long periodFromMillis() {
        return DateUtils.parseToMillis(filterEvent.getPeriodFrom(), "yyyy-MM-dd");
    }

    private String periodFor(boolean activeFilter) {
        return activeFilter ? filterEvent.getPeriodFrom() : filterEvent.getPeriodTo();
    }

    private long nowMillis() {
        return new org.joda.time.DateTime().getMillis();
    }

    private long twelveMonthsAgoMillis() {
        return new org.joda.time.DateTime()
                .minusMonths(12)
                .getMillis();
    }

    @Override
    public void selectPeriod(String periodType) {
        filterEvent.setPeriodType(periodType);
        // A custom period shows both dates and refreshes both picker ranges. showCounts gets the
        // start picker's range, from twelve months ago to the end date. showTotals gets the end
        // picker's range, from the start date to now. These are the same pairs pickDate uses.
        if ("PERIOD_OPTION_CUSTOM".equals(periodType)) {
            String fromValue = filterEvent.getPeriodFrom();
            String toValue = filterEvent.getPeriodTo();
            String fromDate = DateUtils.reformatDate(fromValue, "yyyy-MM-dd");
            String toDate = DateUtils.reformatDate(toValue, "yyyy-MM-dd");
            view.showRange(fromDate, toDate, fromValue, toValue);
            view.showCounts(twelveMonthsAgoMillis(), periodToMillis());
            view.showTotals(periodFromMillis(), nowMillis());
        } else {
            view.resetFilter();
            // The store returns the event to keep, which then replaces the field.
            this.filterEvent = store.applyPeriod(filterEvent);
        }
    }

    @Override
    public void setFilter(QuotationFilterEvent filterEvent) {
        // A null argument starts from an empty event.
        if (filterEvent != null) {
            this.filterEvent = filterEvent;
        } else {
            this.filterEvent = new QuotationFilterEvent();
        }
        QuotationFilterDisplayItem filterDisplayItem = converter.createDisplayItem(this.filterEvent);
        view.showFilter(filterDisplayItem);
        // Replays the display item's period and both activity checkboxes through the normal
        // handlers. Both option keys must be in the map, or get yields null and isChecked throws.
        selectPeriod(filterDisplayItem.getSelectedPeriod());
        setActivityOption("ACTIVITY_OPTION_ACTIVE", filterDisplayItem.getActivityOptions().get("ACTIVITY_OPTION_ACTIVE").isChecked());
        setActivityOption("ACTIVITY_OPTION_INACTIVE", filterDisplayItem.getActivityOptions().get("ACTIVITY_OPTION_INACTIVE").isChecked());
    }

    @Override
    public void pause() {

    }

    @Override
    public void pickDate(boolean activeFilter) {
        String periodDate = periodFor(activeFilter);
        // true edits the start date, bounded by twelve months ago and the end date. false edits
        // the end date, bounded by the start date and now.
        long minDate = activeFilter ? twelveMonthsAgoMillis() : periodFromMillis();
        long maxDate = activeFilter ? periodToMillis() : nowMillis();
        view.showSearch(periodDate, minDate, maxDate, activeFilter, LocalizedStrings.translate("order_history_search_select_date"), LocalizedStrings.translate("common_ok"), LocalizedStrings.translate("STR_Cancel"));
    }

    @Override
    public void destroy() {

    }

    @Override
    public void setPeriodFrom(String periodFrom) {
        filterEvent.setPeriodFrom(periodFrom);
        String fromDate = DateUtils.reformatDate(periodFrom, "yyyy-MM-dd");
        view.showOption(fromDate, true);
        // Only the end picker's range depends on the start date, so only showTotals is refreshed.
        // setPeriodTo likewise refreshes only showCounts.
        view.showTotals(periodFromMillis(), nowMillis());
    }

    @Override
    public void setSearchTerm(String searchTerm) {
        filterEvent.setSearchTerm(searchTerm);
    }

    @Override
    public void start() {
        cartService.addArticles("QuotationFilter");
    }

    @Override
    public void setPeriodTo(String periodTo) {
        filterEvent.setPeriodTo(periodTo);
        String toDate = DateUtils.reformatDate(periodTo, "yyyy-MM-dd");
        view.showOption(toDate, false);
        view.showCounts(twelveMonthsAgoMillis(), periodToMillis());
    }

    @Override
    public void applyFilter() {
        // At least one of active or inactive must be on. With both false only a message appears
        // and nothing is posted or saved. Otherwise the steps run in order: post to the bus, save,
        // track, then view.applyFilter.
        if (!filterEvent.isShowActive() && !filterEvent.isShowInactive()) {
            view.showSummaryLine(LocalizedStrings.translate("quotation_filter_no_activity_title"),
                    LocalizedStrings.translate("quotation_filter_no_activity_message"),
                    LocalizedStrings.translate("common_ok"));
        } else {
            EventBus2.getDefault().post(filterEvent);
            store.saveSettings(filterEvent);
            cartService.trackFilterQuotations(store.normalizedSearchTerm(filterEvent),
                    filterEvent.getPeriodType(),
                    store.statusLabel(filterEvent));
            view.applyFilter();
        }
    }

    @Override
    public void setActivityOption(String optionId, boolean selected) {
        // Unknown option ids are ignored.
        if ("ACTIVITY_OPTION_ACTIVE".equals(optionId)) {
            filterEvent.setShowActive(selected);
        } else if ("ACTIVITY_OPTION_INACTIVE".equals(optionId)) {
            filterEvent.setShowInactive(selected);
        }
    }
}
