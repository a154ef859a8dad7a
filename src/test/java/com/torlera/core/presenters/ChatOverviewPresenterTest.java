/*
 * Tests ChatOverviewPresenter with a real ChatListLoader and ChatRemover that share one fake for
 * the chat store and one for the message store, so deletions and reloads land in a single log per
 * store. The storage fake answers every get with the disclaimer flag a test sets. Loaded chats
 * reach the view through showNotifications.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.NotificationView;
import app.shop2.ChatListLoader;
import app.shop2.ChatRemover;
import app.tracking.ChatMessageStore;
import app.tracking.ChatStore;
import app.tracking.SecureStorage;
import com.torlera.core.helpers.converters.ChatDisplayItemConverter;
import com.torlera.core.models.database.Chat;
import com.torlera.core.models.views.ChatDisplayItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChatOverviewPresenterTest {
    private final Calls view = new Calls();
    private final Calls storage = new Calls();
    private final Calls chats = new Calls();
    private final Calls messages = new Calls();
    /**
     * The same remover is given to the loader and to the presenter, so the deletions of both
     * appear in the shared logs.
     */
    private final ChatRemover remover = new ChatRemover(Calls.fake(ChatStore.class, chats),
            Calls.fake(ChatMessageStore.class, messages));
    private final ChatOverviewPresenter presenter = new ChatOverviewPresenter(Calls.fake(NotificationView.class, view),
            null, Calls.fake(SecureStorage.class, storage),
            new ChatListLoader(Calls.fake(ChatStore.class, chats), remover, new ChatDisplayItemConverter()), null, remover);

    @Test
    public void disclaimerShowsUntilAcceptedAndIsStoredOnAccept() {
        // "0" must show the disclaimer dialog and "1" must not; accepting must store "1" as the
        // second argument of put.
        storage.answers.put("get", "0");
        presenter.showOverview();
        assertTrue(view.called("showDialog"));

        view.clear();
        storage.answers.put("get", "1");
        presenter.showOverview();
        assertFalse(view.called("showDialog"));

        presenter.acceptDisclaimer();
        assertEquals("1", storage.last("put")[1]);
    }

    @Test
    public void deletingReloadsNewestFirstDroppingEmptyChatsAndShowsTheEmptyStateWhenNoneAreLeft() {
        // Chat "1" has the older timestamp 100, chat "3" the newer 200, and chat "2" has no latest
        // message.
        List<Chat> stored = new ArrayList<>(List.of(
                new Chat().setId("1").setLatestMessage("old").setLatestMessageTimestamp(100),
                new Chat().setId("2"),
                new Chat().setId("3").setLatestMessage("new").setLatestMessageTimestamp(200)));
        chats.answers.put("getChats", stored);
        presenter.deleteChats(List.of(new ChatDisplayItem().setId("9")));

        // Expected order: delete the selected chat "9", reload, then delete empty chat "2"; each
        // chat deletion also deletes its messages, the last for "2".
        assertEquals(List.of("deleteChat", "getChats", "deleteChat"), chats.names);
        assertEquals(List.of("deleteMessages", "deleteMessages"), messages.names);
        assertEquals("2", messages.last("deleteMessages")[0]);
        @SuppressWarnings("unchecked")
        List<ChatDisplayItem> shown = (List<ChatDisplayItem>) view.last("showNotifications")[0];
        // The remaining chats come newest first: "3" at 200 before "1" at 100, and there are only
        // two.
        assertEquals("3", shown.get(0).getId());
        assertEquals("1", shown.get(1).getId());
        assertEquals(2, shown.size());
        assertFalse(view.called("showError"));

        // When nothing is left after the reload, showError is expected; last() fails the test
        // otherwise.
        chats.answers.put("getChats", new ArrayList<>());
        presenter.deleteChats(List.of());
        view.last("showError");
    }
}
