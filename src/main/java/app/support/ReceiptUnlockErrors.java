/*
 * Maps receipt unlock failures, by exception type, to what the app shows and tracks: an ErrorText
 * for dialogs, a tracking code and a translated message. Unmatched throwables, null included, fall
 * to an unknown entry in each method.
 */
package app.support;

import app.exception.CentralBillingException;
import app.exception.NotFoundException;
import app.exception.NotSupportedException;
import app.exception.SelfBillingException;
import app.exception.TooManyMistrialsException;
import com.torlera.core.models.views.ErrorText;

public abstract class ReceiptUnlockErrors {
    /**
     * Builds both keys from one prefix; for example, NotFoundException yields
     * receipt_detail_unlock_error_not_found_title and the matching _message key.
     * TooManyMistrialsException and NotSupportedException have no branch here and get the unknown
     * text, unlike in the other two methods.
     */
    public static ErrorText toErrorText(Throwable throwable) {
        String keyPrefix;

        if (throwable instanceof NotFoundException) {
            keyPrefix = "receipt_detail_unlock_error_not_found";
        } else if (throwable instanceof SelfBillingException) {
            keyPrefix = "receipt_detail_unlock_error_self_billing";
        } else if (throwable instanceof CentralBillingException) {
            keyPrefix = "receipt_detail_unlock_error_central_billing";
        } else {
            keyPrefix = "receipt_detail_unlock_error_unknown";
        }

        return new ErrorText(
                "web_warning",
                LocalizedStrings.translate(keyPrefix + "_title"),
                LocalizedStrings.translate(keyPrefix + "_message")
        );
    }

    /**
     * Returns a fixed tracking code with no translation; for example, TooManyMistrialsException
     * gives error-mistrials.
     */
    public static String errorCode(Throwable throwable) {
        if (throwable instanceof NotFoundException) {
            return "error-not-found";
        } else if (throwable instanceof SelfBillingException) {
            return "error-self_billing";
        } else if (throwable instanceof CentralBillingException) {
            return "error-central-billing";
        } else if (throwable instanceof TooManyMistrialsException) {
            return "error-mistrials";
        } else if (throwable instanceof NotSupportedException) {
            return "error-not-supported";
        } else {
            return "error-unknown";
        }
    }

    /**
     * Covers the same five types as errorCode but returns a translated sentence from the
     * unlock_invoices keys.
     */
    public static String errorMessage(Throwable throwable) {
        if (throwable instanceof NotFoundException) {
            return LocalizedStrings.translate("unlock_invoices_error_invoice_not_found");
        } else if (throwable instanceof SelfBillingException) {
            return LocalizedStrings.translate("unlock_invoices_error_self_billing");
        } else if (throwable instanceof CentralBillingException) {
            return LocalizedStrings.translate("unlock_invoices_error_central_billing");
        } else if (throwable instanceof TooManyMistrialsException) {
            return LocalizedStrings.translate("unlock_invoices_error_too_many_mistrials");
        } else if (throwable instanceof NotSupportedException) {
            return LocalizedStrings.translate("unlock_invoices_error_invoice_not_supported");
        } else {
            return LocalizedStrings.translate("unlock_invoices_error_unknown");
        }
    }
}
