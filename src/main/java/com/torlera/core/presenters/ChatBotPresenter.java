/*
 * Drives a chat-bot screen. It builds the message list with chatMessageMapper, sends user text
 * through chatMessageSender, adds products or packaging sizes to the cart through addToCartService
 * and sends feedback ratings through rateChatBotResponseUseCase. Each of the three asynchronous
 * calls runs on the I/O scheduler, delivers on the main thread and adds its subscription to one
 * CompositeDisposable; pause clears that container and destroy disposes it. An add-to-cart result
 * can loop back: when it carries packaging sizes, picking one calls addToCart again by EAN.
 * Recommendation callbacks either open a product or add it to the cart, both with media code
 * CS006B.
 */
package com.torlera.core.presenters;

import app.support.ActionUrlHandler;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.support.ProductDetailState;
import app.support.RecommendationListener;

import app.contract.ProductListView2;
import app.shop2.AddToCartService;
import app.shop2.ChatMessageMapper;
import app.shop2.ChatMessageSender;
import app.shop2.RateChatBotResponseUseCase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.torlera.core.models.usecases.AddToCartParams;
import com.torlera.core.models.usecases.AddToCartResult;
import com.torlera.core.models.usecases.RateChatBotResponseParams;
import com.torlera.core.models.usecases.SendChatMessageParams;
import com.torlera.core.models.usecases.SendChatMessageResult;
import com.torlera.core.models.views.ChatMessageDisplayItem;
import com.torlera.core.models.views.PackagingSizeDisplayItem;
import com.torlera.core.models.views.Recommendation;
import com.torlera.core.services.ShoppingCartService;

import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChatBotPresenter implements ChatView, RecommendationListener {

    private static final Logger logger = Logger.getLogger(ChatBotPresenter.class.getName());

    private final ProductListView2 view;
    private final ShoppingCartService shoppingCartService;
    private final AddToCartService addToCartService;
    private final ChatMessageMapper chatMessageMapper;
    private final ChatMessageSender chatMessageSender;
    private final RateChatBotResponseUseCase rateChatBotResponseUseCase;
    /**
     * Shared by all three request kinds. It is also handed to chatMessageSender.sendChatMessage,
     * so the sender receives the same container that pause and destroy act on.
     */
    private final CompositeDisposable disposables;

    public ChatBotPresenter(ProductListView2 view,
                            ShoppingCartService shoppingCartService,
                            AddToCartService addToCartService,
                            ChatMessageMapper chatMessageMapper,
                            ChatMessageSender chatMessageSender,
                            RateChatBotResponseUseCase rateChatBotResponseUseCase) {
        this.view = view;
        this.shoppingCartService = shoppingCartService;
        this.addToCartService = addToCartService;
        this.chatMessageMapper = chatMessageMapper;
        this.chatMessageSender = chatMessageSender;
        this.rateChatBotResponseUseCase = rateChatBotResponseUseCase;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Second step of an add when sizes are offered: the size the user picks is added by its EAN
     * instead of a product number, still with source chat-bot.
     */
    private void addPackagingSizeToCart(final PackagingSizeDisplayItem displayItem) {
        AddToCartParams params = new AddToCartParams()
                .setEan(displayItem.getEan())
                .setSource("chat-bot");
        addToCart(params);
    }

    /**
     * A non-null packaging-size list takes priority: the user is asked to choose, and no
     * added-to-cart message appears even if isAddedSuccessfully is true. Accessories are checked
     * on their own. A non-empty list is tracked and shown in either case, with this presenter as
     * the RecommendationListener.
     */
    private void handleAddToCartResult(final AddToCartResult result) {
        view.hideLoading();
        if (result.getPackagingSizeDisplayItems() != null) {
            view.showFilterOptions(LocalizedStrings.translate("packagingsize_activity_title"),
                    result.getPackagingSizeDisplayItems(),
                    displayItem -> addPackagingSizeToCart(displayItem));
        } else if (result.isAddedSuccessfully()) {
            view.showCategory(LocalizedStrings.translate("productdetail_addedToCart"));
        }
        if (result.getAccessoryDisplayItems() != null && !result.getAccessoryDisplayItems().isEmpty()) {
            shoppingCartService.trackDisplayAccessories();
            view.showSortOptions(result.getAccessoryDisplayItems(), this);
        }
    }

    private void handleAddToCartError(final Throwable throwable) {
        // Falls back to an empty string when the throwable carries no message.
        final String message = throwable.getMessage() != null ? throwable.getMessage() : "";
        logger.log(Level.SEVERE, message, throwable);
        view.hideLoading();
        view.showPriceRange(LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible"),
                LocalizedStrings.translate("STR_ProductView_Add_To_Cart_Impossible_message"));
    }

    void addToCart(final AddToCartParams params) {
        // A wait notice goes up as a toast before the request. Both the result and the error
        // handler start with hideLoading.
        view.showToast(LocalizedStrings.translate("applications_garneto_please_wait"));
        // subscribeOn affects the source wherever it sits in the chain, so the request still runs
        // on the I/O scheduler even though observeOn is written first.
        disposables.add(addToCartService.addToCart(params)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> handleAddToCartResult(result), throwable -> handleAddToCartError(throwable)));
    }

    /**
     * Trims the text and, when payload is null, sends the trimmed text as the payload too. For
     * example, "  hi " with a null payload sends "hi" as both message and payload. message must be
     * non-null because trim is called on it.
     */
    void sendMessage(final String message, final String payload, final String chatId, final String senderId) {
        String sanitizedMessage = message.trim();
        SendChatMessageParams params = new SendChatMessageParams()
                .setMessage(sanitizedMessage)
                .setMessagePayload(payload == null ? sanitizedMessage : payload)
                .setChatId(chatId)
                .setSenderId(senderId);
        Disposable disposable = chatMessageSender.sendChatMessage(params, this.disposables)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.getInstance())
                .subscribe(result -> handleChatMessageResult((SendChatMessageResult) result), throwable -> logSendError((Throwable) throwable));
        disposables.add(disposable);
    }

    @Override
    public void showMessage(final String chatId) {
        view.showMessage(LocalizedStrings.translate("chat_bot_title"));
        view.showHeader(LocalizedStrings.translate("chat_bot_input_placeholder"));
        List messages = chatMessageMapper.convertMessages(chatId);
        view.showProducts(messages);
    }

    @Override
    public void showText(String text) {
    }

    @Override
    public void showProduct(ChatMessageDisplayItem.ProductItem product) {
        // item type 1 marks a category entry
        boolean isCategory = product.getItemType() == 1;
        // Any item type other than 1 is opened by product number instead of category id.
        ProductDetailState state = isCategory
                ? ProductDetailState.ofCategory(product.getCategoryId())
                : ProductDetailState.ofProductNumber(product.getProductNumber());
        view.showSelection(state);
    }

    @Override
    public void showProductNumber(String productNumber) {
        // This is the only add that sets considerMultiplePackagingUnits. The EAN and
        // recommendation adds leave it unset.
        AddToCartParams params = new AddToCartParams()
                .setProductNumber(productNumber)
                .setConsiderMultiplePackagingUnits(true)
                .setSource("chat-bot");
        addToCart(params);
    }

    @Override
    public void showOptions(String message, String chatId, String senderId) {
        // Whitespace-only input returns before the selection is cleared, so nothing changes and
        // nothing is sent. A null message throws here.
        if (message.trim().isEmpty()) {
            return;
        }
        view.clearSelection();
        sendMessage(message, null, chatId, senderId);
    }

    @Override
    public void performAction(ChatMessageDisplayItem.ActionItem actionItem) {
        // Only BRANCH and URL actions are handled, both by passing the identifier to the view. Any
        // other action type is ignored.
        if (actionItem.getActionType() == ChatMessageDisplayItem.ActionItem.ActionType.BRANCH) {
            view.showStock(actionItem.getIdentifier(), "chat-bot");
        } else if (actionItem.getActionType() == ChatMessageDisplayItem.ActionItem.ActionType.URL) {
            view.showQuery(actionItem.getIdentifier());
        }
    }

    @Override
    public void showDialog(String errorTitle, String errorDescription) {
        // The action is handed to ActionUrlHandler first, and then a fixed error dialog is shown
        // regardless of the arguments' values.
        ActionUrlHandler.handleAction(errorTitle, errorDescription);
        view.showPriceRange(LocalizedStrings.translate("mywuerth_error"),
                LocalizedStrings.translate("chat_bot_command_error_dialog_message"));
    }

    private void handleChatMessageResult(final SendChatMessageResult result) {
        // showEmptyProducts runs only for a result not sent by the user that is not a typing
        // indicator. The display items are passed to showSuggestions for every result.
        if (!result.isSentByUser() && !result.isTypingIndicator()) {
            view.showEmptyProducts();
        }
        view.showSuggestions(result.getDisplayItems());
    }

    private static void logSendError(final Throwable throwable) {
        logger.log(Level.SEVERE, throwable.getMessage(), throwable);
    }

    @Override
    public void showFeedbackForm(String messageId, String query, String answer, String payload) {
        // Reuses sendMessage with answer as the text, messageId as chatId and query as senderId.
        // answer must therefore be non-null, and a null payload falls back to the trimmed answer.
        sendMessage(answer, payload, messageId, query);
    }

    @Override
    public void showFeedbackResult(ChatMessageDisplayItem.FeedbackType feedbackType, String messageId, boolean undo) {
        // The thank-you message appears only for a new rating, not an undo, and before the request
        // finishes. The rating is sent in both cases.
        if (!undo) {
            view.showCategory(LocalizedStrings.translate("chat_bot_feedback_thanks_message"));
        }
        RateChatBotResponseParams params = new RateChatBotResponseParams(messageId)
                .setFeedbackType(feedbackType)
                .setUndo(undo);
        disposables.add(rateChatBotResponseUseCase.rate(params)
                .observeOn(MainThreadScheduler.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> onFeedbackRated((Boolean) aBoolean), value -> logFeedbackError((Throwable) value)));

    }

    private static void logFeedbackError(final Throwable throwable) {
        logger.log(Level.SEVERE, "ChatBot Feedback Rating could not be sent!", throwable);
    }

    private static void onFeedbackRated(final Boolean aBoolean) {
    }

    /**
     * BaseView
     */

    @Override
    public void start() {
        shoppingCartService.addArticles("ChatBot");
    }

    @Override
    public void pause() {
        disposables.clear();
    }

    @Override
    public void destroy() {
        disposables.dispose();
    }

    /**
     * RecommendationListener
     */

    @Override
    public void onRecommendationSelected(Recommendation recommendation) {
        // Opens the recommended product by its id with media code CS006B and tracks the selection
        // as product content.
        ProductDetailState state = ProductDetailState.ofProductNumberMedia(recommendation.getId(), "CS006B");
        view.showSelection(state);
        shoppingCartService.trackSelectContent("product");
    }

    @Override
    public void onRecommendationDismissed(Recommendation recommendation) {
        // Dismissing a recommendation adds it to the cart with source accessories and the same
        // media code used when opening one.
        AddToCartParams params = new AddToCartParams()
                .setProductNumber(recommendation.getId())
                .setMediaCode("CS006B")
                .setSource("accessories");
        addToCart(params);
    }

}
