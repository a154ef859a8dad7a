/*
 * Binds cursor rows of dowel data to ListItemView rows. getView moves the shared cursor to the
 * requested position, then reuses or creates the row. It loads the row's PNG from assets through a
 * per-adapter cache keyed by file path, and fills the title, subtitle, footnote and icon from
 * named columns. formatDimensions builds the footnote from the diameter, mounting thickness and
 * length columns.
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

public class DowelCursorAdapter extends SimpleCursorAdapter
{
	private int layoutResource;
	private Context context;
	private Map bitmapCache = new HashMap(); // filename => bitmap
	
	public DowelCursorAdapter(Context context, int layout, Cursor cursor,	String[] from, int[] to)
	{
		super(context, layout, cursor, from, to, -1);
		layoutResource = layout;
		this.context = context;
	}
	
	/**
	 * Returns an empty string when the diameter is null, and the diameter alone when thickness or
	 * length is 0. Otherwise it returns a string such as 8 x 10 / 60 for diameter 8, thickness 10
	 * and length 60.
	 */
	private String formatDimensions(Cursor cursor)
	{
		String result = "";
		
		String diameter = cursor.getString(cursor.getColumnIndex("durchmesser"));
		if(diameter != null)
		{
			Integer mountingThickness = cursor.getInt(cursor.getColumnIndex("anbauteildicke"));
			Integer length = cursor.getInt(cursor.getColumnIndex("laenge"));
			
			if(!mountingThickness.toString().equals("0") && !length.toString().equals("0"))
			{
				result += cursor.getString(cursor.getColumnIndex("durchmesser"));
				result += " x ";
				result += Integer.valueOf(cursor.getInt(cursor.getColumnIndex("anbauteildicke"))).toString();
				result += " / ";
				result += Integer.valueOf(cursor.getInt(cursor.getColumnIndex("laenge"))).toString();
			}
			else
			{
				result = cursor.getString(cursor.getColumnIndex("durchmesser"));
			}
		}
		
		return result;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		Cursor cursor = getCursor();
		// The cursor is shared, so it must be positioned before any column is read below.
		cursor.moveToPosition(position);
		
		ListItemView view = (ListItemView)convertView;
		
		if(view == null)
		{
			view = (ListItemView)newView(context, cursor, parent);
		}
		
		// image
		String filename = "zentera/dowel_images/" + cursor.getString(cursor.getColumnIndex("bild"));
		filename += ".png";
		
		// A decoded bitmap is stored once per file path and reused for later rows. A failed open
		// leaves bitmap null and caches nothing, so the open is tried again the next time that row
		// is shown.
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
		
		view.setTitle(cursor.getString(cursor.getColumnIndex("name")));
		view.setSubtitle(cursor.getString(cursor.getColumnIndex("nummer")));
		view.setFootnote(formatDimensions(cursor));
		view.setLeadingIcon(new BitmapDrawable(context.getResources(), bitmap));
		
		return view;
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		return ListItemView.create(context);
	}
}
