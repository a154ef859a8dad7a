/*
 * Exposes the integer resource id that holds the search icon size.
 */
package app.quotation;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class IntegerResources {

  public static final int searchIconSize;

  static {
    searchIconSize = R.integer.icon_size;
  }

}
