/*
 * Maps exceptions to localized error texts for subscription screens and formats some subscription
 * values for display. toErrorText asks four helpers for a category, title, description and retry
 * text and packs them into an ErrorText. Each helper tests the throwable with instanceof and falls
 * back to a generic key. A null throwable matches no test, so it always gets the generic texts.
 */
package app.support;

import app.exception.CartSummaryBuilder;
import app.exception.InsufficientStockException;
import app.exception.OrderQuantityException;
import app.exception.PackagingException;
import app.exception.PackagingNotAvailableException;
import app.exception.SubscriptionInProgressException;
import app.exception.SubscriptionNotFoundException;

import com.torlera.core.models.services.helpers.Subscriptor;
import com.torlera.core.models.views.ErrorText;

import java.text.MessageFormat;

public abstract class ErrorMessages {


    /**
     * Only CartSummaryBuilder gets its own title; every other throwable shares the generic title.
     */
    static String errorTitle(Throwable e) {
        if (e instanceof CartSummaryBuilder) {
            return LocalizedStrings.translate("subscription_detail_error_title_empty_cart");
        }
        else {
            // default / unknown error
            return LocalizedStrings.translate("subscription_detail_error_title");
        }
    }

    /**
     * The not-found check runs first, so it wins for a throwable that would also match the
     * empty-cart case.
     */
    static String errorDescription(Throwable e) {
        if (e instanceof SubscriptionNotFoundException) {
            return LocalizedStrings.translate("subscription_detail_error_description_not_found");
        }
        else
            if (e instanceof CartSummaryBuilder) {
            return LocalizedStrings.translate("subscription_detail_error_description_empty_cart");
        } else {
            return LocalizedStrings.translate("subscription_detail_error_description_unknown");
        }
    }


    /**
     * These category strings are passed into ErrorText as they are, not translated.
     */
    static String errorCategory(Throwable e) {
        if (e instanceof CartSummaryBuilder) {
            return "ecommerce_shopcart";
        } else {
            return "web_warning";
        }
    }


    static public ErrorText toErrorText(Throwable e) {
        String category = errorCategory(e);
        String title = errorTitle(e);
        String description = errorDescription(e);
        // For CartSummaryBuilder the retry message is null, so the ErrorText carries no retry text
        // in that case.
        String retryMessage = tryAgainDescription(e);

        return new ErrorText(category, title, description, retryMessage);
    }

    static String tryAgainDescription(Throwable e) {
        if (e instanceof CartSummaryBuilder) {
            return null;
        } else {
            return LocalizedStrings.translate("STR_CONFIG_REQUIRED_TRY_AGAIN");
        }
    }



    /**
     * A rhythm above 1 is inserted into the localized placeholder with MessageFormat, for example
     * 3 fills the placeholder's argument with 3. A rhythm of 1, 0 or any negative value yields the
     * plain weekly text.
     */
    static public String formatRhythm(int rhythm) {
        String text;
        if(rhythm > 1) {
            text = MessageFormat.format(LocalizedStrings.translate("subscription_rhythm_placeholder"), rhythm);
        }
        else {
            // rhythm of 1 or less
            text = LocalizedStrings.translate("weekly");
        }
        return text;
    }

    /**
     * The first instanceof that matches decides the text. If one of these exception types extends
     * another, its position in the chain matters.
     */
    static public String updateItemErrorMessage(Throwable error) {
        String trans;
        if (error instanceof SubscriptionInProgressException) {
            trans = LocalizedStrings.translate("subscription_update_item_error_progressed");
        }else if(error instanceof PackagingException){
            trans = LocalizedStrings.translate("subscription_update_item_error_packaging");
        } else if(error instanceof PackagingNotAvailableException){
            trans = LocalizedStrings.translate("subscription_update_item_error_packaging_not_available");
        } else if(error instanceof InsufficientStockException){
            trans = LocalizedStrings.translate("subscription_update_item_error_insufficient_stock");
        } else if(error instanceof OrderQuantityException){
            trans = LocalizedStrings.translate("subscription_update_item_error_minimum_quantity");
        } else{
            trans = LocalizedStrings.translate("subscription_update_item_error_unknown");
        }
        return trans;
    }

    /**
     * Each present part is followed by a space and the result is trimmed. With salutation "Mr", no
     * first name and last name "Smith", the builder holds "Mr Smith" and trimming removes nothing.
     * Without a last name, the trailing space is removed.
     */
    static public String formatFullName(Subscriptor s) {
        StringBuilder b = new StringBuilder();
        if (s.getSalutation() != null) {
            b.append(s.getSalutation());
            b.append(" ");
        }
        if (s.getFirstName() != null) {
            b.append(s.getFirstName());
            b.append(" ");
        }
        if (s.getLastName() != null) {
            b.append(s.getLastName());
        }
        return b.toString().trim();
    }

}
