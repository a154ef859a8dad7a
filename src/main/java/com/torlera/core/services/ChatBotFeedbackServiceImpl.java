/*
 * Sends and deletes chatbot message feedback against a fixed assistant API instead of the domain
 * placeholders the other services use. Requests carry headers from LayoutCoordinates and set no
 * authentication flag.
 */
package com.torlera.core.services;

import app.support.LayoutCoordinates;

import io.reactivex.Observable;

import com.torlera.core.models.services.DeleteChatBotFeedbackResponse;
import com.torlera.core.models.services.SendChatBotFeedbackRequest;
import com.torlera.core.models.services.SendChatBotFeedbackResponse;
import com.torlera.core.models.services.helpers.Request;
import com.torlera.core.models.views.ChatMessageDisplayItem;

public class ChatBotFeedbackServiceImpl implements ChatBotFeedbackService {

  private final RequestExecutor client;

  public ChatBotFeedbackServiceImpl(RequestExecutor client) {
    this.client = client;
  }

  @Override
  public Observable sendFeedback(String messageId, String comment, ChatMessageDisplayItem.FeedbackType feedbackType) {

    // The same base address is repeated in deleteFeedback, so both copies must change together.
    String apiBaseUrl = "https://assistant.example/os/SBSE.Services.AssistantService.customerbot/api";
    String url;
    Request request;

    SendChatBotFeedbackRequest sendFeedbackRequest = new SendChatBotFeedbackRequest();
    sendFeedbackRequest.setMessageIdentifier(messageId);
    sendFeedbackRequest.setSource("Mobile Customer App");

    if (feedbackType != null) {
      // The enum's ordinal is what gets sent, so reordering the FeedbackType constants changes the
      // value on the wire; for example, the first constant sends 0. A null type or comment leaves
      // that field unset.
      sendFeedbackRequest.setFeedbackType(feedbackType.ordinal());
    }

    if (comment != null) {
      sendFeedbackRequest.setMessage(comment);
    }

    url = apiBaseUrl + "/Feedback";

    request = new Request<>(SendChatBotFeedbackResponse.class)
        .setHeaders(LayoutCoordinates.getHeaders())
        .setUrl(url)
        .setRequestBody(sendFeedbackRequest);

    return client.observeRequestWithRecovery(request);
  }

  @Override
  public Observable deleteFeedback(String messageId) {
    String apiBaseUrl = "https://assistant.example/os/SBSE.Services.AssistantService.customerbot/api";

    // The id is appended as it is, without encoding, so id 42 ends the path with /Feedback/42.
    String url = apiBaseUrl + "/Feedback/" + messageId;
    return client.observeRequestWithRecovery(new Request<>(DeleteChatBotFeedbackResponse.class)
        .setHeaders(LayoutCoordinates.getHeaders())
        .setRequestMethod("DELETE")
        .setUrl(url));
  }

}
