/*
 * Declares, on top of BaseView, what a chat screen can do: show text, messages, products, product
 * numbers and dialogs, run a message action, offer search options, and open a feedback form or
 * show its result by category and positive or negative rating.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.ChatMessageDisplayItem;

public interface ChatView
        extends BaseView {

    void showProductNumber(String productNumber);

    void performAction(ChatMessageDisplayItem.ActionItem item);

    void showText(String text);

    void showProduct(ChatMessageDisplayItem.ProductItem item);

    void showMessage(String message);

    void showFeedbackResult(ChatMessageDisplayItem.FeedbackType feedbackType, String category, boolean feedbackPositive);

    void showFeedbackForm(String categoryHead, String categoryName, String text, String ratingValue);

    void showOptions(String searchOnlineText, String searchAgentText, String searchInputText);

    void showDialog(String title, String message);
}
