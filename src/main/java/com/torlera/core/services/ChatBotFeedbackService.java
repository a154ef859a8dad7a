package com.torlera.core.services;

import io.reactivex.Observable;

import com.torlera.core.models.views.ChatMessageDisplayItem;

public interface ChatBotFeedbackService {

  /**
   * Sends a feedback to the server
   * @param message message identifier
   * @param comment comment to the feedback
   * @param feedbackType type of feedback
   * @return the observable of the response
   */
  Observable sendFeedback(String message, String comment, ChatMessageDisplayItem.FeedbackType feedbackType);

  /**
   * Removes the feedback stored for the given message identifier.
   */
  Observable deleteFeedback(String message);
}
