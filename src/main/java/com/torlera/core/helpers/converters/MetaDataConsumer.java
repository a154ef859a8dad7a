/*
 * Consumer that applies one captured MetaData to each SearchSuggestionDisplayItem by calling
 * SearchSuggestionConverter.setMetaData. Elements of any other type throw ClassCastException.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.views.SearchSuggestionDisplayItem;

import java.util.function.Consumer;

import java.util.function.Consumer;

public final class MetaDataConsumer implements Consumer {
    public final SearchSuggestionDisplayItem.MetaData metaData;

    public MetaDataConsumer(SearchSuggestionDisplayItem.MetaData metaData) {
        this.metaData = metaData;
    }

    @Override
    public final void accept(Object obj) {
        SearchSuggestionConverter.setMetaData(this.metaData, (SearchSuggestionDisplayItem) obj);
    }

    /**
     * Forwards to Consumer's default andThen, so the given consumer runs after this one on the
     * same item.
     */
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
