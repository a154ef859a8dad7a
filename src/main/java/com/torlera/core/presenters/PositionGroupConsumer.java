/*
 * Raw Consumer that casts each accepted object to a dashboard position group and forwards it to
 * the stored view's showDashboardItem.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.DashboardDisplayItem;

import app.contract.DashboardView;

import java.util.function.Consumer;

public final class PositionGroupConsumer implements Consumer {

    public final DashboardView listener;

    public PositionGroupConsumer(final DashboardView listener)
    {
        this.listener = listener;
    }

    @Override
    public final void accept(final Object object) {
        // Objects of any other type fail here with ClassCastException.
        this.listener.showDashboardItem((DashboardDisplayItem.PositionGroup) object);
    }
}
