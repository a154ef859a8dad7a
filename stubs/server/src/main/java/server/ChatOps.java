package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torlera.core.models.services.DeleteChatBotFeedbackResponse;
import com.torlera.core.models.services.SendChatBotFeedbackRequest;
import com.torlera.core.models.services.SendChatBotFeedbackResponse;
import com.torlera.core.models.services.SendPicoMessageRequest;
import com.torlera.core.models.services.SendPicoMessageResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the shop's chat assistant, which can't be had here: it answers a message with the
 * catalogue's products whose name or category holds one of its words, the branches whose place it
 * names, and quick replies to narrow or widen the search; it keeps the feedback given on its
 * answers. Its texts are the data file's "assistant" entry.
 */
final class ChatOps {
    private static final String ASSISTANT = "assistant.example";
    private static final int MAX_PRODUCTS = 5;

    private ChatOps() {
    }

    static void register(ShopServer server) {
        JsonObject data = server.data;
        // The answers given so far, by id, with the feedback given on each (null for none).
        Map<String, String> answers = server.state("assistant", "answers", ConcurrentHashMap::new);

        server.on("main:sendPicoMessage", SendPicoMessageResponse.class, call -> {
            call.customer();
            SendPicoMessageRequest request = call.body(SendPicoMessageRequest.class);
            List<String> words = words(request.getMessage());
            JsonObject texts = data.getAsJsonObject("assistant");

            List<SendPicoMessageResponse.Product> products = new ArrayList<>();
            Set<String> categories = new LinkedHashSet<>();
            for (JsonElement element : data.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                String category = ShopServer.string(product, "category");
                if (products.size() < MAX_PRODUCTS && matches(words, ShopServer.string(product, "name") + " " + categoryPath(data, category))) {
                    SendPicoMessageResponse.Product found = new SendPicoMessageResponse.Product();
                    found.setName(ShopServer.string(product, "name"));
                    found.setProductNumber(ShopServer.string(product, "number"));
                    found.setArticleNumber(ShopServer.string(product, "number"));
                    found.setCategoryId(category);
                    found.setImageUrl(ShopServer.string(product, "imageUrl"));
                    products.add(found);
                    categories.add(categoryName(data, category));
                }
            }
            List<SendPicoMessageResponse.Establishment> establishments = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("branches")) {
                JsonObject branch = element.getAsJsonObject();
                if (matches(words, ShopServer.string(branch, "branch") + " " + ShopServer.string(branch, "location"))) {
                    SendPicoMessageResponse.Establishment establishment = new SendPicoMessageResponse.Establishment();
                    establishment.setEstablishmentName(ShopServer.string(branch, "branch"));
                    establishment.setEstablishmentNo(ShopServer.string(branch, "branchnumber"));
                    establishments.add(establishment);
                }
            }
            // Without a match the quick replies offer the catalogue's top categories.
            if (products.isEmpty()) {
                for (JsonElement element : data.getAsJsonArray("categories")) {
                    JsonObject category = element.getAsJsonObject();
                    if (!category.has("parent")) {
                        categories.add(ShopServer.string(category, "name"));
                    }
                }
            }
            List<SendPicoMessageResponse.Button> buttons = new ArrayList<>();
            for (String category : categories) {
                SendPicoMessageResponse.Button button = new SendPicoMessageResponse.Button();
                button.setTitle(category);
                button.setPayload(category);
                buttons.add(button);
            }

            String found = products.isEmpty() && establishments.isEmpty() ? "none" : "found";
            SendPicoMessageResponse.Metadata metadata = new SendPicoMessageResponse.Metadata();
            metadata.setProducts(products);
            metadata.setEstablishments(establishments);
            JsonObject answer = new JsonObject();
            String id = UUID.randomUUID().toString();
            answer.addProperty("id", id);
            answer.addProperty("message", MessageFormat.format(texts.get(found).getAsString(), request.getMessage()));
            answer.add("buttons", ShopServer.GSON.toJsonTree(buttons));
            answer.add("metadata", ShopServer.GSON.toJsonTree(metadata));
            answers.put(id, "");

            SendPicoMessageResponse response = new SendPicoMessageResponse();
            SendPicoMessageResponse.Response items = new SendPicoMessageResponse.Response();
            List<JsonObject> list = new ArrayList<>();
            list.add(answer);
            items.setItems(list);
            response.setResponse(items);
            response.setStatusCode("OK");
            return response;
        });

        // .../api/Feedback (POST) rates an answer; .../api/Feedback/{id} (DELETE) takes the rating back.
        server.on(ASSISTANT, SendChatBotFeedbackResponse.class, call -> {
            int at = call.args.indexOf("Feedback");
            if (at < 0) {
                throw new ShopServer.Fail(404);
            }
            if ("DELETE".equals(call.method)) {
                String id = at + 1 < call.args.size() ? call.args.get(at + 1) : null;
                if (id == null || answers.get(id) == null || answers.get(id).isEmpty()) {
                    throw new ShopServer.Fail(404);
                }
                answers.put(id, "");
                return new DeleteChatBotFeedbackResponse();
            }
            SendChatBotFeedbackRequest request = call.body(SendChatBotFeedbackRequest.class);
            if (request.getMessageIdentifier() == null || !answers.containsKey(request.getMessageIdentifier())) {
                throw new ShopServer.Fail(404);
            }
            answers.put(request.getMessageIdentifier(), String.valueOf(request.getFeedbackType()));
            return new SendChatBotFeedbackResponse();
        });
    }

    /** The message's words of three letters or more, in lower case. */
    private static List<String> words(String message) {
        List<String> words = new ArrayList<>();
        for (String word : String.valueOf(message).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (word.length() >= 3) {
                words.add(word);
            }
        }
        return words;
    }

    private static boolean matches(List<String> words, String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject category(JsonObject data, String id) {
        for (JsonElement element : data.getAsJsonArray("categories")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String categoryName(JsonObject data, String id) {
        JsonObject category = category(data, id);
        return category == null ? id : ShopServer.string(category, "name");
    }

    /** The names of the category and the categories above it. */
    private static String categoryPath(JsonObject data, String id) {
        StringBuilder path = new StringBuilder();
        for (JsonObject category = category(data, id); category != null; category = category(data, ShopServer.string(category, "parent"))) {
            path.append(' ').append(ShopServer.string(category, "name"));
        }
        return path.toString();
    }
}
