/*
 * Combines two parallel lists, labels and icon resource ids, into rows of the list_item_icon_label
 * layout. The row count comes from labels, so icons needs at least as many entries.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsaza.android.wuerth.wuerthapp.R;

import java.util.List;

public class IconLabelAdapter extends BaseAdapter
{
	Context context;
	List labels;
	List icons;
	LayoutInflater inflater;
	
	public IconLabelAdapter(Context context, List labels, List icons)
	{
		this.context = context;
		this.labels = labels;
		this.icons = icons;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount()
	{
		return labels.size();
	}

	@Override
	public Object getItem(int position)
	{
		return labels.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		
		if(view == null)
		{
			view = inflater.inflate(R.layout.list_item_icon_label, parent, false);
		}
		
		// label
		TextView label = (TextView)view.findViewById(R.id.icon_label_text);
		label.setText((CharSequence)labels.get(position));
		
		// icon
		int iconResId = (Integer)icons.get(position);
		ImageView icon = (ImageView)view.findViewById(R.id.icon_label_icon);
		
		// -1 means no icon; the drawable is cleared so that a recycled row does not keep the
		// previous row's image.
		if(iconResId != -1)
		{
			icon.setImageResource(iconResId);
		}
		else
		{
			icon.setImageDrawable(null);
		}
		
		return view;
	}

}
