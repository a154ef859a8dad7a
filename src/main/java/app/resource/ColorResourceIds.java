/*
 * Exposes the app's accent color resource ID as a named constant.
 */
package app.resource;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ColorResourceIds {
  public static final int accentColor = R.color.accent;
}
