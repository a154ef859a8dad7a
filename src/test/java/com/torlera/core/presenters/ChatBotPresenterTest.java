/*
 * Tests ChatBotPresenter with a real ChatMessageSender and RateChatBotResponseUseCase wired to
 * fakes. chatApi answers message requests through getReceiptPaymentUrl, messages records saved
 * chat messages, and feedback answers sendFeedback and deleteFeedback. Both the IO and computation
 * schedulers are trampolined, so replies reach the view before the next assertion. shown() reads
 * the item list last passed to showSuggestions.
 */
package com.torlera.core.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.contract.ProductListView2;
import app.shop2.ChatMessageSender;
import app.shop2.RateChatBotResponseUseCase;
import app.support.AppConfig;
import app.support.ChatMessageFactory;
import app.support.LocalizedStrings;
import app.support.ProductDetailState;
import app.tracking.ChatMessageStore;
import app.tracking.ChatStore;
import com.torlera.core.helpers.converters.ChatMessageResultConverter;
import com.torlera.core.helpers.converters.ChatMessageToChatMessageDisplayItemsConverter;
import com.torlera.core.models.database.ChatMessage;
import com.torlera.core.models.services.DeleteChatBotFeedbackResponse;
import com.torlera.core.models.services.SendChatBotFeedbackResponse;
import com.torlera.core.models.views.ChatMessageDisplayItem.ActionItem;
import com.torlera.core.models.views.ChatMessageDisplayItem.FeedbackItem;
import com.torlera.core.models.views.ChatMessageDisplayItem.FeedbackType;
import com.torlera.core.models.views.ChatMessageDisplayItem.MessageItem;
import com.torlera.core.models.views.ChatMessageDisplayItem.ProductItem;
import com.torlera.core.models.views.ChatMessageDisplayItem.ActionItem.ActionType;
import com.torlera.core.services.ChatBotFeedbackService;
import com.torlera.core.services.ReceiptPaymentService;
import com.torlera.core.services.ShoppingCartService;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChatBotPresenterTest {
    private final Calls view = new Calls();
    private final Calls chatApi = new Calls();
    private final Calls messages = new Calls();
    private final Calls feedback = new Calls();
    private final ChatBotPresenter presenter = new ChatBotPresenter(Calls.fake(ProductListView2.class, view),
            Calls.fake(ShoppingCartService.class, new Calls()), null, null,
            new ChatMessageSender(Calls.fake(ReceiptPaymentService.class, chatApi), Calls.fake(ChatStore.class, new Calls()),
                    Calls.fake(ChatMessageStore.class, messages), new ChatMessageFactory(),
                    new ChatMessageResultConverter(new ChatMessageToChatMessageDisplayItemsConverter(null))),
            new RateChatBotResponseUseCase(Calls.fake(ChatBotFeedbackService.class, feedback)));

    @BeforeClass
    public static void runEverythingAtOnce() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Unlike the other test classes here, the computation scheduler is trampolined too, so
        // work the presenter schedules there also runs inline.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppConfig.configure(AppConfig.ENVIRONMENT_TEST, "de", null, true, false, Runnable::run, null, List.of());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private List<?> shown() {
        // Fails the test when showSuggestions was never called.
        return (List<?>) view.last("showSuggestions")[0];
    }

    @Test
    public void typedTextIsSentTrimmedAndAFailedReplyBecomesAnErrorBubble() {
        // Text that is only whitespace must neither clear the selection nor send a request.
        presenter.showOptions("   ", "7", "sender");
        assertFalse(view.called("clearSelection") || chatApi.called("getReceiptPaymentUrl"));
        // The reply is message "m2" in chat "7", so one reply bubble is expected next.
        chatApi.answers.put("getReceiptPaymentUrl", Observable.just(Collections.singletonList(
                new ChatMessage("m2", "7", "Hello, how can I help?", false, 0))));
        presenter.showOptions(" drill bits ", "7", "sender");
        assertTrue(view.called("clearSelection"));
        // The request carries the trimmed text, the chat id and the sender, in that order.
        assertEquals(List.of("drill bits", "7", "sender"), List.of(chatApi.last("getReceiptPaymentUrl")));
        assertEquals("Hello, how can I help?", ((MessageItem) shown().get(0)).getMessage());
        // The reply bubble is followed by a feedback item.
        assertTrue(shown().get(1) instanceof FeedbackItem);
        assertTrue(view.called("showEmptyProducts"));

        // The next request fails; the form action sends its path "/confirm" as the first argument,
        // saves an error message, and shows a single item.
        chatApi.answers.put("getReceiptPaymentUrl", Observable.error(new IllegalStateException("offline")));
        presenter.showFeedbackForm("7", "sender", "Yes", "/confirm");
        assertEquals("/confirm", chatApi.last("getReceiptPaymentUrl")[0]);
        assertTrue(((ChatMessage) messages.last("saveMessage")[0]).isError());
        assertEquals(1, shown().size());
    }

    @Test
    public void actionsOpenBranchesAndLinksOnly() {
        // BRANCH opens the branch by its id through showStock, and URL passes the link to
        // showQuery.
        presenter.performAction(new ActionItem().setActionType(ActionType.BRANCH).setIdentifier("0815"));
        assertEquals("0815", view.last("showStock")[0]);
        presenter.performAction(new ActionItem().setActionType(ActionType.URL).setIdentifier("https://x.test/a"));
        assertEquals("https://x.test/a", view.last("showQuery")[0]);
        view.clear();
        // DOCUMENT must leave the view untouched; the clear above makes this check see only that
        // call.
        presenter.performAction(new ActionItem().setActionType(ActionType.DOCUMENT).setIdentifier("doc"));
        assertTrue(view.names.isEmpty());
    }

    @Test
    public void productsOpenByNumberAndCategoriesByCategory() {
        // A product number opens by number, while an item with only a category id and item type 1
        // opens by category.
        presenter.showProduct(new ProductItem().setProductNumber("0700 1"));
        assertEquals("0700 1", ((ProductDetailState) view.last("showSelection")[0]).getProductNumber());
        presenter.showProduct(new ProductItem().setCategoryId("cat-9").setItemType(1));
        assertEquals("cat-9", ((ProductDetailState) view.last("showSelection")[0]).getCategoryId());
    }

    @Test
    public void aNewRatingThanksAndSendsAndAnUndoDeletesSilently() {
        feedback.answers.put("sendFeedback", Observable.just(new SendChatBotFeedbackResponse()));
        feedback.answers.put("deleteFeedback", Observable.just(new DeleteChatBotFeedbackResponse()));
        // false marks a new rating: the translated thanks appear and the type goes out as the
        // third argument of sendFeedback.
        presenter.showFeedbackResult(FeedbackType.LIKE, "m2", false);
        assertEquals(LocalizedStrings.translate("chat_bot_feedback_thanks_message"), view.last("showCategory")[0]);
        assertEquals(FeedbackType.LIKE, feedback.last("sendFeedback")[2]);
        view.clear();
        // true marks an undo: the message id is deleted and no thanks are shown.
        presenter.showFeedbackResult(FeedbackType.LIKE, "m2", true);
        assertEquals("m2", feedback.last("deleteFeedback")[0]);
        assertFalse(view.called("showCategory"));
    }
}
