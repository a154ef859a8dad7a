/*
 * Keeps chats by id and name, lists them, deletes by id and counts a Chat's messages.
 */
package app.tracking;

import com.torlera.core.models.database.Chat;

import java.util.List;

public interface ChatStore {
  void deleteChat(String chatId);

  List getChats();

  void saveChat(String chatId, String name);

  long countMessages(Chat chat);
}
