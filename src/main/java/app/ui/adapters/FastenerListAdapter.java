/*
 * Renders an array of CategoryEntry items into inflated rows using a view holder: a new row stores
 * its icon, title and subtitle views in its tag, and a recycled row reads them back. Each row also
 * shows a check mark when the parameter node at the same position under ZenteRa's root has a
 * selection.
 */
package app.ui.adapters;

import app.model.CategoryEntry;
import app.model.ZenteRa;
import app.model.ParameterNode;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsaza.android.wuerth.wuerthapp.R;

public class FastenerListAdapter extends ArrayAdapter
{
	private int layoutResource;
	private CategoryEntry[] items;
	private Context context;
	
	public FastenerListAdapter(Context context, int layoutResource, CategoryEntry[] items)
	{
		super(context, layoutResource, items);
		this.context = context;
		this.layoutResource = layoutResource;
		this.items = items;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView;
		ItemViewHolder item;
		
		if(row == null)
		{
			// The context must be an Activity, or this cast throws.
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();
			row = inflater.inflate(layoutResource, parent, false);
			
			item = new ItemViewHolder();
			item.icon = (ImageView)row.findViewById(R.id.icon);
			item.title = (TextView)row.findViewById(R.id.title);
			item.subtitle = (TextView)row.findViewById(R.id.subtitle);
			
			row.setTag(item);
		}
		else
		{
			item = (ItemViewHolder)row.getTag();
		}
		
		// Relies on the root node's children lining up with items by position. The check is made
		// INVISIBLE rather than GONE, so it keeps its space in the row.
		if(((ParameterNode)ZenteRa.getInstance().getRootNode().getChildren().get(position)).hasSelection())
		{
			row.findViewById(R.id.category_selected_check).setVisibility(View.VISIBLE);
		}
		else
		{
			row.findViewById(R.id.category_selected_check).setVisibility(View.INVISIBLE);
		}
		
		CategoryEntry currentItem = items[position];
		item.icon.setImageResource(currentItem.iconResId);
		item.title.setText(currentItem.title);
		item.subtitle.setText(currentItem.subtitle);
		
		return row;
	}
	
	static class ItemViewHolder
	{
		public ImageView icon;
		public TextView title;
		public TextView subtitle;
	}
}
