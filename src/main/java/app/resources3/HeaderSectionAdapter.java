/*
 * Wraps another RecyclerView adapter and inserts titled header rows between its items. setSections
 * turns wrapped-item positions into adapter positions and keys the sections by them in
 * headerPositions. Every other method calls isHeader and, for non-headers, maps back to the
 * wrapped adapter with toWrappedPosition. An observer on the wrapped adapter refreshes this
 * adapter on any change. The constructor requires the RecyclerView to use a GridLayoutManager so
 * that headers can span the full row.
 */
package app.resources3;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;

import java.util.Arrays;
import java.util.Comparator;

public class HeaderSectionAdapter extends RecyclerView.Adapter {
    private final Context context;
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Sections keyed by their adapter position, kept in ascending key order by setSections.
     */
    private SparseArray headerPositions = new SparseArray();
    /**
     * False while the wrapped adapter is empty, which hides the headers as well.
     */
    private boolean enabled = true;
    private RecyclerView recyclerView;
    
    public static class HeaderViewHolder
            extends RecyclerView.ViewHolder {
        public SimpleListItemHeaderView headerView;
        
        public HeaderViewHolder(SimpleListItemHeaderView view) {
            super(view);
            this.headerView = view;
        }
    }
    
    public static class Section {
        
        /**
         * Adapter position after earlier headers are counted; set by setSections.
         */
        int position;
        /**
         * Wrapped-item position that this header appears before.
         */
        int originalPosition;
        CharSequence title;
        
        public Section(int position, CharSequence title) {
            this.originalPosition = position;
            this.title = title;
        }
        
        public CharSequence getTitle() {
            return title;
        }
    }
    
    public HeaderSectionAdapter(
            Context context,
            RecyclerView recyclerView,
            RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;
        this.recyclerView = recyclerView;
        
        wrappedAdapter.registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // Each callback recomputes enabled and redraws everything; header
                        // positions are left as they are.
                        enabled = wrappedAdapter.getItemCount() > 0;
                        HeaderSectionAdapter.this.notifyDataSetChanged();
                    }
                    
                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        enabled = wrappedAdapter.getItemCount() > 0;
                        HeaderSectionAdapter.this.notifyDataSetChanged();
                    }
                    
                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        enabled = wrappedAdapter.getItemCount() > 0;
                        HeaderSectionAdapter.this.notifyDataSetChanged();
                    }
                    
                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        enabled = wrappedAdapter.getItemCount() > 0;
                        HeaderSectionAdapter.this.notifyDataSetChanged();
                    }
                });
        
        // Header rows span the full grid width.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isHeader(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }
    
    public boolean isHeader(int position) {
        return this.headerPositions.get(position) != null;
    }
    
    public int toWrappedPosition(int itemPosition) {
        // Headers have no wrapped item, so -1 is returned.
        if (isHeader(itemPosition)) {
            return -1;
        }
        
        // Subtract one for every header placed at or before this position.
        int offset = 0;
        // The loop relies on headerPositions iterating in ascending position so it can stop at the
        // first later header; for example, headers at 0 and 4 map position 5 to wrapped item 3.
        for (int section = 0; section < headerPositions.size(); section++) {
            if (((Section) headerPositions.valueAt(section)).position <= itemPosition) {
                offset--;
            } else {
                break;
            }
        }
        
        return itemPosition + offset;
    }
    
    public void setSections(Section[] sections) {
        headerPositions.clear();
        // Sorts the caller's array in place by original position, so positions are assigned in
        // order.
        Arrays.sort(sections, new Comparator() {
            public int compareSections(Section o1, Section o2) {
                return o1.originalPosition == o2.originalPosition ? 0 : o1.originalPosition < o2.originalPosition ? -1 : 1;
            }
            
            @Override
            public int compare(Object o1, Object o2) {
                return compareSections((Section) o1, (Section) o2);
            }
        });
        
        int offset = 0;
        // Each earlier header shifts the next one down by one: original positions 0 and 3 become 0
        // and 4.
        for (Section section : sections) {
            section.position = section.originalPosition + offset;
            headerPositions.append(section.position, section);
            offset++;
        }
        
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemCount() {
        // For example, 10 wrapped items and 2 sections give 12 rows.
        return this.enabled ? wrappedAdapter.getItemCount() + headerPositions.size() : 0;
    }
    
    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by section index, so the first header gets
        // 2147483647 and the second 2147483646.
        return isHeader(position)
                ? Integer.MAX_VALUE - headerPositions.indexOfKey(position)
                : this.wrappedAdapter.getItemId(toWrappedPosition(position));
    }
    
    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for headers, and wrapped types are shifted up by one; onCreateViewHolder shifts them
        // back. A wrapped type of -1 would therefore collide with headers.
        return isHeader(position) ? 0 : wrappedAdapter.getItemViewType(this.toWrappedPosition(position)) + 1;
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            ((HeaderViewHolder) holder).headerView.setTitle(((Section) headerPositions.get(position)).getTitle().toString()).refresh();
        } else {
            wrappedAdapter.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HeaderViewHolder(SimpleListItemHeaderView.create(context));
        } else {
            // Undoes the shift applied in getItemViewType before delegating.
            return this.wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
        }
    }
}
