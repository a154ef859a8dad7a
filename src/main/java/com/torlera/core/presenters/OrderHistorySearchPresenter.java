/*
 * Edits an order history filter and applies it. setFilterEvent seeds the filter from the given
 * event or a new one, and every later call reads and changes that one instance. Date pickers are
 * bounded from it: the start date between six months ago and the current end date, and the end
 * date between the current start date and today. onSearchButtonClicked posts the filter on the
 * event bus, saves it and tracks the search.
 */
package com.torlera.core.presenters;


import app.support.EventBus2;
import app.support.LocalizedStrings;
import app.support.OrderHistoryFilterStore;

import com.torlera.core.helpers.converters.DateUtils;
import com.torlera.core.helpers.converters.OrderHistoryFilterConverter;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.views.OrderHistoryFilterDisplayItem;
import com.torlera.core.services.ShoppingCartService;

public class OrderHistorySearchPresenter implements OrderHistoryView {
    private final app.contract.OrderHistoryView view;
    private final ShoppingCartService orderHistoryService;
    private final OrderHistoryFilterConverter displayConverter;
    private final OrderHistoryFilterStore filterMapper;
    /**
     * Null until setFilterEvent runs, so that call must come before any other handler here.
     */
    private BusEvents.OrderHistoryFilterEvent filter;

    public OrderHistorySearchPresenter(
            ShoppingCartService orderHistoryService, app.contract.OrderHistoryView view,
            OrderHistoryFilterConverter displayConverter, OrderHistoryFilterStore filterMapper) {
        this.orderHistoryService = orderHistoryService;
        this.view = view;
        this.displayConverter = displayConverter;
        this.filterMapper = filterMapper;
    }

    /**
     * Upper bound for a date picker: true gives the filter's parsed end date, false the current
     * time.
     */
    private long dateToMillis(boolean max) {
        return max ? DateUtils.parseToMillis(filter.getDateTo(), "yyyy-MM-dd") : new org.joda.time.DateTime().getMillis();
    }

    /**
     * Lower bound for a date picker: true gives six months before now, false the filter's parsed
     * start date.
     */
    private long dateFromMillis(boolean min) {
        return min ? new org.joda.time.DateTime().minusMonths(6).getMillis()
                : DateUtils.parseToMillis(filter.getDateFrom(), "yyyy-MM-dd");
    }

    /**
     * True picks the start date and false the end date, matching isStartDate everywhere else.
     */
    private String dateString(boolean isStartDate) {
        return isStartDate ? filter.getDateFrom() : filter.getDateTo();
    }

    /**
     * The converter receives the event as passed, so null reaches it when no event exists.
     * Applying the selected date type may replace filter with a resolved copy before the view
     * shows the filter.
     */
    @Override
    public void setFilterEvent(BusEvents.OrderHistoryFilterEvent event) {
        if (event != null)
            filter = event;
        else
            filter = new BusEvents.OrderHistoryFilterEvent();

        OrderHistoryFilterDisplayItem filterDisplayItem = displayConverter.from(event);

        filter.setSearchTermType(filterDisplayItem.getSearchTermType());

        onDateOptionSelected(filterDisplayItem.getSelectedDateType());

        view.showNote(LocalizedStrings.translate("order_history_search_apply_search"));

        view.showFilter(filterDisplayItem);
    }

    /**
     * The search term type is tracked only with a non-empty term; with an empty or null term, null
     * goes out in its place.
     */
    @Override
    public void onSearchButtonClicked() {
        EventBus2.getInstance().post(filter);

        view.showLoading();

        filterMapper.save(filter);

        boolean hasSearchTerm = filter.getSearchTerm() != null && filter.getSearchTerm().length() > 0;

        orderHistoryService.trackFilterOrderHistory(filter.getDateOptionType(), hasSearchTerm ? filter.getSearchTermType() : null);
    }

    /**
     * After a start date is picked, the end field's range is refreshed to run from that date
     * through now. After an end date is picked, the start field's range becomes six months ago
     * through that date.
     */
    @Override
    public void onDateSelected(String dateStr, boolean isStartDate) {
        if (isStartDate)
            filter.setDateFrom(dateStr);
        else
            filter.setDateTo(dateStr);

        String labelDate = DateUtils.reformatDate(dateStr, "yyyy-MM-dd");
        view.setFlag(labelDate, isStartDate);

        long minDate = dateFromMillis(!isStartDate);
        long maxDate = dateToMillis(!isStartDate);

        if (isStartDate) {
            view.showTotalRange(minDate, maxDate);
        } else {
            view.showDateRange(minDate, maxDate);
        }
    }

    /**
     * For the start field the range runs from six months ago to the current end date; for the end
     * field, from the current start date to now.
     */
    @Override
    public void onDateFieldClicked(boolean isStartDate) {
        String date = dateString(isStartDate);
        long minDate = dateFromMillis(isStartDate);
        long maxDate = dateToMillis(isStartDate);

        view.applyQuery(date, minDate, maxDate, isStartDate,
                LocalizedStrings.translate("order_history_search_select_date"),
                LocalizedStrings.translate("common_ok"),
                LocalizedStrings.translate("STR_Cancel"));
    }

    @Override
    public void start() {
        orderHistoryService.addArticles("OrderHistorySearch");
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onSearchTermTypeSelected(String searchType) {
        filter.setSearchTermType(searchType);
        view.showTitle(displayConverter.placeholderFor(searchType));
    }

    @Override
    public void onSearchTermChanged(String searchTerm) {
        filter.setSearchTerm(searchTerm);
    }

    /**
     * A custom option shows both dates and sets both pickers' ranges: the start field from six
     * months ago to the end date, and the end field from the start date to now. Other options
     * clear the list and let the store work out the dates.
     */
    @Override
    public void onDateOptionSelected(String group) {
        filter.setDateOptionType(group);

        String dateFrom = filter.getDateFrom();
        String dateTo = filter.getDateTo();

        if ("DATE_OPTION_CUSTOM".equals(group)) {
            String labelDateOne = DateUtils.reformatDate(dateFrom, "yyyy-MM-dd");
            String labelDateTwo = DateUtils.reformatDate(dateTo, "yyyy-MM-dd");
            view.showOrderSummary(labelDateOne, labelDateTwo, dateFrom, dateTo);

            long minDate = dateFromMillis(true);
            long maxDate = dateToMillis(true);
            view.showDateRange(minDate, maxDate);

            long totalMinDate = dateFromMillis(false);
            long totalMaxDate = dateToMillis(false);
            view.showTotalRange(totalMinDate, totalMaxDate);
        } else {
            view.clearList();
            // The field is swapped for the returned filter. Later onSearchButtonClicked() calls post and save
            // that instance.
            filter = filterMapper.resolveDates(filter);
        }
    }
}
