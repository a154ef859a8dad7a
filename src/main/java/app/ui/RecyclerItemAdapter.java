/*
 * Supplies a RecyclerView from a typed list through one of two binders. A ViewBinder fills
 * ImageHeaderView rows, and an ItemBinder fills ListItemView rows. The constructor decides both
 * the row type that onCreateViewHolder creates and the holder field that bindViewHolder fills.
 * Binding also wires the optional click listener and fades each row in when it first appears.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ImageHeaderView;
import app.resources3.ListItemView;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class RecyclerItemAdapter<T> extends RecyclerView.Adapter {
    private Class viewClass;
    private Context context;
    private ItemBinder<T> binder;
    private ViewBinder<T> customBinder;
    private OnItemClickListener<T> clickListener;
    /**
     * The highest position animated so far; starting at -1 lets position 0 animate.
     */
    private int lastAnimatedPosition = -1;
    private List<T> items;

    /**
     * Only the field matching the constructor used is set, and the other stays null.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageHeaderView customView;
        ListItemView plainView;

        public ItemViewHolder(ListItemView listItemView) {
            super(listItemView);
            this.plainView = listItemView;
        }

        public ItemViewHolder(ImageHeaderView imageHeaderView) {
            super(imageHeaderView);
            this.customView = imageHeaderView;
        }

        public ItemViewHolder(BaseLinearLayout baseLinearLayout) {
            super(baseLinearLayout);
        }
    }

    public interface ItemBinder<T> {
        void bind(ListItemView listItemView, T obj);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T obj);
    }

    public interface ViewBinder<T> {
        void bind(ImageHeaderView imageHeaderView, T obj);
    }

    public RecyclerItemAdapter(Context context, List<T> list, ViewBinder<T> viewBinder,
            OnItemClickListener<T> onItemClickListener) {
        this.context = context;
        this.items = list;
        this.customBinder = viewBinder;
        this.clickListener = onItemClickListener;
    }

    public RecyclerItemAdapter(Context context, List<T> list, ItemBinder<T> itemBinder,
            OnItemClickListener<T> onItemClickListener) {
        this.context = context;
        this.items = list;
        this.binder = itemBinder;
        this.clickListener = onItemClickListener;
    }

    // Fades in each position the first time it is shown.
    private void animateEntrance(View view, int i) {
        // Only positions above the highest one already animated fade in. For example, once
        // positions 0 to 9 have run, rebinding 4 does nothing, while 10 fades in.
        if (i > this.lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(this.context,
                    android.R.anim.fade_in));
            this.lastAnimatedPosition = i;
        }
    }

    /**
     * Looks up the item at click time, by the position captured when the row was bound.
     */
    private void handleClick(int i, View view) {
        this.clickListener.onItemClick(this.items.get(i));
    }

    private void handleTap(int i, View view) {
        this.clickListener.onItemClick(this.items.get(i));
    }

    public void bindViewHolder(ItemViewHolder itemViewHolder, int i) {
        if (this.viewClass != null) {
            itemViewHolder.getClass();
            this.items.get(i);
            throw null;
        }
        if (this.customBinder != null) {
            this.customBinder.bind(itemViewHolder.customView, this.items.get(i));
            if (this.clickListener != null) {
                // A new lambda replaces any listener left from an earlier bind of the recycled
                // view.
                itemViewHolder.customView.setOnClickListener(view -> handleClick(i, view));
            }
            animateEntrance(itemViewHolder.customView, i);
            return;
        }
        this.binder.bind(itemViewHolder.plainView, this.items.get(i));
        if (this.clickListener != null) {
            itemViewHolder.plainView.setOnClickListener(view -> handleTap(i, view));
        }
        animateEntrance(itemViewHolder.plainView, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((ItemViewHolder) viewHolder, i);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.viewClass != null) {
            try {
                BaseLinearLayout view = (BaseLinearLayout) this.viewClass.getConstructor(Context.class)
                        .newInstance(this.context);
                this.viewClass.getMethod("onFinishInflate", null).invoke(null, null);
                return new ItemViewHolder((BaseLinearLayout) null);
            } catch (InstantiationException e) {
                e.printStackTrace();
                return null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return null;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            }
        }
        if (this.customBinder != null) {
            // getItemViewType isn't overridden, so there is one view type and every holder matches
            // the binder chosen at construction.
            return new ItemViewHolder(ImageHeaderView.create(this.context));
        }
        return new ItemViewHolder(ListItemView.create(this.context));
    }

    public void setItems(List<T> list) {
        // Replaces the list without notifying the RecyclerView, so callers must signal the change
        // themselves.
        this.items = list;
    }
}
