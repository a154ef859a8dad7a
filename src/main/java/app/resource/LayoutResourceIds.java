/*
 * Gathers the list-screen, form and item-row layout resource IDs as named constants.
 */
package app.resource;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class LayoutResourceIds {
  public static final int screenListLayout = R.layout.screen_list;

  public static final int formLayout = R.layout.form;

  public static final int itemRowLayout = R.layout.item_row;
}
