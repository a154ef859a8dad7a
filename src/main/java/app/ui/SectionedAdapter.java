/*
 * A RecyclerView adapter that flattens sections into one row list at construction. Each section is
 * followed by the entries from its first List field, found by reflection. The two delegates' view
 * types share one numbering: section types come first and entry types are shifted past them.
 * onCreateViewHolder and onBindViewHolder undo that shift to pick the delegate. rows is filled
 * once, so later changes to the sections list are not seen.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows sections, each followed by its entries: the items of the section class's List field.
 * Sections are drawn by the section delegate and take a whole row of a grid; entries are drawn by
 * the entry delegate. Taps on enabled rows go to the listener.
 */
public class SectionedAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

    private final Context context;
    private final List<Object> rows = new ArrayList<>();
    private final Class<T> sectionClass;
    private final ItemListAdapter.ViewTypeDelegate sectionDelegate;
    private final ItemListAdapter.ViewTypeDelegate entryDelegate;
    private final OnItemClickListener<T> listener;

    public SectionedAdapter(Context context, RecyclerView recyclerView, List sections, Class<T> sectionClass,
            ItemListAdapter.ViewTypeDelegate sectionDelegate, ItemListAdapter.ViewTypeDelegate entryDelegate,
            OnItemClickListener<T> listener) {
        this.context = context;
        this.sectionClass = sectionClass;
        this.sectionDelegate = sectionDelegate;
        this.entryDelegate = entryDelegate;
        this.listener = listener;
        // One reflective lookup serves all sections; without a List field, only the sections
        // themselves become rows.
        Field entries = entriesField(sectionClass);
        for (Object section : sections) {
            rows.add(section);
            // Objects that are not instances of sectionClass are added as plain rows and later
            // treated as entries.
            if (entries != null && sectionClass.isInstance(section)) {
                try {
                    List sectionEntries = (List) entries.get(section);
                    if (sectionEntries != null) {
                        rows.addAll(sectionEntries);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Only a GridLayoutManager already set on the view gets a span lookup; sections then fill
        // every span of a row and entries take one span each.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSection(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private static Field entriesField(Class<?> sectionClass) {
        for (Field field : sectionClass.getDeclaredFields()) {
            // This is the first field getDeclaredFields returns whose type is List or a subtype of
            // it; inherited fields are not searched.
            if (List.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    private boolean isSection(int position) {
        return sectionClass.isInstance(rows.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        if (isSection(position)) {
            return sectionDelegate.getItemType(row);
        }
        // Example: if the section delegate has 2 view types, entry type 1 maps to 3.
        // onCreateViewHolder then sees 3 ≥ 2 and asks the entry delegate for type 1.
        return sectionDelegate.getViewTypeCount() + entryDelegate.getItemType(row);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int sectionTypes = sectionDelegate.getViewTypeCount();
        View view = viewType < sectionTypes
                ? sectionDelegate.createView(context, viewType)
                : entryDelegate.createView(context, viewType - sectionTypes);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object row = rows.get(position);
        int viewType = holder.getItemViewType();
        int sectionTypes = sectionDelegate.getViewTypeCount();
        ItemListAdapter.ViewTypeDelegate delegate = viewType < sectionTypes ? sectionDelegate : entryDelegate;
        delegate.bindView(row, holder.itemView, viewType < sectionTypes ? viewType : viewType - sectionTypes);
        // Views are reused, so each bind sets or removes the click listener; otherwise a recycled
        // disabled row could keep an old one.
        if (delegate.isItemEnabled(row)) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick((T) row));
        } else {
            holder.itemView.setOnClickListener(null);
            // setOnClickListener makes a view clickable even for a null listener, so clickability
            // is switched off after it.
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
