/*
 * Runs a chat list screen synchronously, with no background work. start loads the sorted chats and
 * shows either an empty-state error or the list. showOverview shows the disclaimer dialog until
 * acceptDisclaimer stores "1" under the disclaimer key; a missing value defaults to "0", so the
 * dialog appears until then. Creating or opening a chat passes its id and sender id to the view's
 * showWarning. Deleting removes each chat and then reloads the list.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;

import com.torlera.core.models.database.Chat;
import com.torlera.core.models.views.ChatDisplayItem;
import com.torlera.core.models.views.DialogText;
import com.torlera.core.models.views.ErrorText;
import com.torlera.core.services.ShoppingCartService;

import app.shop2.ChatCreator;
import app.shop2.ChatListLoader;
import app.shop2.ChatRemover;

import app.tracking.SecureStorage;

import app.contract.NotificationView;

import java.util.List;

public class ChatOverviewPresenter implements ChatOverviewView {

    private final NotificationView view;
    private final ShoppingCartService shoppingCartService;
    private final SecureStorage secureStorage;
    private final ChatListLoader chatListLoader;
    private final ChatCreator chatCreator;
    private final ChatRemover chatRemover;

    public ChatOverviewPresenter(final NotificationView view,
                                 final ShoppingCartService shoppingCartService,
                                 final SecureStorage secureStorage,
                                 final ChatListLoader chatListLoader,
                                 final ChatCreator chatCreator,
                                 final ChatRemover chatRemover) {
        this.view = view;
        this.shoppingCartService = shoppingCartService;
        this.secureStorage = secureStorage;
        this.chatListLoader = chatListLoader;
        this.chatCreator = chatCreator;
        this.chatRemover = chatRemover;
    }

    /**
     * ChatOverviewView
     */

    @Override
    public void showOverview() {
        view.showMessage(LocalizedStrings.translate("chat_overview_title"));
        view.showInfo(LocalizedStrings.translate("chat_overview_new_chat_title"));
        // Only the exact value "0" brings up the dialog; any other stored value counts as
        // accepted.
        if ("0".equals(secureStorage.get("preferences_chat_bot_risk_disclaimer_accepted", "0"))) {
            DialogText dialog = new DialogText(
                    LocalizedStrings.translate("chat_bot_disclaimer_title"),
                    LocalizedStrings.translate("chat_bot_disclaimer_message"),
                    LocalizedStrings.translate("STR_Confirm"),
                    LocalizedStrings.translate("STR_Cancel")
            );
            view.showDialog(dialog);
        }
    }

    @Override
    public void acceptDisclaimer() {
        secureStorage.put("preferences_chat_bot_risk_disclaimer_accepted", "1");
    }

    @Override
    public void openNewChat() {
        final Chat chat = chatCreator.createChat();
        view.showWarning(chat.getId(), chat.getSenderId());
    }

    @Override
    public void deleteChats(List<ChatDisplayItem> items) {
        // Deletes one chat at a time and refreshes once after the loop. An empty list still
        // triggers a refresh.
        for (final ChatDisplayItem item : items) {
            chatRemover.deleteChat(item.getId());
        }
        refreshChatList();
    }

    @Override
    public void openChat(final ChatDisplayItem chat) {
        view.showWarning(chat.getId(), chat.getSenderId());
    }

    void refreshChatList() {
        final List chats = chatListLoader
                .loadSortedChats();
        // With no chats only the error text is shown. Otherwise the view's notifications are
        // cleared before the new list is passed in.
        if (chats.isEmpty()) {
            ErrorText errorText = new ErrorText(
                    "com_group_bubble_b",
                    LocalizedStrings.translate("chat_overview_no_chats_title"),
                    LocalizedStrings.translate("chat_overview_no_chats_description")
            );
            view.showError(errorText);
        } else {
            view.clearNotifications();
            view.showNotifications(chats);
        }
    }

    /**
     * BaseView
     */

    @Override
    public void start() {
        shoppingCartService.addArticles("ChatOverview");
        refreshChatList();
    }

    /**
     * No subscriptions are held, so pause and destroy have nothing to release.
     */
    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
