/*
 * A LinearLayout that inflates a ThreeTextImageBinding into itself on construction and sets its
 * three texts through bindValues.
 */
package app.fragment.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.binding6.ThreeTextImageBinding;

public class SummaryRowView extends LinearLayout {

    private ThreeTextImageBinding binding;

    public SummaryRowView(Context context) {
        super(context);
        binding = ThreeTextImageBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static SummaryRowView create(Context context) {
        return new SummaryRowView(context);
    }

    /**
     * Arguments arrive as second, third, first; each goes to the text view of the same name, not
     * by position.
     */
    public void bindValues(String secondValue, String thirdValue, String firstValue) {
        binding.secondText.setText(secondValue);
        binding.thirdText.setText(thirdValue);
        binding.firstText.setText(firstValue);
    }
}
