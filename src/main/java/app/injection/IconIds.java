/*
 * Holds two drawable resource ids: a white search icon and a no-image placeholder.
 */
package app.injection;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IconIds {
  public static final int iconResId = R.drawable.ic_search_white_24dp;

  public static final int imageResId = R.drawable.ic_no_image_available;
}
