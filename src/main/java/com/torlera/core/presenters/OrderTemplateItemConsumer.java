package com.torlera.core.presenters;

import com.torlera.core.models.views.DalteRioOverviewDisplayItem;

import java.util.function.Consumer;

import java.util.List;
import java.util.function.Consumer;

/**
 * Forwards each accepted item, with the presenter and list given at construction, to
 * DalteRioPresenter.onReloadItem. Any argument that is not an
 * DalteRioOverviewDisplayItem throws ClassCastException.
 */
public final class OrderTemplateItemConsumer implements Consumer {
    public final DalteRioPresenter presenter;
    public final List items;

    public OrderTemplateItemConsumer(DalteRioPresenter dalteRioPresenter, List list) {
        this.presenter = dalteRioPresenter;
        this.items = list;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        DalteRioPresenter.onReloadItem(this.presenter, this.items, (DalteRioOverviewDisplayItem) obj);
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        // Chaining is left to the default-method helper instead of being written here.
        return Consumer.super.andThen(consumer);
    }
}
