/*
 * Exposes the color resource ids for the search icon, the accent and the divider, which the filter
 * fragment reads when it builds its views.
 */
package app.quotation;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorResources {

  public static final int searchIconColor;

  public static final int accentColor;

  public static final int dividerColor;

  static {
    searchIconColor = R.color.icon_search;
    accentColor = R.color.accent;
    dividerColor = R.color.divider;
  }

}
