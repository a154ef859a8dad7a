/*
 * Names three layout ids; recyclerProgress reads recycler_progress_panel, the other two read
 * layouts matching their names.
 */
package resources;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class Layouts {
    public static final int amountDialog = R.layout.amount_dialog;
    public static final int detailCard = R.layout.detail_card;
    public static final int recyclerProgress = R.layout.recycler_progress_panel;
}
