/*
 * Adapts a java.util.function.Consumer to DashboardPresenter: each accepted object is cast to
 * DashboardDisplayItem and shown via showDisplayItem; any other type throws ClassCastException.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DashboardDisplayItem;

import java.util.function.Consumer;

public final class DashboardItemConsumer implements Consumer {

    public final DashboardPresenter presenter;

    public DashboardItemConsumer(DashboardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object object) {
        DashboardDisplayItem item = (DashboardDisplayItem) object;
        presenter.showDisplayItem(item);
    }
}
