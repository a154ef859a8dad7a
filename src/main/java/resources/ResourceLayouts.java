/*
 * Holds four layout ids under fields spelled $R$layout_ plus the layout's name: an item, a list
 * with error view, the main screen and search.
 */
package resources;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class ResourceLayouts {
    public static final int $R$layout_item = R.layout.item;
    public static final int $R$layout_list_with_error = R.layout.list_with_error;
    public static final int $R$layout_main_screen = R.layout.main_screen;
    public static final int $R$layout_search = R.layout.search;
}
