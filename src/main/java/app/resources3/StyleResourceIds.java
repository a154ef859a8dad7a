/*
 * Exposes one style id from the app's R class as a constant.
 */
package app.resources3;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Style resource id.
 */
public abstract class StyleResourceIds {
    
    public static final int styleDefault = R.style.Chip_Default;
    
}
