/*
 * Feeds a ListView from a list of display items. Heading items become header rows that can't be
 * clicked, and every other item becomes a list row filled in by DisplayItemBinder. The two view
 * types keep recycled views apart, so the casts of the recycled view in getView hold only while
 * getItemViewType and getView agree on what counts as a heading.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.resources3.ListItemView;
import com.welsaza.android.wuerth.common.SimpleListItemHeaderView;
import com.torlera.core.models.views.DisplayItem;

import java.util.List;

public class DisplayItemAdapter extends BaseAdapter {
    private Context context;
    private List items;

    public DisplayItemAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public DisplayItem getItem(int i) {
        return (DisplayItem) this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Heading rows get type 1 and all others get 0, which must stay below the count of 2 from
        // getViewTypeCount.
        return getItem(i).getType() == DisplayItem.TYPE.HEADING ? 1 : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (getItem(i).getType() == DisplayItem.TYPE.HEADING) {
            SimpleListItemHeaderView headerView = view != null ? (SimpleListItemHeaderView) view
                    : SimpleListItemHeaderView.create(this.context);
            headerView.setTitle(((DisplayItem) this.items.get(i)).getTitle());
            return headerView;
        }
        ListItemView listItemView = view != null ? (ListItemView) view : ListItemView.create(this.context);
        DisplayItemBinder.bindDisplayItem(listItemView, (DisplayItem) this.items.get(i), null);
        return listItemView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int i) {
        // Headings are always disabled; every other row follows the item's own enabled flag.
        if (((DisplayItem) this.items.get(i)).getType() == DisplayItem.TYPE.HEADING) {
            return false;
        }
        return ((DisplayItem) this.items.get(i)).isEnabled();
    }
}
