/*
 * Inflates the progress-row layout into this LinearLayout and offers two chainable setters: one
 * writes the label into messageView, the other shows or removes loadingBar, using GONE so the
 * hidden bar takes no space.
 */
package app.resources3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding5.ProgressRowBinding;

public class LabelView extends LinearLayout {
    private ProgressRowBinding binding;

    public LabelView(Context context) {
        super(context);
        binding = ProgressRowBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static LabelView create(Context context) { return new LabelView(context); }

    public LabelView setLabel(String label) {
        binding.messageView.setText(label);
        return this;
    }

    public LabelView setBadgeVisible(boolean visible) {
        binding.loadingBar.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
}
