package com.torlera.core.presenters;

import com.torlera.core.models.views.CheckoutDisplayItem;
import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FileDisplayItem;

import java.util.Map;

/**
 * Checkout screen events: the list items and their files, the choice and text dialogs and the
 * continue button.
 */
public interface CheckoutContract extends BaseView {
    void init();
    void onItemClicked(final CheckoutDisplayItem checkoutDisplayItem);
    /**
     * Both choices come with the context key of the dialog that offered them.
     */
    void onItemChosen(final DisplayItem item, final String contextKey);
    void onChoiceSelected(final DisplayItem item, final String contextKey);
    void onTextConfirmed(final String text, final String contextKey);
    void onTextEntered(final String orderNumber);
    void onReferenceEntered(final String routeId);
    void onOrderTextEntered(final String orderText);
    void onNameEntered(final String phoneNumber);
    void onEmailEntered(final String email);
    void onDateSelected(final String deliveryDate);
    void onItemCleared();
    void onPrimaryAction();
    void onSecondaryAction();
    void onFileSelected(final FileDisplayItem fileDisplayItem);
    /**
     * The picked files are passed as a raw Map.
     */
    void onFilesAdded(final Map files);
    void onContinueClicked();
}
