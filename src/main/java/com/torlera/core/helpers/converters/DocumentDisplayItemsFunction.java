/*
 * Wraps the converter's static documentAction helper as a raw Function over
 * SendPicoMessageResponse documents. It passes along the converter instance captured at
 * construction.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.SendPicoMessageResponse;

import java.util.function.Function;

import java.util.function.Function;

public final class DocumentDisplayItemsFunction implements java.util.function.Function {

  public DocumentDisplayItemsFunction(ChatMessageToChatMessageDisplayItemsConverter converter) {
    this.converter = converter;
  }

  @Override
  public final Object apply(Object item) {
    // Each item is cast to a document and handed to documentAction together with the stored
    // converter. An item that is not a document fails the cast.
    return ChatMessageToChatMessageDisplayItemsConverter.documentAction(this.converter, (SendPicoMessageResponse.Document) item);
  }

  /**
   * andThen and compose forward to the default implementations in Function.
   */
  public Function andThen(Function after) {
    return Function.super.andThen(after);
  }

  public Function compose(Function before) {
    return Function.super.compose(before);
  }

  public final ChatMessageToChatMessageDisplayItemsConverter converter;
}
