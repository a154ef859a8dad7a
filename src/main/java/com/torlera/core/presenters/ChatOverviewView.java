/*
 * Chat list actions on top of BaseView: show the overview, accept the disclaimer, and start, open
 * or bulk-delete chats.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.ChatDisplayItem;

import java.util.List;

public interface ChatOverviewView extends BaseView {
    void showOverview();

    void acceptDisclaimer();

    void openNewChat();

    void openChat(final ChatDisplayItem chat);

    void deleteChats(final List<ChatDisplayItem> chats);
}
