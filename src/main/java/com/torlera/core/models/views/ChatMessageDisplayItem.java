/*
 * Defines the items a chat list displays: a base class holding an integer view type and a string
 * identifier, plus nested subclasses for messages, commands, quick-reply button groups, action
 * groups, products and feedback. Each subclass constructor stamps its own VIEW_TYPE code into the
 * base, so a caller holding a ChatMessageDisplayItem can tell its kind from getViewType(). All
 * setters here return this, so items are built as one chained expression. Every subclass's equals
 * and hashCode first defer to the base's viewType and viewIdentifier and then add its own fields.
 * Two items are therefore equal only when they are of the same class with identical content.
 * ActionItem is not a display item itself; it is the value type held in an ActionGroupItem's list.
 */
package com.torlera.core.models.views;

import com.torlera.core.models.services.SendPicoMessageResponse;

import java.util.Objects;

import java.util.List;

/**
 * Base display item: a bare instance carries only viewType and viewIdentifier. viewType defaults
 * to 0, the same value as VIEW_TYPE_MESSAGE, until a subclass constructor or setViewType changes
 * it.
 */
public class ChatMessageDisplayItem {
    /**
     * View-type codes run 0 through 5, one per subclass below. The numbers must stay distinct for
     * getViewType() to tell the kinds apart.
     */
    public static final int VIEW_TYPE_MESSAGE = 0;
    public static final int VIEW_TYPE_COMMAND = 1;
    public static final int VIEW_TYPE_QUICK_REPLY_BUTTON_GROUP = 2;
    public static final int VIEW_TYPE_ACTION_GROUP = 3;
    public static final int VIEW_TYPE_PRODUCT = 4;
    public static final int VIEW_TYPE_FEEDBACK = 5;

    private int viewType;
    /**
     * Caller-supplied identifier that may be null; together with viewType it forms the base part
     * of every subclass's equality and hash.
     */
    private String viewIdentifier;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof keeps a MessageItem from ever
        // equalling a CommandItem or a bare base item, which keeps equals symmetric across the
        // subclasses.
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessageDisplayItem that = (ChatMessageDisplayItem) o;
        if (viewType != that.viewType) return false;
        // Objects.equals counts two null identifiers as equal.
        return Objects.equals(viewIdentifier, that.viewIdentifier);
    }

    public String getViewIdentifier() {
        return viewIdentifier;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme matching equals: for viewType 1 and a null identifier, the
        // result is 31 * 1 + 0 = 31. Both inputs are mutable, so changing them while the item sits
        // in a hash-based collection leaves it filed under its old hash.
        int result = viewType;
        result = 31 * result + (viewIdentifier != null ? viewIdentifier.hashCode() : 0);
        return result;
    }

    public ChatMessageDisplayItem setViewIdentifier(String viewIdentifier) {
        this.viewIdentifier = viewIdentifier;
        return this;
    }

    /**
     * This setter is public, so a caller can overwrite the code a subclass constructor set;
     * getViewType() then no longer matches the object's class.
     */
    public ChatMessageDisplayItem setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    @Override
    public String toString() {
        // Prints only the two base fields; each subclass replaces this with a version listing its
        // own fields.
        return "ChatMessageDisplayItem{" +
                "viewType=" + viewType +
                ", viewIdentifier='" + viewIdentifier + '\'' +
                '}';
    }

    /**
     * Message display item. All six of its fields take part in equality, so two messages that
     * differ only in error state or in date text are unequal.
     */
    public static class MessageItem extends ChatMessageDisplayItem {

        /**
         * Fixed identifier string published as a constant. Nothing in this class assigns it, so
         * callers apply it through setViewIdentifier.
         */
        public static final String LOADING_ID = "LoadingId";

        /**
         * Until set, the flags are false and the strings are null.
         */
        private boolean sentByUser;
        private boolean typingIndicator;
        private boolean error;
        private String sentBy;
        private String message;
        private String dateString;

        public MessageItem() {
            // Stamps VIEW_TYPE_MESSAGE, which the base equality and getViewType() rely on.
            setViewType(ChatMessageDisplayItem.VIEW_TYPE_MESSAGE);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // super.equals checks viewType and viewIdentifier first, so the message fields are
            // only compared once those already match.
            if (!super.equals(o)) return false;
            MessageItem that = (MessageItem) o;
            if (sentByUser != that.sentByUser) return false;
            if (typingIndicator != that.typingIndicator) return false;
            if (error != that.error) return false;
            if (!Objects.equals(sentBy, that.sentBy)) return false;
            if (!Objects.equals(message, that.message)) return false;
            return Objects.equals(dateString, that.dateString);
        }

        public String getDateString() {
            return dateString;
        }

        public String getMessage() {
            return message;
        }

        public String getSentBy() {
            return sentBy;
        }

        @Override
        public int hashCode() {
            // Continues from the base hash, with each flag adding 1 or 0. Three more steps follow
            // the error flag, so toggling error alone shifts the result by 31 * 31 * 31 = 29791,
            // with int wraparound.
            int result = super.hashCode();
            result = 31 * result + (sentByUser ? 1 : 0);
            result = 31 * result + (typingIndicator ? 1 : 0);
            result = 31 * result + (error ? 1 : 0);
            result = 31 * result + (sentBy != null ? sentBy.hashCode() : 0);
            result = 31 * result + (message != null ? message.hashCode() : 0);
            result = 31 * result + (dateString != null ? dateString.hashCode() : 0);
            return result;
        }

        public boolean isError() {
            return error;
        }

        public boolean isSentByUser() {
            return sentByUser;
        }

        public boolean isTypingIndicator() {
            return typingIndicator;
        }

        public MessageItem setDateString(String dateString) {
            this.dateString = dateString;
            return this;
        }

        public MessageItem setError(boolean error) {
            this.error = error;
            return this;
        }

        public MessageItem setMessage(String message) {
            this.message = message;
            return this;
        }

        public MessageItem setSentBy(String sentBy) {
            this.sentBy = sentBy;
            return this;
        }

        public MessageItem setSentByUser(boolean sentByUser) {
            this.sentByUser = sentByUser;
            return this;
        }

        public MessageItem setTypingIndicator(boolean typingIndicator) {
            this.typingIndicator = typingIndicator;
            return this;
        }

        @Override
        public String toString() {
            return "MessageItem{" +
                    "sentByUser=" + sentByUser +
                    ", typingIndicator=" + typingIndicator +
                    ", error=" + error +
                    ", sentBy='" + sentBy + '\'' +
                    ", message='" + message + '\'' +
                    ", dateString='" + dateString + '\'' +
                    '}';
        }
    }

    /**
     * Display item for a command: a title, a type string and a JSON payload kept as raw text.
     * Nothing in this class parses payloadJson.
     */
    public static class CommandItem extends ChatMessageDisplayItem {
        private String title;
        private String type;
        /**
         * Kept as a string, so equality compares the exact text: two JSON payloads that differ
         * only in spacing or key order are unequal.
         */
        private String payloadJson;

        public CommandItem() {
            // Stamps VIEW_TYPE_COMMAND for the base equality and for getViewType().
            setViewType(ChatMessageDisplayItem.VIEW_TYPE_COMMAND);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            CommandItem that = (CommandItem) o;
            if (!Objects.equals(title, that.title)) return false;
            if (!Objects.equals(type, that.type)) return false;
            return Objects.equals(payloadJson, that.payloadJson);
        }

        public String getPayloadJson() {
            return payloadJson;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        @Override
        public int hashCode() {
            // Extends the base hash by title, type and payloadJson in that order, with null adding
            // 0.
            int result = super.hashCode();
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (payloadJson != null ? payloadJson.hashCode() : 0);
            return result;
        }

        public CommandItem setPayloadJson(String payloadJson) {
            this.payloadJson = payloadJson;
            return this;
        }

        public CommandItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public CommandItem setType(String type) {
            this.type = type;
            return this;
        }

        @Override
        public String toString() {
            return "CommandItem{" +
                    "title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", payloadJson='" + payloadJson + '\'' +
                    '}';
        }
    }

    /**
     * Display item grouping quick-reply buttons. The list reference is stored as given.
     */
    public static class QuickReplyButtonGroupItem extends ChatMessageDisplayItem {
        private List<SendPicoMessageResponse.Button> buttons;

        public QuickReplyButtonGroupItem() {
            // Stamps VIEW_TYPE_QUICK_REPLY_BUTTON_GROUP.
            setViewType(ChatMessageDisplayItem.VIEW_TYPE_QUICK_REPLY_BUTTON_GROUP);
        }

        public List<SendPicoMessageResponse.Button> getButtons() {
            return buttons;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            QuickReplyButtonGroupItem that = (QuickReplyButtonGroupItem) o;
            // List equality goes element by element in order, so the result depends on the button
            // type's own equals; two null lists are equal.
            return Objects.equals(buttons, that.buttons);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (buttons != null ? buttons.hashCode() : 0);
            return result;
        }

        public QuickReplyButtonGroupItem setButtons(List<SendPicoMessageResponse.Button> buttons) {
            // Keeps the caller's list, so later changes to that list also change this item's
            // equals and hashCode.
            this.buttons = buttons;
            return this;
        }

        @Override
        public String toString() {
            return "QuickReplyButtonGroupItem{" +
                    "buttons=" + buttons +
                    '}';
        }
    }

    /**
     * One action inside an ActionGroupItem. It does not extend ChatMessageDisplayItem, so it has
     * no view type, and its equality uses only its own four fields.
     */
    public static class ActionItem {
        private String title;
        private String icon;
        private String identifier;
        private ActionType actionType;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ActionItem that = (ActionItem) o;
            if (!Objects.equals(title, that.title)) return false;
            if (!Objects.equals(icon, that.icon)) return false;
            if (!Objects.equals(identifier, that.identifier)) return false;
            // Enum constants are singletons, so == compares actionType correctly, including when
            // both are null.
            return actionType == that.actionType;
        }

        public ActionType getActionType() {
            return actionType;
        }

        public String getIcon() {
            return icon;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int hashCode() {
            // Starts from title's hash because there are no base fields to start from; an item
            // with all fields null hashes to 0.
            int result = title != null ? title.hashCode() : 0;
            result = 31 * result + (icon != null ? icon.hashCode() : 0);
            result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
            result = 31 * result + (actionType != null ? actionType.hashCode() : 0);
            return result;
        }

        public ActionItem setActionType(ActionType actionType) {
            this.actionType = actionType;
            return this;
        }

        public ActionItem setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        public ActionItem setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public ActionItem setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public String toString() {
            return "ActionItem{" +
                    "title='" + title + '\'' +
                    ", icon='" + icon + '\'' +
                    ", identifier='" + identifier + '\'' +
                    ", actionType=" + actionType +
                    '}';
        }

        /**
         * Enum hashCode is identity-based, so an ActionItem's hash is not guaranteed to be the
         * same across runs of the program.
         */
        public enum ActionType {
            BRANCH, URL, DOCUMENT
        }
    }

    /**
     * Display item wrapping an ordered list of ActionItem values, stored by reference.
     */
    public static class ActionGroupItem extends ChatMessageDisplayItem {
        private List<ActionItem> actionItems;

        public ActionGroupItem() {
            // Stamps VIEW_TYPE_ACTION_GROUP.
            setViewType(ChatMessageDisplayItem.VIEW_TYPE_ACTION_GROUP);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            ActionGroupItem that = (ActionGroupItem) o;
            // Compares the lists in order using ActionItem.equals, so the same actions in a
            // different order make two groups unequal.
            return Objects.equals(actionItems, that.actionItems);
        }

        public List<ActionItem> getActionItems() {
            return actionItems;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (actionItems != null ? actionItems.hashCode() : 0);
            return result;
        }

        public ActionGroupItem setActionItems(List<ActionItem> actionItems) {
            this.actionItems = actionItems;
            return this;
        }

        @Override
        public String toString() {
            return "ActionGroupItem{" +
                    "actionItems=" + actionItems +
                    '}';
        }
    }

    /**
     * Display item for either a product or a category, told apart by itemType.
     */
    public static class ProductItem extends ChatMessageDisplayItem {

        /**
         * Values for itemType. A new ProductItem has itemType 0, which is ITEM_TYPE_PRODUCT, until
         * setItemType is called.
         */
        public static final int ITEM_TYPE_PRODUCT = 0;
        public static final int ITEM_TYPE_CATEGORY = 1;

        private String productName;
        private String productNumber;
        private String productNumberText;
        private String categoryId;
        private String imageUrl;
        private int itemType;

        public ProductItem() {
            // Stamps VIEW_TYPE_PRODUCT.
            setViewType(ChatMessageDisplayItem.VIEW_TYPE_PRODUCT);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            ProductItem that = (ProductItem) o;
            // Compares the cheap int field first, then the five string fields, each tolerating
            // null.
            if (itemType != that.itemType) return false;
            if (!Objects.equals(productName, that.productName))
                return false;
            if (!Objects.equals(productNumber, that.productNumber))
                return false;
            if (!Objects.equals(productNumberText, that.productNumberText))
                return false;
            if (!Objects.equals(categoryId, that.categoryId)) return false;
            return Objects.equals(imageUrl, that.imageUrl);
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getItemType() {
            return itemType;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductNumber() {
            return productNumber;
        }

        public String getProductNumberText() {
            return productNumberText;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (productName != null ? productName.hashCode() : 0);
            result = 31 * result + (productNumber != null ? productNumber.hashCode() : 0);
            result = 31 * result + (productNumberText != null ? productNumberText.hashCode() : 0);
            result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
            result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
            // itemType is added last, so a category (1) hashes exactly one above an otherwise
            // identical product (0), with int wraparound.
            result = 31 * result + itemType;
            return result;
        }

        public ProductItem setCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public ProductItem setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * There is no range check; values other than the two ITEM_TYPE constants are stored as
         * given.
         */
        public ProductItem setItemType(int itemType) {
            this.itemType = itemType;
            return this;
        }

        public ProductItem setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public ProductItem setProductNumber(String productNumber) {
            this.productNumber = productNumber;
            return this;
        }

        public ProductItem setProductNumberText(String productNumberText) {
            this.productNumberText = productNumberText;
            return this;
        }


        @Override
        public String toString() {
            return "ProductItem{" +
                    "productName='" + productName + '\'' +
                    ", productNumber='" + productNumber + '\'' +
                    ", productNumberText='" + productNumberText + '\'' +
                    ", categoryId='" + categoryId + '\'' +
                    ", imageUrl='" + imageUrl + '\'' +
                    ", itemType=" + itemType +
                    '}';
        }
    }

    /**
     * Three feedback states. FeedbackItem itself does not hold one.
     */
    public enum FeedbackType {
        NONE, LIKE, DISLIKE
    }

    /**
     * Display item linked to a message only through messageId.
     */
    public static class FeedbackItem extends ChatMessageDisplayItem {

        private String messageId;

        public FeedbackItem() {
            // Stamps VIEW_TYPE_FEEDBACK.
            setViewType(ChatMessageDisplayItem.VIEW_TYPE_FEEDBACK);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            FeedbackItem that = (FeedbackItem) o;
            return Objects.equals(messageId, that.messageId);
        }

        public String getMessageId() {
            return messageId;
        }

        @Override
        public int hashCode() {
            // Objects.hashCode gives 0 for a null messageId. With no identifier and no messageId,
            // the base hash is 31 * 5 + 0 = 155, and the result is 31 * 155 = 4805.
            return 31 * super.hashCode() + Objects.hashCode(messageId);
        }

        public FeedbackItem setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        @Override
        public String toString() {
            return "FeedbackItem{" +
                    "messageId='" + messageId + '\'' +
                    '}';
        }
    }
}
