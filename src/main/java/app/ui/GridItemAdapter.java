/*
 * Supplies a RecyclerView from a list through either a single-view delegate or a view-type
 * delegate, and reports item clicks to a listener. Which delegate is set decides the path for both
 * view creation and binding. The type-delegate path also pads the cells at the grid's edges and
 * attaches clicks only to enabled items. The single-delegate constructor fixes spanCount at 1,
 * which makes every type 0. The layout-manager constructor leaves spanCount at 0, so its types
 * come from the delegate.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GridItemAdapter extends RecyclerView.Adapter {
    private GridLayoutManager gridLayoutManager = null;
    private ItemClickListener clickListener;
    private Context context;
    private List items;
    private ItemListAdapter.ViewDelegate singleDelegate;
    private int spanCount;
    private ItemListAdapter.ViewTypeDelegate typeDelegate;

    public interface ItemClickListener {
        void onItemClick(Object obj);
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        public GridViewHolder(View view) {
            super(view);
            this.rootView = view;
        }
    }

    public GridItemAdapter(Context context, List list, ItemListAdapter.ViewDelegate viewDelegate,
            ItemClickListener itemClickListener) {
        this.context = context;
        this.items = list;
        this.singleDelegate = viewDelegate;
        this.clickListener = itemClickListener;
        this.spanCount = 1;
    }

    public GridItemAdapter(Context context, List list, ItemListAdapter.ViewTypeDelegate viewTypeDelegate,
            ItemClickListener itemClickListener, int i) {
        this.context = context;
        this.items = list;
        this.typeDelegate = viewTypeDelegate;
        this.clickListener = itemClickListener;
        this.spanCount = i;
    }

    public GridItemAdapter(Context context, List list, ItemListAdapter.ViewTypeDelegate viewTypeDelegate,
            ItemClickListener itemClickListener, GridLayoutManager gridLayoutManager) {
        this.context = context;
        this.items = list;
        this.typeDelegate = viewTypeDelegate;
        this.clickListener = itemClickListener;
        this.gridLayoutManager = gridLayoutManager;
    }

    private void handleClick(int i, View view) {
        // Looks up the item at click time, by the position captured when the row was bound.
        this.clickListener.onItemClick(this.items.get(i));
    }

    private void handleTap(int i, View view) {
        this.clickListener.onItemClick(this.items.get(i));
    }

    public void bindViewHolder(GridViewHolder gridViewHolder, int i) {
        if (this.typeDelegate != null) {
            View viewBindView = this.typeDelegate.bindView(this.items.get(i), gridViewHolder.rootView,
                    getItemViewType(i));
            if (this.gridLayoutManager != null) {
                int spans = this.gridLayoutManager.getSpanCount();
                // pad the outer edge of the last and first column
                if (spans > 1) {
                    // Example with 3 spans: positions 2, 5 and 8 end a row and get a right padding
                    // of 20, while 0, 3 and 6 start one and get a left padding. A middle cell
                    // keeps whatever padding it already had.
                    if ((i + 1) % spans == 0) {
                        viewBindView.setPadding(0, 0, 20, 0);
                    } else if (i % spans == 0) {
                        viewBindView.setPadding(20, 0, 0, 0);
                    }
                }
            }
            if (this.typeDelegate.isItemEnabled(this.items.get(i))) {
                gridViewHolder.rootView.setOnClickListener(view -> handleClick(i, view));
                return;
            }
            // A disabled item clears any listener left over from a recycled holder.
            gridViewHolder.rootView.setOnClickListener(null);
            return;
        }
        this.singleDelegate.bindView(this.items.get(i), gridViewHolder.rootView);
        // In this path, clicks are wired only when a listener was given.
        if (this.clickListener != null) {
            gridViewHolder.rootView.setOnClickListener(view -> handleTap(i, view));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        if (this.spanCount == 1) {
            return 0;
        }
        // Reached only when spanCount isn't 1, which never happens with the single-delegate
        // constructor.
        return this.typeDelegate.getItemType(this.items.get(i));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((GridViewHolder) viewHolder, i);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.typeDelegate != null) {
            return new GridViewHolder(this.typeDelegate.createView(this.context, viewType));
        }
        return new GridViewHolder(this.singleDelegate.createView(this.context));
    }

    public void setItems(List list) {
        // A null list is ignored and the current items stay; otherwise the whole grid is redrawn.
        if (list != null) {
            this.items = list;
            notifyDataSetChanged();
        }
    }
}
