/*
 * Each constant holds the R.layout value of the matching snake_case resource, for example
 * imageTextItem for image_text_item.
 */
package app.ui.items;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class Layouts {
    public static final int dividerTextItem = R.layout.divider_text_item;
    public static final int imageTextItem = R.layout.image_text_item;
    public static final int singleTextItem = R.layout.single_text_item;
}
