/*
 * Adapts a ChatDisplayItemConverter to a raw java.util.function.Function so it can be passed to
 * Stream.map. Each element is cast to Chat and converted through the converter's static bridge.
 * andThen and compose keep the interface defaults.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Chat;

import java.util.function.Function;

import java.util.function.Function;

public final class ChatDisplayItemFunction implements Function {
    public final ChatDisplayItemConverter converter;

    public ChatDisplayItemFunction(ChatDisplayItemConverter converter) {
        this.converter = converter;
    }

    @Override
    public final Object apply(Object obj) {
        // Any element that is not a Chat throws ClassCastException here.
        return ChatDisplayItemConverter.convertChat(this.converter, (Chat) obj);
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
