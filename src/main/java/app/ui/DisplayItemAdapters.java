/*
 * Creates ItemListAdapter.ViewDelegates that create ListItemViews and bind DisplayItems to them.
 * The card variant hands binding to DisplayItemBinder together with an action handler. The text
 * variant sets only the title and subtitle. Both report an item as enabled exactly when
 * DisplayItem.isEnabled says so.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.resources3.ListItemView;
import com.torlera.core.models.views.DisplayItem;

/**
 * View delegates that show DisplayItems as ListItemViews in the item adapters.
 */
public final class DisplayItemAdapters {
    private DisplayItemAdapters() {
    }

    public static ItemListAdapter.ViewDelegate createCardItemFactory(final ListItemView.ActionHandler actionHandler) {
        return new ItemListAdapter.ViewDelegate() {
            @Override
            public View bindView(Object obj, View view) {
                // The casts assume the adapter passes only DisplayItems and views made by
                // createView below; anything else throws ClassCastException.
                return DisplayItemBinder.bindDisplayItem((ListItemView) view, (DisplayItem) obj, actionHandler);
            }

            @Override
            public View createView(Context context) {
                return ListItemView.create(context);
            }

            @Override
            public boolean isItemEnabled(Object obj) {
                return ((DisplayItem) obj).isEnabled();
            }
        };
    }

    public static ItemListAdapter.ViewDelegate createTextItemFactory() {
        return new ItemListAdapter.ViewDelegate() {
            @Override
            public View bindView(Object obj, View view) {
                DisplayItem item = (DisplayItem) obj;
                // Only the title and subtitle are set, with no action handler involved.
                return ((ListItemView) view).setTitle(item.getTitle()).setSubtitle(item.getSubtitle());
            }

            @Override
            public View createView(Context context) {
                return ListItemView.create(context);
            }

            @Override
            public boolean isItemEnabled(Object obj) {
                return ((DisplayItem) obj).isEnabled();
            }
        };
    }
}
