/*
 * Rates a chat bot message. An undo request deletes the feedback for the message id, and any other
 * request sends it with its comment and feedback type. Both paths turn the service response into
 * Boolean.TRUE, so callers learn only that the call succeeded, while errors pass through
 * unchanged.
 */
package app.shop2;

import com.torlera.core.models.services.DeleteChatBotFeedbackResponse;
import com.torlera.core.models.services.SendChatBotFeedbackResponse;
import com.torlera.core.models.usecases.RateChatBotResponseParams;
import com.torlera.core.services.ChatBotFeedbackService;

import io.reactivex.Observable;

public class RateChatBotResponseUseCase {

    private final ChatBotFeedbackService service;

    public RateChatBotResponseUseCase(ChatBotFeedbackService service) {
        this.service = service;
    }

    private static Boolean feedbackDeleted(DeleteChatBotFeedbackResponse response) {
        return Boolean.TRUE;
    }

    private static Boolean feedbackSent(SendChatBotFeedbackResponse response) {
        return Boolean.TRUE;
    }

    public Observable rate(RateChatBotResponseParams params) {
        return params.isUndo() ? deleteFeedback(params) : sendFeedback(params);
    }

    private Observable deleteFeedback(final RateChatBotResponseParams params) {
        return service.deleteFeedback(params.getMessageId()).map(response -> feedbackDeleted((DeleteChatBotFeedbackResponse) response));
    }

    private Observable sendFeedback(final RateChatBotResponseParams params) {
        return service.sendFeedback(params.getMessageId(), params.getComment(), params.getFeedbackType()).map(response -> feedbackSent((SendChatBotFeedbackResponse) response));
    }
}
