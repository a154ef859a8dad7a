/*
 * Names six layout ids under camelCase fields, each reading the snake_case layout made of the same
 * words: button, image-text, indicator, list, screen and text-pair layouts.
 */
package resources;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutRes {
    public static final int buttonLayout = R.layout.button_layout;
    public static final int imageTextLayout = R.layout.image_text_layout;
    public static final int indicatorLayout = R.layout.indicator_layout;
    public static final int listLayout = R.layout.list_layout;
    public static final int screenLayout = R.layout.screen_layout;
    public static final int textPairLayout = R.layout.text_pair_layout;
}
