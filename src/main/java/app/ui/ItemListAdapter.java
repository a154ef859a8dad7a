/*
 * Feeds a ListView from a typed list through one of two delegates. A single-view delegate creates
 * and binds one kind of row. A view-type delegate picks a type for each item and creates and binds
 * rows by that type. Whichever constructor was used decides every callback, so the view type, the
 * type count and the enabled state all come from the chosen delegate.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ItemListAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items;
    private ViewDelegate<T> viewDelegate;
    private ViewTypeDelegate<T> typeDelegate;

    public interface ViewDelegate<T> {
        /**
         * Gets either a fresh view from createView or a recycled one, and returns the view to
         * show.
         */
        View bindView(T item, View view);

        View createView(Context context);

        boolean isItemEnabled(T item);
    }

    public interface ViewTypeDelegate<T> {
        View bindView(T item, View view, int viewType);

        View createView(Context context, int viewType);

        /**
         * Must return a value from 0 up to, but not including, getViewTypeCount, since ListView
         * recycles views by this type.
         */
        int getItemType(T item);

        int getViewTypeCount();

        boolean isItemEnabled(T item);
    }

    public ItemListAdapter(Context context, List<T> list, ViewDelegate<T> viewDelegate) {
        this.context = context;
        this.items = list;
        this.viewDelegate = viewDelegate;
    }

    public ItemListAdapter(Context context, List<T> list, ViewTypeDelegate<T> viewTypeDelegate) {
        this.context = context;
        this.items = list;
        this.typeDelegate = viewTypeDelegate;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Without a type delegate every row is type 0, which matches the view type count of 1.
        if (this.typeDelegate == null) {
            return 0;
        }
        return this.typeDelegate.getItemType(this.items.get(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The typed path is taken whenever a type delegate was given, even with one type.
            // Otherwise the single-view delegate is used.
            if (this.typeDelegate != null) {
                view = this.typeDelegate.createView(this.context, getItemViewType(i));
            } else {
                view = this.viewDelegate.createView(this.context);
            }
        }
        if (this.typeDelegate != null) {
            return this.typeDelegate.bindView(this.items.get(i), view, getItemViewType(i));
        }
        return this.viewDelegate.bindView(this.items.get(i), view);
    }

    @Override
    public int getViewTypeCount() {
        if (this.typeDelegate != null) {
            return this.typeDelegate.getViewTypeCount();
        }
        return 1;
    }

    @Override
    public boolean isEnabled(int i) {
        if (this.typeDelegate != null) {
            return this.typeDelegate.isItemEnabled(this.items.get(i));
        }
        return this.viewDelegate.isItemEnabled(this.items.get(i));
    }

    public void setItems(List<T> list) {
        // Swaps the list without calling notifyDataSetChanged, so the caller must trigger the
        // refresh.
        this.items = list;
    }
}
