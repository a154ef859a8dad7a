/*
 * Displays FilterRow items with a title, icon and subtitle, where each row's selectable flag
 * decides both its look and whether it can be clicked. Rows reuse a SelectableRowHolder stored in
 * the view tag, so the view lookups run once per inflated row.
 */
package app.ui.adapters;

import app.model.FilterRow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public class SelectableListAdapter extends ArrayAdapter
{
	private int layoutResource;
	private FilterRow[] items;
	private Context context;
	
	public SelectableListAdapter(Context context, int layoutResource, FilterRow[] items)
	{
		super(context, layoutResource, items);
		this.context = context;
		this.layoutResource = layoutResource;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FilterRow filterRow = items[position];
		
		View rowView = convertView;
		SelectableRowHolder rowHolder;
		
		if(rowView == null)
		{
			// The cast requires the context to be an Activity.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			rowView = inflater.inflate(layoutResource, parent, false);
			rowHolder = new SelectableRowHolder(context, rowView);
			rowView.setTag(rowHolder);
		}
		else
		{
			rowHolder = (SelectableRowHolder)rowView.getTag();
		}
		
		rowHolder.titleView.setText(filterRow.title);
		rowHolder.iconView.setImageResource(filterRow.iconResId);
		
		// Non-selectable rows get the not-yet-selectable color and an empty subtitle. Both
		// branches set every field, so a recycled row carries nothing over from its previous item.
		if(filterRow.selectable)
		{
			rowHolder.titleView.setTextColor(context.getResources().getColor(R.color.selected_text));
			rowHolder.subtitleView.setText(filterRow.subtitle);
		}
		else
		{
			rowHolder.titleView.setTextColor(context.getResources().getColor(R.color.not_yet_selectable_text));
			rowHolder.subtitleView.setText("");
		}
		
		return rowView;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Returning false for non-selectable rows makes the list ignore clicks on them, matching
		// the dimmed look set in getView.
		return items[position].selectable;
	}
	
	static class SelectableRowHolder
	{
		public TextView titleView;
		public TextView subtitleView;
		public ImageView iconView;
		
		public SelectableRowHolder(Context context, View rowView)
		{
			titleView = (TextView)rowView.findViewById(R.id.filter_row_title);
			subtitleView = (TextView)rowView.findViewById(R.id.filter_row_subtitle);
			iconView = (ImageView)rowView.findViewById(R.id.filter_row_icon);
		}
	}
}
