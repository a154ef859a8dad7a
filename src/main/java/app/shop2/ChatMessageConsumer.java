/*
 * Saves each chat message it receives into the message store; accept casts its argument, so
 * anything that is not a ChatMessage throws ClassCastException.
 */
package app.shop2;

import app.tracking.ChatMessageStore;

import com.torlera.core.models.database.ChatMessage;

import java.util.function.Consumer;

public final class ChatMessageConsumer implements Consumer {
    public final ChatMessageStore messageStore;

    public ChatMessageConsumer(ChatMessageStore chatMessageStore) {
        this.messageStore = chatMessageStore;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.messageStore.saveMessage((ChatMessage) obj);
    }
}
