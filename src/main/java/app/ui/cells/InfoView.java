package app.ui.cells;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.binding6.ImageTitleSubtitleBinding;

import com.bumptech.glide.Glide;

import app.resources3.TextFormatter;

/**
 * Image, title and subtitle row. The layout is inflated with this view as parent and attached to
 * it.
 */
public class InfoView extends LinearLayout {
    private ImageTitleSubtitleBinding binding;

    public InfoView(Context context) {
        super(context);
        this.binding = ImageTitleSubtitleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static InfoView create(Context context) {
        return new InfoView(context);
    }

    /**
     * str is the image source, str2 the subtitle and str3 the title. Image and subtitle are always
     * shown; a null title hides only the title view.
     */
    public void bind(String str, String str2, String str3) {
        this.binding.imageView.setVisibility(VISIBLE);
        this.binding.subtitleView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(str).into(this.binding.imageView);
        this.binding.subtitleView.setText(str2);
        if (str3 != null) {
            this.binding.titleView.setVisibility(VISIBLE);
            this.binding.titleView.setText(TextFormatter.format(str3));
            return;
        }
        this.binding.titleView.setVisibility(GONE);
    }
}
