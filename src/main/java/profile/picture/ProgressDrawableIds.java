/*
 * Holds the layer drawable id that the adapter tints for the limit bar.
 */
package profile.picture;

import com.welsaza.android.wuerth.wuerthapp.R;

public abstract class ProgressDrawableIds {
    public static final int progressLayerDrawable = R.drawable.progress_layers;
}
