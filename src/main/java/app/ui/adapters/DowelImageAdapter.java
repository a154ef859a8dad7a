/*
 * Binds category rows from a cursor to ListItemView rows, showing each category's name, its
 * article count followed by Treffer, and an icon loaded from a PNG asset named by the bild column.
 * Icons are cached per adapter by asset path, so a decoded image is reused by later rows while the
 * adapter lives.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.resources3.ListItemView;

import android.widget.SimpleCursorAdapter;

public class DowelImageAdapter extends SimpleCursorAdapter
{
	private int layoutResource;
	private Context context;
	private Map bitmapCache = new HashMap(); // filename => bitmap
	
	public DowelImageAdapter(Context context, int layout, Cursor cursor, String[] from, int[] to)
	{
		super(context, layout, cursor, from, to, -1);
		layoutResource = layout;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Cursor cursor = getCursor();
		// Moves the shared cursor first, since every column read below depends on its position.
		cursor.moveToPosition(position);
		
		ListItemView view = (ListItemView)convertView;
		
		if(view == null)
		{
			view = (ListItemView)newView(context, cursor, parent);
		}
		
		// image
		String filename = "zentera/dowel_images/" + cursor.getString(cursor.getColumnIndex("bild"));
		filename += ".png";
		
		Bitmap bitmap = (Bitmap)bitmapCache.get(filename);
		
		if(bitmap == null)
		{
			AssetManager am = context.getAssets();
			
			try
			{
				InputStream is = am.open(filename);
				bitmap = BitmapFactory.decodeStream(is);
				bitmapCache.put(filename, bitmap);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		}
		
		// category name
		view.setTitle(cursor.getString(cursor.getColumnIndex("name")));
		
		// quantity
		view.setSubtitle(cursor.getString(cursor.getColumnIndex("numArticles")) + " Treffer");
		view.setLeadingIcon(new BitmapDrawable(context.getResources(), bitmap));
		
		return view;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		return ListItemView.create(context);
	}
}
