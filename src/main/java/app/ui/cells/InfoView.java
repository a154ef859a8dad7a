/*
 * A compound view that inflates an image, title and subtitle layout into itself once, at
 * construction. Each bind then fills that layout: Glide loads the image from its URL and
 * TextFormatter formats the title.
 */
package app.ui.cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.binding6.ImageTitleSubtitleBinding;

import com.bumptech.glide.Glide;

import app.resources3.TextFormatter;

public class InfoView extends LinearLayout {
    private ImageTitleSubtitleBinding binding;

    public InfoView(Context context) {
        super(context);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // binding points at them.
        this.binding = ImageTitleSubtitleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static InfoView create(Context context) {
        return new InfoView(context);
    }

    /**
     * Image and subtitle are always shown; a null title hides only the title view.
     */
    public void bind(String imageUrl, String subtitle, String title) {
        // Both views are forced visible on every bind, whatever state they were left in before.
        this.binding.imageView.setVisibility(VISIBLE);
        this.binding.subtitleView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(imageUrl).into(this.binding.imageView);
        this.binding.subtitleView.setText(subtitle);
        if (title != null) {
            this.binding.titleView.setVisibility(VISIBLE);
            this.binding.titleView.setText(TextFormatter.format(title));
            return;
        }
        // GONE also removes the title's space from the layout, which INVISIBLE would not do.
        this.binding.titleView.setVisibility(GONE);
    }
}
