/*
 * Adds no fields; carries only what the parent web service request holds.
 */
package com.torlera.core.models.services;

public class DeleteChatBotFeedbackRequest extends WebServiceRequest {

}
