package com.torlera.core.presenters;

/**
 * Chat bot view contract: messages are cleared and then shown one at a time.
 */
public interface ChatBotView extends BaseView {

    void clearMessages();

    void showChatMessage(String checkoutUrl, int senderType, String message);

}
