/*
 * Chat list entry: chat and sender ids, a title, and the latest message with its date detail as
 * text.
 */
package com.torlera.core.models.views;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ChatDisplayItem {
    private String id;
    private String senderId;
    private String title;
    private String latestMessage;
    private String latestMessageDateDetail;
}
