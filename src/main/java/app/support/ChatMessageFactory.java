/*
 * Creates the chat's message objects. There are user, greeting and error messages, and bot reply
 * items that arrive as arbitrary objects. Reply items are converted to a Gson JSON tree, and their
 * fields are read by name: text fields are unwrapped to strings, and structured fields such as
 * buttons and metadata are kept as JSON text to be stored on the message. Every message gets a
 * timestamp in whole seconds and, unless the reply carries its own id, a fresh random UUID.
 */
package app.support;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.database.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChatMessageFactory {
    private final Gson gson = new Gson();

    private static long now() {
        // Epoch seconds, not milliseconds, with the fraction dropped by integer division.
        return System.currentTimeMillis() / 1000L;
    }

    public ChatMessage createUserMessage(String text, String chatId) {
        // The true flag marks the user's own messages. Greeting, error and bot messages pass
        // false.
        return new ChatMessage(UUID.randomUUID().toString(), chatId, text, true, now());
    }

    public ChatMessage createGreetingMessage(String chatId) {
        return new ChatMessage(UUID.randomUUID().toString(), chatId,
                LocalizedStrings.translate("chat_bot_greeting_message"), false, now());
    }

    /**
     * The Throwable is not read; every failure shows the same translated text, marked as an error.
     */
    public ChatMessage createErrorMessage(Throwable error, String chatId) {
        return new ChatMessage(UUID.randomUUID().toString(), chatId,
                LocalizedStrings.translate("wuerthapp_error_unknown"), false, now())
                .setError(true);
    }

    /**
     * Turns the bot's reply items into messages of the chat: the text, the command and its
     * payload, and the buttons and metadata kept as JSON.
     */
    public List<ChatMessage> mapItems(List items, String chatId) {
        List<ChatMessage> messages = new ArrayList<>();
        if (items == null) {
            return messages;
        }
        for (Object item : items) {
            // Each item is serialised through Gson. An item that does not serialise to a JSON
            // object makes getAsJsonObject throw, which aborts the whole mapping.
            JsonObject json = gson.toJsonTree(item).getAsJsonObject();
            // A server-supplied id is kept, so the same reply mapped twice keeps its id. Items
            // without one get a random id each time.
            String id = json.has("id") ? json.get("id").getAsString() : UUID.randomUUID().toString();
            messages.add(new ChatMessage(id, chatId, string(json, "message"), false, now())
                    .setCommand(string(json, "command"))
                    .setCommandPayloadJson(raw(json, "commandPayload"))
                    .setButtonsJson(raw(json, "buttons"))
                    .setMetadataJson(raw(json, "metadata")));
        }
        return messages;
    }

    private static String string(JsonObject json, String name) {
        JsonElement value = json.get(name);
        // Unwraps a JSON primitive, so "hi" becomes hi. A missing field and an explicit JSON null
        // both give null.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String raw(JsonObject json, String name) {
        JsonElement value = json.get(name);
        // Keeps the element's JSON text, so objects and arrays survive as a string that can be
        // parsed again later; strings keep their quotes.
        return value == null || value.isJsonNull() ? null : value.toString();
    }
}
