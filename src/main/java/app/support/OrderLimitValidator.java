/*
 * Checks a shopping cart against the order value limits in the login settings and returns each
 * violation as an OrderLimitError. Every collected item's unit price is checked against the
 * single-article bounds and its line total against the position bounds. The total net price with
 * shipping is then checked against the order bounds. The approval settings can then discard every
 * error, so an empty result means either no violation or a bypass.
 */
package app.support;

import com.torlera.core.models.presenters.OrderLimitError;
import com.torlera.core.models.presenters.OrderLimitError.ErrorType;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.LoginResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderLimitValidator {

    public List validateOrderLimits(
            GetShoppingCartResponse getShoppingCartResponse, LoginResponse loginResponse) {

        final List<OrderLimitError> errors = new ArrayList<>();
        final double totalPrice =
                CartTotals.getTotalNetPriceWithShipping(getShoppingCartResponse);
        double minimumPrice =
                loginResponse.getSettings().getOrderValueLimits().getSingleArticleValueMinimum();
        double maximumPrice =
                loginResponse.getSettings().getOrderValueLimits().getSingleArticleValueMaximum();
        double minimumRowPrice =
                loginResponse.getSettings().getOrderValueLimits().getOrderItemValueMinimum();
        double maximumRowPrice =
                loginResponse.getSettings().getOrderValueLimits().getOrderItemValueMaximum();
        double minimumBasketPrice =
                loginResponse.getSettings().getOrderValueLimits().getOrderValueMinimum();
        double maximumBasketPrice =
                loginResponse.getSettings().getOrderValueLimits().getOrderValueMaximum();

        for (GetShoppingCartResponse.BaseItem item :
                CartTotals.collectItems(getShoppingCartResponse)) {
            final double itemPrice = item.getPrice();
            // Example: price 2.5 and count 4 give a line total of 10.0, which is checked against
            // the position limits while 2.5 is checked against the article limits.
            final double lineTotal = itemPrice * item.getCount();

            // Each check is independent, so one item can add several errors.
            if (isBelowMinimum(item.getPrice(), minimumPrice)) {
                errors.add(
                        new OrderLimitError()
                                .setName(item.getName())
                                .setValue(minimumPrice)
                                .setErrorType(ErrorType.SINGLE_ARTICLE_MINIMUM));
            }

            if (isExceedingMaximum(item.getPrice(), maximumPrice)) {
                errors.add(
                        new OrderLimitError()
                                .setName(item.getName())
                                .setValue(maximumPrice)
                                .setErrorType(ErrorType.SINGLE_ARTICLE_MAXIMUM));
            }

            if (isBelowMinimum(lineTotal, minimumRowPrice)) {
                errors.add(
                        new OrderLimitError()
                                .setName(item.getName())
                                .setValue(minimumRowPrice)
                                .setErrorType(ErrorType.CART_POSITION_MINIMUM));
            }

            if (isExceedingMaximum(lineTotal, maximumRowPrice)) {
                errors.add(
                        new OrderLimitError()
                                .setName(item.getName())
                                .setValue(maximumRowPrice)
                                .setErrorType(ErrorType.CART_POSITION_MAXIMUM));
            }
        }

        // Order-level errors carry no name because they refer to the whole basket.
        if (isBelowMinimum(totalPrice, minimumBasketPrice)) {
            errors.add(
                    new OrderLimitError()
                            .setValue(minimumBasketPrice)
                            .setErrorType(ErrorType.ORDER_MINIMUM));
        }

        if (isExceedingMaximum(totalPrice, maximumBasketPrice)) {
            errors.add(
                    new OrderLimitError()
                            .setValue(maximumBasketPrice)
                            .setErrorType(ErrorType.ORDER_MAXIMUM));
        }

        // A bypass returns a new empty list instead of the collected errors.
        return isApprovalBypassed(loginResponse, errors.size()) ? new ArrayList<>() : errors;
    }

    // A limit of -1 or less means the limit is not set.
    boolean isExceedingMaximum(final double value, final double maximum) {
        // The comparison is strict, so a value equal to the maximum passes: with a maximum of 100,
        // 100 passes and 100.01 fails.
        return maximum > -1 && value > maximum;
    }

    boolean isBelowMinimum(final double value, final double minimum) {
        // Also strict, so a value equal to the minimum passes. A limit of -0.5 still counts as set
        // because it is above -1.
        return minimum > -1 && value < minimum;
    }

    boolean isApprovalBypassed(final LoginResponse loginResponse, final int errorCount) {
        // Without an approval defined, the result is false. With one, alwaysApproveBasket bypasses
        // and a "DEFAULT" workflow never does. Any other workflow bypasses only when errorCount is
        // above 0, so validateOrderLimits returns an empty list in that setup whether or not any
        // limit was broken.
        return loginResponse.getSettings().isApprovalDefined()
                && loginResponse.getSettings().isAlwaysApproveBasket()
                ? true
                : loginResponse.getSettings().isApprovalDefined()
                && "DEFAULT".equals(
                loginResponse.getSettings().getApprovalWorkFlowType())
                ? false
                : loginResponse.getSettings().isApprovalDefined() && errorCount > 0
                ? true
                : false;
    }
}
