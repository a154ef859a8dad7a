/*
 * Every accepted item is passed together with the one list captured at construction, so all calls
 * share that list; a non-DalteRioDetailDisplayItem argument throws ClassCastException.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.function.Consumer;

import java.util.List;
import java.util.function.Consumer;

/**
 * Consumer that adds each item through DalteRioDetailPresenter.addSingleItem, using the
 * captured presenter and list.
 */
public final class OrderTemplateConsumer2 implements Consumer {
    public OrderTemplateConsumer2(DalteRioDetailPresenter matcher, List items) {
        this.matcher = matcher;
        this.items = items;
    }

    @Override
    public void accept(Object item) {
        this.matcher.addSingleItem((DalteRioDetailDisplayItem) item, this.items);
    }

    /**
     * Only forwards to the Consumer default.
     */
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
    public final DalteRioDetailPresenter matcher;
    /**
     * The list is stored as given, not copied.
     */
    public final List items;
}
