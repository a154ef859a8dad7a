/*
 * Keeps the placeholder drawable's resource id in one constant that image-loading code can share.
 */
package images;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * Drawable ids used while list images load or fail.
 */
public abstract class ImageTags {
    public static final int placeholder = R.drawable.image_placeholder;
}
