/*
 * Adapts the converter's convertMessage to a raw java.util.function.Function, so it can be passed
 * wherever a function over chat messages is expected.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.ChatMessage;

import java.util.function.Function;

import java.util.function.Function;

public final class ChatMessageDisplayItemFunction implements Function {

  public ChatMessageDisplayItemFunction(ChatMessageToChatMessageDisplayItemsConverter converter) {
    this.converter = converter;
  }

  @Override
  public final Object apply(Object item) {
    // The input must be a ChatMessage; any other object fails the cast with a ClassCastException.
    return this.converter.convertMessage((ChatMessage) item);
  }

  public Function andThen(Function after) {
    return Function.super.andThen(after);
  }

  public Function compose(Function before) {
    return Function.super.compose(before);
  }

  public final ChatMessageToChatMessageDisplayItemsConverter converter;
}
