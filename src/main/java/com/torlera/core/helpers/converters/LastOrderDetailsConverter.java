/*
 * Converts a last order details response into the view model for a product detail. Only an OK
 * status with an order state other than CANCELED or PAYMENT_FAILED counts as ordered. For such
 * orders, the date string is parsed as yyyy-MM-dd and reformatted in the default locale, the order
 * state picks one of three translated text templates, and days ago is computed from the raw date
 * string.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetLastOrderDetailsResponse;
import com.torlera.core.models.views.ProductDetailDisplayItem.LastOrderDetails;
import io.reactivex.functions.Function;
import app.support.DateUtils;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import static app.support.LocalizedStrings.translate;

public class LastOrderDetailsConverter implements Function<GetLastOrderDetailsResponse,LastOrderDetails> {
    private static final String FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    private static final Logger log = Logger.getLogger(LastOrderDetailsConverter.class.getName());

    public LastOrderDetails toLastOrderDetails(GetLastOrderDetailsResponse lastOrderDetails) {
        LastOrderDetails item = new LastOrderDetails();
        // Any other status code returns an item marked not ordered with no other fields set.
        if ("OK".equals(lastOrderDetails.getStatusCode())) {
            String orderState = lastOrderDetails.getOrderState();
            if ("CANCELED".equals(orderState) || "PAYMENT_FAILED".equals(orderState)) {
                item.setOrdered(false);
            } else {
                item.setOrdered(true);
                item.setHmac(lastOrderDetails.getHmac());
                item.setRequisitionNumber(lastOrderDetails.getRequisitionNumber());
                // The parsed date is reformatted in the MEDIUM style of the default locale.
                DateFormat dateFormat = new SimpleDateFormat(FORMAT_YYYY_MM_DD, Locale.getDefault());
                String timeString = "";
                try {
                    Date dateParse = dateFormat.parse(lastOrderDetails.getLastOrderDate());
                    timeString = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(dateParse);
                } catch (ParseException e) {
                    log.log(Level.SEVERE, e.toString(), e);
                }
                int state;
                // orderState must be non-null here, because a switch on a null String throws
                // NullPointerException.
                switch (orderState) {
                    case "SHIPPED":
                        state = 0;
                        break;
                    case "IN_PROGRESS":
                        state = 1;
                        break;
                    case "RECEIVED":
                        state = 2;
                        break;
                    case "NEW":
                        state = 3;
                        break;
                    case "PARTLY_DELIVERED":
                        state = 4;
                        break;
                    default:
                        state = -1;
                        break;
                }
                String text;
                // SHIPPED and PARTLY_DELIVERED use the shipping text, IN_PROGRESS, RECEIVED and
                // NEW use the long text, and any other state uses the short text. timeString is
                // passed as argument 0 to MessageFormat.
                switch (state) {
                    case 0:
                    case 4:
                        text = MessageFormat.format(translate("last_order_details_shipping_text"), timeString);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        text = MessageFormat.format(translate("last_order_details_long_text"), timeString);
                        break;
                    default:
                        text = MessageFormat.format(translate("last_order_details_short_text"), timeString);
                        break;
                }
                item.setDescription(text);
                item.setOrderState(orderState);
                // Days ago is computed from the raw response date string, not the reformatted one.
                item.setDaysAgo(DateUtils.daysBetween(lastOrderDetails.getLastOrderDate(), FORMAT_YYYY_MM_DD));
            }
        } else {
            item.setOrdered(false);
        }
        return item;
    }

    @Override
    public LastOrderDetails apply(GetLastOrderDetailsResponse source) {
        return toLastOrderDetails(source);
    }
}
