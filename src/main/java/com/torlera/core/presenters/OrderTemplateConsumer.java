package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Consumer;

/**
 * Adapts DalteRioPresenter.applySelection to Consumer, passing the fixed enabled flag for
 * every item.
 */
public final class OrderTemplateConsumer implements Consumer {

    public final boolean enabled;

    public OrderTemplateConsumer(final boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(final Object item) {
        // Items that are not DalteRioOverviewDisplayItem throw ClassCastException.
        DalteRioPresenter.applySelection(this.enabled, (DalteRioOverviewDisplayItem) item);
    }
}
