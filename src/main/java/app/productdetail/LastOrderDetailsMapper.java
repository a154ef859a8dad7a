/*
 * Builds the last-order panel from a last-order response under view type 10. The order date is
 * reformatted and combined with the order state into a description by OrderStatusPresenter. The
 * panel also stores the hmac, requisition number, state and days since the order. isOrderValid
 * decides from the status code and state whether the response counts as valid, and apply lets
 * RxJava call createLastOrderDetails.
 */
package app.productdetail;

import io.reactivex.functions.Function;
import app.support.OrderStatusPresenter;

import com.torlera.core.helpers.converters.DateUtils;
import com.torlera.core.models.services.GetLastOrderDetailsResponse;
import com.torlera.core.models.views.BetterProductDetailDisplayItem;

public class LastOrderDetailsMapper implements Function {

    public BetterProductDetailDisplayItem.LastOrderDetailsDisplayItem createLastOrderDetails(
            GetLastOrderDetailsResponse lastOrderResponse
    ) {
        BetterProductDetailDisplayItem.LastOrderDetailsDisplayItem item = new BetterProductDetailDisplayItem.LastOrderDetailsDisplayItem();
        String rawLastOrderDate = lastOrderResponse.getLastOrderDate();
        String reformattedDate = DateUtils.reformatDate(rawLastOrderDate, "yyyy-MM-dd");
        String description = OrderStatusPresenter.getLastOrderDetailsText(lastOrderResponse.getOrderState(), reformattedDate);

        item
                .setDescription(description)
                .setHmac(lastOrderResponse.getHmac())
                .setRequisitionNumber(lastOrderResponse.getRequisitionNumber())
                .setOrderState(lastOrderResponse.getOrderState())
                .setDaysAgo(app.support.DateUtils.daysBetween(lastOrderResponse.getLastOrderDate(), "yyyy-MM-dd"))
                .setViewType(10)
                .setViewIdentifier(String.valueOf(10));

        return item;
    }

    public boolean isOrderValid(GetLastOrderDetailsResponse orderResponse) {
        String orderState = orderResponse.getOrderState();
        boolean isStatusValid = "OK".equals(orderResponse.getStatusCode());
        // The comparisons are case-sensitive and a null state passes them, so "OK" with a null
        // state is valid, while a null status code never is.
        boolean isStateValid = !"CANCELED".equals(orderState)
                && !"PAYMENT_FAILED".equals(orderState);

        return isStatusValid && isStateValid;
    }

    @Override
    public Object apply(Object obj) {
        return createLastOrderDetails((GetLastOrderDetailsResponse) obj);
    }
}
