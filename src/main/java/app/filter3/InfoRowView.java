/*
 * Shows two texts from an inflated text pair layout; bind takes them as second, then first, and
 * writes each to the view of the same name.
 */
package app.filter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import app.binding6.RelativeTextPairBinding;

/**
 * Custom view showing a pair of texts.
 */
public class InfoRowView extends RelativeLayout {

    private RelativeTextPairBinding binding;

    /**
     * Creates a new view with the given context.
     */
    public static InfoRowView create(Context context) {
        return new InfoRowView(context);
    }

    public InfoRowView(Context context) {
        super(context);
        binding = RelativeTextPairBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
    }

    /**
     * Calling bind again overwrites both texts.
     */
    public void bind(String second, String first) {
        binding.second.setText(second);
        binding.first.setText(first);
    }
}
