package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioDetailDisplayItem;

import java.util.function.Consumer;

import java.util.function.Consumer;

/**
 * Applies a selection state to each order template item.
 */
public final class OrderTemplateSelectionConsumer implements Consumer {
    /**
     * The selection state set on every item.
     */
    public final boolean selected;

    public OrderTemplateSelectionConsumer(boolean selected) {
        this.selected = selected;
    }

    @Override
    public final void accept(Object item) {
        // Items that are not DalteRioDetailDisplayItem throw ClassCastException.
        ((DalteRioDetailDisplayItem) item).setSelected(selected);
    }

    /**
     * Composition is delegated to the shared default implementation.
     */
    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
