/*
 * Empty response with no state; the explicit no-argument constructor is its only member.
 */
package com.torlera.core.models.services;

public class DeleteChatBotFeedbackResponse {
    public DeleteChatBotFeedbackResponse() {
    }
}
