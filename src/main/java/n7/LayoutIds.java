/*
 * Mirrors R.layout entries as constants so the bindings share the app's layout ids.
 */
package n7;

import com.welsaza.android.wuerth.wuerthapp.R;

/**
 * The layout ids that the bindings of this part look up, by their names in the app's resources.
 */
public abstract class LayoutIds {
    public static final int actionRow = R.layout.action_text_row;
    public static final int cardDetail = R.layout.card_detail;
    /**
     * Field names can differ from resource names: cardSummary is card_summary_panel and actionRow
     * is action_text_row.
     */
    public static final int cardSummary = R.layout.card_summary_panel;
    public static final int imageTextRow = R.layout.image_text_row;
    public static final int numberPickerForm = R.layout.number_picker_form;
    public static final int orderForm = R.layout.order_form;
    public static final int radioButton = R.layout.radio_button;
    public static final int sectionLayout = R.layout.section_layout;
    public static final int textInputForm = R.layout.text_input_form;
    public static final int twoTextRow = R.layout.two_text_row;
}
