/*
 * Names five layout ids for a card item, a container and the form, list and tabbed screens;
 * containerLayout is the only field whose name differs from its layout's.
 */
package res;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class Layouts {
    public static final int card_item = R.layout.card_item;
    public static final int containerLayout = R.layout.container_layout;
    public static final int form_screen = R.layout.form_screen;
    public static final int list_screen = R.layout.list_screen;
    public static final int tabbed_screen = R.layout.tabbed_screen;
}
