/*
 * Turns an order-history response into display rows, newest first. apply sorts the orders with
 * compareOrderDates and builds one item per order with number texts, date, status, price,
 * contact-point icon and buy-box flag. It then drops items whose date falls outside the filter
 * event's range when the filter is active.
 */
package com.torlera.core.helpers.converters;

import app.shop.BuyBoxTokenPresenter;
import app.support.ChannelIcons;
import app.support.LocalizedStrings;
import app.support.OrderStatusPresenter;
import app.support.PriceFormatter;
import app.support.SessionState;

import io.reactivex.functions.BiFunction;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.services.GetOrderHistoryOverviewResponse;
import com.torlera.core.models.views.OrderHistoryOverviewDisplayItem;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

public class OrderHistoryOverviewConverter implements BiFunction<GetOrderHistoryOverviewResponse, BusEvents.OrderHistoryFilterEvent, List<OrderHistoryOverviewDisplayItem>> {

	private final OrderStatusPresenter deliveryStatusHelper;

	public OrderHistoryOverviewConverter(OrderStatusPresenter deliveryStatusHelper) {
		this.deliveryStatusHelper = deliveryStatusHelper;
	}

	/**
	 * Looks the channel up in ChannelIcons.icons and falls back to the "OTHER" entry when the
	 * channel has no icon.
	 */
	private String getContactPointIcon(String contactPoint) {
		Map<String, String> icons = ChannelIcons.icons;
		String icon = icons.get(contactPoint);
		return icon == null ? icons.get("OTHER") : icon;
	}

	/**
	 * Both bounds are inclusive, so an order dated on filterFrom or on filterTo counts as in
	 * range.
	 */
	private boolean isInDateRange(LocalDate filterFrom, LocalDate filterTo, LocalDate orderDate) {
		return !orderDate.isBefore(filterFrom) && !orderDate.isAfter(filterTo);
	}

	/**
	 * Compares o2 to o1, which reverses the natural order so that later dates sort first. If
	 * either date fails to parse, the pair is treated as equal.
	 */
	private static int compareOrderDates(DateFormat dateFormat, GetOrderHistoryOverviewResponse.Order o1, GetOrderHistoryOverviewResponse.Order o2) {
		try {
			Date o2Date = dateFormat.parse(o2.getDate());
			Date o1Date = dateFormat.parse(o1.getDate());
			return o2Date.compareTo(o1Date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public List<OrderHistoryOverviewDisplayItem> apply(GetOrderHistoryOverviewResponse response, BusEvents.OrderHistoryFilterEvent orderHistoryFilterEvent) {
		// The customer type must equal "EMPLOYEE" exactly, case included, for the status presenter
		// to get true.
		boolean isEmployee = "EMPLOYEE".equals(SessionState.getLoginResponse().getSettings().getCustomerType());
		List<OrderHistoryOverviewDisplayItem> rows = new ArrayList<>();

		DateFormat transnetDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

		// newest orders first
		Collections.sort(response.getOrders(), (o1, o2) -> compareOrderDates(transnetDateFormat, o1, o2));

		boolean outsideDateRange;
		// Filtering needs a non-blank search term plus both dates. The term is not matched against
		// orders here; only the date range is applied.
		boolean isFilterActive = orderHistoryFilterEvent != null && orderHistoryFilterEvent.getSearchTerm() != null
				&& orderHistoryFilterEvent.getSearchTerm().trim().length() > 0
				&& orderHistoryFilterEvent.getDateFrom() != null
				&& orderHistoryFilterEvent.getDateTo() != null;

		String orderNumberText = LocalizedStrings.translate("order_overview_order_number");
		String requisitionNumberText = LocalizedStrings.translate("order_overview_requisition_number");

		for (GetOrderHistoryOverviewResponse.Order order : response.getOrders()) {
			OrderHistoryOverviewDisplayItem item = new OrderHistoryOverviewDisplayItem();
			// Only the first ERP order number is used. Without one, the number stays unset and the
			// text shows a canceled placeholder for state CANCELED, or a not-available one
			// otherwise.
			if (order.getErpOrderNumbers() != null && order.getErpOrderNumbers().size() > 0) {
				String erpOrderNumber = order.getErpOrderNumbers().get(0);
				item.setErpOrderNumber(erpOrderNumber);
				item.setErpOrderNumberText(MessageFormat.format(orderNumberText, erpOrderNumber));
			} else {
				item.setErpOrderNumberText(
						MessageFormat.format(
								orderNumberText,
								"CANCELED".equals(order.getState())
										? LocalizedStrings.translate("order_overview_order_number_canceled")
										: LocalizedStrings.translate("order_overview_order_number_not_available")
						));
			}
			item.setRequisitionNumber(order.getRequisitionNumber());
			// The requisition number is stored as given, but its text is set only when the number
			// is non-empty.
			if (order.getRequisitionNumber() != null && order.getRequisitionNumber().length() > 0) {
				item.setRequisitionNumberText(MessageFormat.format(requisitionNumberText, order.getRequisitionNumber()));
			}
			item.setOrderDate(DateUtils.reformatDate(order.getDate(), "yyyy-MM-dd"));
			item.setOrderState(order.getState());
			item.setDeliveryStatus(deliveryStatusHelper.getStatus(order.getState(), isEmployee));
			if (order.getNetValue() != null) {
				item.setNetValue(PriceFormatter.format(order.getNetValue().floatValue(), order.getCurrency()));
			}
			item.setPurchaser(order.getPurchaser());
			item.setCostCenter(order.getCostCenter());
			item.setHmac(order.getHmac());
			item.setOrderUuid(order.getOrderUuid());

			boolean eligibleForBuyBox = BuyBoxTokenPresenter.isEligibleForBuyBox(order.getContactPoint(), order.getState());
			item.setBuyBox(eligibleForBuyBox);

			if (order.getContactPoint() != null) {
				item.setContactPointIcon(getContactPointIcon(order.getContactPoint()));
			}

			// filter orders
			if (isFilterActive) {
				try {
					// The filter bounds are reparsed for every order. If any of the three strings
					// fails to parse, the order is kept.
					outsideDateRange = !isInDateRange(new LocalDate(transnetDateFormat.parse(orderHistoryFilterEvent.getDateFrom())),
							new LocalDate(transnetDateFormat.parse(orderHistoryFilterEvent.getDateTo())),
							new LocalDate(transnetDateFormat.parse(order.getDate())));
				} catch (ParseException e) {
					e.printStackTrace();
					outsideDateRange = false;
				}
			} else {
				outsideDateRange = false;
			}

			if (!outsideDateRange) {
				rows.add(item);
			}
		}

		return rows;
	}
}
