/*
 * Builds the payment result screen from an order number and a success flag, choosing icon, colour,
 * heading, text and button for each outcome. It keeps both values for later tracking and for the
 * primary button. showResult should run first: before it, succeeded is false and orderId is null,
 * so tracking reports "failure".
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.ReceiptPaymentResult;
import com.torlera.core.services.ShoppingCartService;
import app.tracking.ThemeColors;
import app.support.LocalizedStrings;
import app.contract.ReceiptPaymentView;

import java.text.MessageFormat;

public class ReceiptPaymentResultPresenter implements ReceiptPaymentResultView {

    private final ReceiptPaymentView view;
    private final ThemeColors colorScheme;
    private final ShoppingCartService tracker;
    boolean succeeded;
    String orderId;

    public ReceiptPaymentResultPresenter(
            final ReceiptPaymentView view,
            final ThemeColors colorScheme,
            final ShoppingCartService tracker) {
        this.view = view;
        this.colorScheme = colorScheme;
        this.tracker = tracker;
    }

    @Override
    public void showResult(String orderNumber, boolean isSuccess) {
        orderId = orderNumber;
        succeeded = isSuccess;

        String icon = isSuccess ? "interface_circle_tick" : "interface_circle_cross";
        String iconColor = isSuccess ? colorScheme.getSuccessColor() : colorScheme.getSecondaryColor();
        String title = LocalizedStrings.translate(isSuccess ? "receipt_payment_heading_success" : "receipt_payment_heading_failure");

        // MessageFormat puts orderNumber into the {0} placeholder of the translated text, and
        // single quotes in that text act as escapes. Example: with order "4711", the text shows
        // "4711" where {0} stood.
        String message = isSuccess
                ? MessageFormat.format(LocalizedStrings.translate("receipt_payment_message_success"), orderNumber)
                : LocalizedStrings.translate("receipt_payment_message_failure");

        String button = LocalizedStrings.translate(isSuccess ? "order_success_back_home" : "STR_CONFIG_REQUIRED_TRY_AGAIN");
        String buttonStyle = isSuccess ? "ctaButtonSecondary" : "ctaButton";

        view.showPaymentResult(new ReceiptPaymentResult()
                .setIcon(icon)
                .setIconColor(iconColor)
                .setHeading(title)
                .setText(message)
                .setButtonLabel(button)
                .setButtonStyle(buttonStyle));
    }

    @Override
    public void trackScreen() {
        tracker.addArticles("ReceiptPaymentResult", succeeded ? "success" : "failure");
    }

    @Override
    public void onPrimaryAction() {
        // On success the primary button leaves through showPaymentDone. On failure, where the
        // button reads try again, the stored order ID is passed to view.showReceiptNumber.
        if (succeeded) {
            view.showPaymentDone();
        } else {
            view.showReceiptNumber(orderId);
        }
    }

}
