/*
 * Expands one stored chat message into the ordered rows the chat view shows: the message bubble,
 * then an optional command row, product rows, an action group, quick-reply buttons and a feedback
 * row. Metadata and buttons arrive as JSON strings parsed with Gson, and missing or malformed JSON
 * yields no rows of that kind instead of an error. Each extra row's view identifier is the message
 * id with a type prefix (1_ command, 2_ quick reply, 3_ action group, 4_ product, 5_ feedback),
 * while the bubble uses the bare id, so the rows of one message stay distinct.
 */
package com.torlera.core.helpers.converters;

import app.support.ActionUrlHandler;
import app.support.CompanyCodeResolver;
import app.support.LocalizedStrings;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.torlera.core.models.database.ChatMessage;
import com.torlera.core.models.services.SendPicoMessageResponse;
import com.torlera.core.models.views.ChatMessageDisplayItem;
import io.reactivex.functions.Function;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatMessageToChatMessageDisplayItemsConverter implements Function {

    private final CompanyCodeResolver categoryResolver;

    public ChatMessageToChatMessageDisplayItemsConverter(CompanyCodeResolver categoryResolver) {
        this.categoryResolver = categoryResolver;
    }

    @Override
    public Object apply(Object t) {
        return convertMessage((ChatMessage) t);
    }

    /**
     * Returns a raw list of mixed ChatMessageDisplayItem subtypes whose order is the display
     * order.
     */
    public List convertMessage(ChatMessage chatMessage) {
        List result = new ArrayList();
        result.add(createMessageItem(chatMessage));

        // Parsed once here and shared by the product and action rows; null stands for absent or
        // invalid metadata.
        SendPicoMessageResponse.Metadata metadata = parseMetadata(chatMessage.getMetadataJson());

        // The command row depends only on the message's command, not on the metadata.
        if (chatMessage.getCommand() != null) {
            result.add(createCommandItem(chatMessage));
        }

        result.addAll(createProductItems(metadata, chatMessage));

        // The emptiness check builds the action list once, and createActionGroupItem builds it
        // again for the row; the buttons JSON is likewise parsed for the check and again for the
        // row.
        if (!collectActionItems(metadata).isEmpty()) {
            result.add(createActionGroupItem(metadata, chatMessage));
        }
        if (!parseButtons(chatMessage.getButtonsJson()).isEmpty()) {
            result.add(createQuickReplyItem(chatMessage));
        }

        // Feedback is offered only for bot messages that are not errors and not the greeting. The
        // greeting is recognised by comparing its text with the current translation of the
        // greeting string.
        if (!chatMessage.isSentByUser() && !chatMessage.isError() && !LocalizedStrings.translate("chat_bot_greeting_message").equals(chatMessage.getMessage())) {
            result.add(createFeedbackItem(chatMessage.getId()));
        }

        return result;
    }

    ChatMessageDisplayItem createMessageItem(final ChatMessage chatMessage) {
        // The stored timestamp is taken as seconds, and multiplying by the long literal 1000L
        // gives epoch milliseconds for Date in long arithmetic.
        final String timestamp = DateUtils.formatDate(new Date(chatMessage.getTimestamp() * 1000L), "HH:mm");
        return new ChatMessageDisplayItem.MessageItem()
            .setMessage(chatMessage.getMessage())
            .setSentBy(LocalizedStrings.translate(chatMessage.isSentByUser() ? "STR_Me" : "chat_bot_assistant_name"))
            .setSentByUser(chatMessage.isSentByUser())
            .setDateString(timestamp)
            .setViewIdentifier(chatMessage.getId());
    }

    ChatMessageDisplayItem createCommandItem(final ChatMessage chatMessage) {
        return new ChatMessageDisplayItem.CommandItem()
            .setTitle(ActionUrlHandler.getActionTitle(chatMessage.getCommand()))
            .setType(chatMessage.getCommand())
            .setPayloadJson(chatMessage.getCommandPayloadJson())
            .setViewIdentifier("1_" + chatMessage.getId());
    }

    ChatMessageDisplayItem createQuickReplyItem(final ChatMessage chatMessage) {
        return new ChatMessageDisplayItem.QuickReplyButtonGroupItem()
            .setButtons(parseButtons(chatMessage.getButtonsJson()))
            .setViewIdentifier("2_" + chatMessage.getId());
    }

    ChatMessageDisplayItem createActionGroupItem(final SendPicoMessageResponse.Metadata metadata, final ChatMessage chatMessage) {
        return new ChatMessageDisplayItem.ActionGroupItem()
            .setActionItems(collectActionItems(metadata))
            .setViewIdentifier("3_" + chatMessage.getId());
    }

    /**
     * Builds one product row per metadata product, in list order. The index is passed along so
     * that view identifiers stay unique even when the same product appears twice.
     */
    List createProductItems(final SendPicoMessageResponse.Metadata metadata, final ChatMessage chatMessage) {
        if (metadata == null || metadata.getProducts() == null) {
            return new ArrayList<>();
        }

        return IntStream.range(0, metadata.getProducts().size())
            .mapToObj(index -> buildProductItem(metadata, chatMessage, index))
            .collect(Collectors.toList());
    }

    ChatMessageDisplayItem createFeedbackItem(final String messageId) {
        return new ChatMessageDisplayItem.FeedbackItem()
            .setMessageId(messageId)
            .setViewIdentifier("5_" + messageId);
    }

    /**
     * Returns null for null, empty or syntactically invalid JSON, so callers treat null as no
     * metadata.
     */
    SendPicoMessageResponse.Metadata parseMetadata(final String metadataJson) {
        if (metadataJson == null || metadataJson.isEmpty()) {
            return null;
        }

        try {
            return new Gson().fromJson(metadataJson, SendPicoMessageResponse.Metadata.class);
        } catch (JsonSyntaxException ignored) {
            return null;
        }
    }

    /**
     * For null, empty or malformed input it returns a new empty list, so callers can call isEmpty
     * on the result directly.
     */
    List parseButtons(final String buttonsJson) {
        if (buttonsJson == null || buttonsJson.isEmpty()) {
            return new ArrayList<>();
        }

        try {
            return new Gson().fromJson(buttonsJson, new TypeToken<List<SendPicoMessageResponse.Button>>() {}.getType());
        } catch (JsonSyntaxException ignored) {
            return new ArrayList<>();
        }
    }

    /**
     * Branch actions come before document actions. A null or empty list adds nothing, and null
     * metadata yields an empty list.
     */
    List collectActionItems(final SendPicoMessageResponse.Metadata metadata) {
        if (metadata == null) {
            return new ArrayList<>();
        }

        List items = new ArrayList();

        if (metadata.getEstablishments() != null && !metadata.getEstablishments().isEmpty()) {
            items.addAll(metadata.getEstablishments().stream()
                .map(e -> establishmentAction(e))
                .collect(Collectors.toList()));
        }

        if (metadata.getDocuments() != null && !metadata.getDocuments().isEmpty()) {
            items.addAll(metadata.getDocuments().stream()
                .map(document -> buildDocumentAction(document))
                .collect(Collectors.toList()));
        }

        return items;
    }

    /**
     * A branch action uses the establishment number as its identifier and the establishment name
     * as its title.
     */
    private static ChatMessageDisplayItem.ActionItem establishmentAction(final SendPicoMessageResponse.Establishment establishment) {
        return new ChatMessageDisplayItem.ActionItem()
            .setActionType(ChatMessageDisplayItem.ActionItem.ActionType.BRANCH)
            .setIcon("wuerth_niederlassung")
            .setTitle(establishment.getEstablishmentName())
            .setIdentifier(establishment.getEstablishmentNo());
    }

    /**
     * Only the exact, case-sensitive type "url" becomes a URL action; any other value, null
     * included, is treated as a document.
     */
    ChatMessageDisplayItem.ActionItem.ActionType toActionType(final String documentType) {
        if ("url".equals(documentType)) {
            return ChatMessageDisplayItem.ActionItem.ActionType.URL;
        }

        return ChatMessageDisplayItem.ActionItem.ActionType.DOCUMENT;
    }

    /**
     * Uses the same "url" test as toActionType, so a document's icon always agrees with its action
     * type.
     */
    String documentIcon(final String documentType) {
        if ("url".equals(documentType)) {
            return "interface_out_link";
        }

        return "wuerth_datei_pdf";
    }

    static ChatMessageDisplayItem.ActionItem documentAction(final ChatMessageToChatMessageDisplayItemsConverter converter, final SendPicoMessageResponse.Document document) {
        return converter.buildDocumentAction(document);
    }

    /**
     * The document URL becomes the identifier for both URL and document actions, while the
     * document type chooses the action type and the icon.
     */
    private ChatMessageDisplayItem.ActionItem buildDocumentAction(final SendPicoMessageResponse.Document document) {
        return new ChatMessageDisplayItem.ActionItem()
            .setActionType(toActionType(document.getDocumentType()))
            .setIcon(documentIcon(document.getDocumentType()))
            .setTitle(document.getDocumentText())
            .setIdentifier(document.getDocumentUrl());
    }

    private ChatMessageDisplayItem.ProductItem buildProductItem(
        final SendPicoMessageResponse.Metadata metadata,
        final ChatMessage chatMessage,
        final int index
    ) {
        final SendPicoMessageResponse.Product product = metadata.getProducts().get(index);
        final String productNumber = productNumberOf(product);
        final String categoryId = product.getCategoryId();
        final ChatMessageDisplayItem.ProductItem productItem = new ChatMessageDisplayItem.ProductItem()
            .setProductName(productDisplayName(product))
            .setImageUrl(cleanImageUrl(product.getImageUrl()));
        // When there is no product number, the category id fills this slot; for example index 2,
        // no number, category C7 and message m1 give the view identifier 4_2_C7_m1.
        final String identifier = productNumber != null ? productNumber : categoryId;

        // Without a product number the item links to its category instead
        if (productNumber == null) {
            // Category ids pass through the company-code resolver before they are stored. Item
            // type 1 marks a category link and 0 a product.
            productItem.setCategoryId(categoryResolver.applyCompanyCode(categoryId)).setItemType(1);
        } else {
            productItem
                .setProductNumber(productNumber)
                .setProductNumberText(MessageFormat.format(LocalizedStrings.translate("productdetail_articlenumber"), productNumber))
                .setItemType(0);
        }

        productItem.setViewIdentifier("4_" + index + "_" + identifier + "_" + chatMessage.getId());

        return productItem;
    }

    /**
     * Fills the two URL placeholders with fixed values; null or empty input becomes null.
     */
    String cleanImageUrl(final String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return null;
        }

        return imageUrl
            .replace("[TRIMTYPE]", "category")
            .replace("[RESOLUTION]", "348px");
    }

    /**
     * An empty name is replaced by the result of productNumberOf, which can itself be null.
     */
    String productDisplayName(final SendPicoMessageResponse.Product product) {
        if (product.getName().isEmpty()) {
            return productNumberOf(product);
        }

        return product.getName();
    }

    /**
     * A null product number gives null, and an empty one falls back to the article number; for
     * example product number "" and article number A1 give A1.
     */
    String productNumberOf(final SendPicoMessageResponse.Product product) {
        if (product.getProductNumber() != null) {
            if (product.getProductNumber().isEmpty()) {
                return product.getArticleNumber();
            }

            return product.getProductNumber();
        }

        return null;
    }
}
