/*
 * Supplies ListItemView rows for a filter spinner, each titled with one list item. In the open
 * drop-down, the row at the spinner's current selection gets a distinct background.
 */
package app.garneto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.welsaza.android.wuerth.wuerthapp.R;

import java.util.List;

import app.resources3.ListItemView;

public class FilterSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Elements are cast to String in getView, so the list must hold only strings.
     */
    private List items;
    private Context context;
    /**
     * Kept so getDropDownView can compare each position against the spinner's current selection.
     */
    private Spinner spinner;

    public FilterSpinnerAdapter(Context context, List items, Spinner spinner) {
        this.context = context;
        this.items = items;
        this.spinner = spinner;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Builds the row through getView, then sets a background on every row, because a recycled
        // row may still carry the highlight of another position.
        ListItemView view = (ListItemView) getView(position, convertView, parent);
        if (position == spinner.getSelectedItemPosition()) {
            view.setBackgroundColor(context.getResources().getColor(R.color.cardSelected));
        } else {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.card_np));
        }
        return view;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to ListItemView, so only rows made by this adapter may come back
        // as convertView.
        ListItemView view = convertView == null ? ListItemView.create(context) : (ListItemView) convertView;
        view.setTitle((String) items.get(position));
        return view;
    }
}
