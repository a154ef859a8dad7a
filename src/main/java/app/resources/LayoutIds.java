/*
 * Exposes thirteen R.layout ids under camelCase versions of their resource names. For example,
 * addressFormLayout holds R.layout.address_form_layout.
 */
package app.resources;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutIds {
    public static final int addressFormLayout = R.layout.address_form_layout;
    public static final int becsDebitFormLayout = R.layout.becs_debit_form_layout;
    public static final int composeProgressLayout = R.layout.compose_progress_layout;
    public static final int fragmentContainerLayout = R.layout.fragment_container_layout;
    public static final int iconTextLayout = R.layout.icon_text_layout;
    public static final int imageViewLayout = R.layout.image_view_layout;
    public static final int progressToolbarLayout = R.layout.progress_toolbar_layout;
    /**
     * recyclerLayout and recyclerViewLayout are different layouts, and textLayout and
     * textViewLayout are likewise separate.
     */
    public static final int recyclerLayout = R.layout.recycler_layout;
    public static final int recyclerViewLayout = R.layout.recycler_view_layout;
    public static final int shippingCardLayout = R.layout.shipping_card_layout;
    public static final int textLayout = R.layout.text_layout;
    public static final int textViewLayout = R.layout.text_view_layout;
    public static final int viewOnlyLayout = R.layout.view_only_layout;
}
