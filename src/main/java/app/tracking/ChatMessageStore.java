/*
 * Saves ChatMessage records and lists or deletes them per chat id; getMessages returns a raw List.
 */
package app.tracking;

import com.torlera.core.models.database.ChatMessage;

import java.util.List;

public interface ChatMessageStore {
  void deleteMessages(String chatId);

  List getMessages(String chatId);

  void saveMessage(ChatMessage message);
}
