/*
 * Sends a chat message and streams the conversation updates to a subscriber. On subscription, the
 * returned Observable stores the user's message, emits it converted for display, pauses and emits
 * a typing indicator. It then sends the payload through chatApi on the io scheduler, emits the
 * returned messages and completes. A send failure becomes a single error message, so the
 * subscriber sees the same final shape either way. The inner pipeline's subscription is held by
 * the caller's CompositeDisposable rather than by the returned Observable.
 */
package app.shop2;

import app.support.ActionUrlHandler;
import app.support.ChatMessageFactory;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;
import app.tracking.ChatMessageStore;
import app.tracking.ChatStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import com.torlera.core.helpers.converters.ChatMessageResultConverter;
import com.torlera.core.models.database.ChatMessage;
import com.torlera.core.models.usecases.SendChatMessageParams;
import com.torlera.core.models.usecases.SendChatMessageResult;
import com.torlera.core.models.views.ChatMessageDisplayItem;
import com.torlera.core.services.ReceiptPaymentService;


import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ChatMessageSender {
    private static final Logger LOG = Logger.getLogger(ChatMessageSender.class.getName());
    private final ReceiptPaymentService chatApi;
    private final ChatStore chatRepository;
    private final ChatMessageStore messageCache;
    private final ChatMessageFactory messageFactory;
    private final ChatMessageResultConverter messageConverter;
    /**
     * Pause in milliseconds between showing the user's message and the typing indicator. The field
     * is not final and is read when each pipeline is built, so a change applies to later sends.
     */
    int timeoutMillis = 750;

    public ChatMessageSender(ReceiptPaymentService chatApi, ChatStore chatRepository, ChatMessageStore messageCache, ChatMessageFactory messageFactory, ChatMessageResultConverter converter) {
        this.chatApi = chatApi;
        this.chatRepository = chatRepository;
        this.messageCache = messageCache;
        this.messageFactory = messageFactory;
        this.messageConverter = converter;
    }

    /**
     * Nothing is saved or sent until the returned Observable is subscribed, because
     * Observable.create runs sendAndStream once per subscription; subscribing twice sends twice.
     */
    public Observable sendChatMessage(SendChatMessageParams params, io.reactivex.disposables.CompositeDisposable disposables) {
        return Observable.create(emitter -> sendAndStream(params, disposables, emitter));
    }

    /**
     * The user message is saved and the chat preview set before sending, so both exist locally
     * even when sending fails. Every emit is skipped once emitter.isDisposed() returns true.
     */
    private void sendAndStream(SendChatMessageParams params, io.reactivex.disposables.CompositeDisposable disposables, ObservableEmitter emitter) {
        ChatMessage userMessage = messageFactory.createUserMessage(params.getMessage(), params.getChatId());
        chatRepository.saveChat(params.getChatId(), params.getMessage());
        messageCache.saveMessage(userMessage);
        // Show the user's message, wait briefly, show the typing indicator, then send
        disposables.add(
                Observable.just(userMessage)
                        .observeOn(MainThreadScheduler.getInstance())
                        .map(chatMessage -> emitReply(emitter, chatMessage))
                        .delay(timeoutMillis, TimeUnit.MILLISECONDS)
                        .observeOn(MainThreadScheduler.getInstance())
                        .map(result -> emitLoadingState(emitter, result))
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap(result -> sendMessage(params, result))
                        .observeOn(MainThreadScheduler.getInstance())
                        .onErrorResumeNext((io.reactivex.functions.Function) error -> handleSendError(params, (Throwable) error))
                        .subscribe(messages -> emitSentMessages(emitter, params, (List) messages))
        );
    }

    private Boolean emitReply(ObservableEmitter emitter, ChatMessage message) {
        if (!emitter.isDisposed()) {
            emitter.onNext(messageConverter.apply(Collections.singletonList(message)));
        }
        // Always returns true; that value travels through the delay to emitLoadingState and on to
        // sendMessage.
        return true;
    }

    private Boolean emitLoadingState(ObservableEmitter emitter, Boolean result) {
        if (!emitter.isDisposed()) {
            emitter.onNext(createLoadingResult());
        }
        return result;
    }

    /**
     * The completed flag is ignored and only carries the chain forward. The call is subscribed on
     * io, the same scheduler the preceding observeOn already selected.
     */
    private ObservableSource sendMessage(SendChatMessageParams params, Boolean completed) {
        return chatApi.getReceiptPaymentUrl(
                params.getMessagePayload(),
                params.getChatId(),
                params.getSenderId()
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private ObservableSource handleSendError(SendChatMessageParams params, Throwable throwable) {
        // An exception without a message is logged with an empty text instead of null.
        LOG.log(Level.SEVERE, throwable.getMessage() != null ? throwable.getMessage() : "", throwable);
        return Observable.just(Collections.singletonList(messageFactory.createErrorMessage(throwable, params.getChatId())));
    }

    private void emitSentMessages(ObservableEmitter emitter, SendChatMessageParams params, List messages) {
        if (!emitter.isDisposed()) {
            // Every returned message is stored through ChatMessageConsumer, and the chat preview
            // becomes the last message's text. messages must be non-empty, since get(size - 1) is
            // used; the error path always supplies exactly one message.
            messages.stream().forEach(new ChatMessageConsumer(messageCache));
            ChatMessage lastMessage = (ChatMessage) messages.get(messages.size() - 1);
            chatRepository.saveChat(params.getChatId(), getMessageText(lastMessage));
            emitter.onNext(messageConverter.apply(messages));
            emitter.onComplete();
        }
    }

    /**
     * Builds the typing placeholder: one message item labelled with the translated assistant name
     * and the view identifier "LoadingId", with the typing flag set on both the result and the
     * item.
     */
    SendChatMessageResult createLoadingResult() {
        return new SendChatMessageResult()
                .setTypingIndicator(true)
                .setDisplayItems(Collections.singletonList(
                        new ChatMessageDisplayItem.MessageItem()
                                .setSentBy(LocalizedStrings.translate("chat_bot_assistant_name"))
                                .setTypingIndicator(true)
                                .setViewIdentifier("LoadingId")
                ));
    }

    /**
     * Falls back to the action title only when the text is null or empty and a command exists.
     * Otherwise the text is returned as is, which can itself be null or empty.
     */
    String getMessageText(ChatMessage message) {
        String text = message.getMessage();
        if ((text == null || text.isEmpty()) && message.getCommand() != null) {
            return ActionUrlHandler.getActionTitle(message.getCommand());
        }
        return text;
    }
}
