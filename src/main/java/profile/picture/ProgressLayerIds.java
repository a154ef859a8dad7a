/*
 * Exposes the background and progress layer ids, the R.id entries of the same name, as constants.
 */
package profile.picture;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layer ids of the progress layer drawable.
 */
public abstract class ProgressLayerIds {
    public static final int background = R.id.background;
    public static final int progress = R.id.progress;
}
