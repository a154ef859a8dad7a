/*
 * Turns order state strings into display text and a theme colour. getStatus combines
 * getOrderStateText and getStatusColor into a Status, and getLastOrderDetailsText fills a
 * localized template with the order date. States are matched as exact strings, and each switch
 * sends unknown states to a default branch instead of failing.
 */
package app.support;

import app.tracking.ThemeColors;

import com.torlera.core.models.views.Status;

import java.text.MessageFormat;

public class OrderStatusPresenter {

    private final ThemeColors colorProvider;

    public OrderStatusPresenter(ThemeColors colorProvider) {
        this.colorProvider = colorProvider;
    }

    public static String getLastOrderDetailsText(final String orderState, final String orderDate) {
        // A null orderState throws NullPointerException, since a switch on a String dereferences
        // it; this method has no null check.
        switch (orderState) {
            case "NEW":
            case "RECEIVED":
            case "IN_PROGRESS":
                // MessageFormat puts orderDate into any {0} placeholder of the translated
                // template.
                return MessageFormat.format(
                        LocalizedStrings.translate("last_order_details_long_text"), orderDate);
            case "SHIPPED":
            case "PARTLY_DELIVERED":
                return MessageFormat.format(
                        LocalizedStrings.translate("last_order_details_shipping_text"),
                        orderDate);
            // Every other state, such as DELIVERED or CANCELED, gets the short text.
            default:
                return MessageFormat.format(
                        LocalizedStrings.translate("last_order_details_short_text"),
                        orderDate);
        }
    }

    public String getStatusColor(final String orderState) {
        // Throws on a null orderState, the same as getLastOrderDetailsText.
        switch (orderState) {
            case "PAYMENT_FAILED":
            case "NEW":
            case "CANCELED":
            case "COMPLETED":
                return this.colorProvider.getDisabledColor();
            case "IN_PROGRESS":
            case "RECEIVED":
            case "PARTLY_DELIVERED":
                return this.colorProvider.getFontFamily();
            // Every unlisted state, such as SHIPPED or DELIVERED, gets the accent colour.
            default:
                return this.colorProvider.getAccentColor();
        }
    }

    public String getOrderStateText(final String orderState, boolean isEmployeeInfoVisible) {
        if (orderState == null) {
            return "";
        } else {
            switch (orderState) {
                case "NEW":
                    return LocalizedStrings.translate("order_state_new");
                case "PAYMENT_FAILED":
                    return LocalizedStrings.translate("order_state_payment_failed");
                case "RECEIVED":
                    return LocalizedStrings.translate("order_state_received");
                case "IN_PROGRESS":
                    return LocalizedStrings.translate("order_state_in_progress");
                case "CANCELED":
                    return LocalizedStrings.translate("order_state_canceled");
                case "DELIVERED":
                    return LocalizedStrings.translate("order_state_delivered");
                // Only these three states switch to employee-specific keys when
                // isEmployeeInfoVisible is true; all other states ignore the flag.
                case "DELIVERED_INVOICED":
                    return LocalizedStrings.translate(
                            isEmployeeInfoVisible ? "order_state_invoiced_employee" : "order_state_invoiced");
                case "DELIVERED_NOINVOICED":
                    return LocalizedStrings.translate(
                            isEmployeeInfoVisible ? "order_state_noinvoiced_employee" : "order_state_noinvoiced");
                case "PARTLY_DELIVERED":
                    return LocalizedStrings.translate(
                            isEmployeeInfoVisible ? "order_state_partly_delivered_employee" : "order_state_partly_delivered");
                case "PICKED_UP":
                    return LocalizedStrings.translate("order_state_picked_up");
                case "SHIPPED":
                    return LocalizedStrings.translate("order_state_shipped");
                // Unknown states, including COMPLETED, show the completed text.
                default:
                    return LocalizedStrings.translate("order_state_completed");
            }
        }
    }

    public Status getStatus(final String orderState, boolean isEmployeeInfoVisible) {
        // getOrderStateText returns "" for a null state, but getStatusColor then throws, so a null
        // state fails here.
        final String statusLabel = getOrderStateText(orderState, isEmployeeInfoVisible);
        final String color = getStatusColor(orderState);

        return new Status(statusLabel, color);
    }
}
