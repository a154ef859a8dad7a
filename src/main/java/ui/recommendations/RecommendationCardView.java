/*
 * Card view for one recommendation that inflates its layout binding into itself and offers
 * chainable setters. The name is formatted into the subtitle, the image URL is loaded by Glide
 * with a tint transform, and showOverlay drives the bottom layout that the swipe listener uses as
 * color feedback.
 */
package ui.recommendations;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import app.resources3.TextFormatter;

import app.image.ImageTintTransform;

import app.ui.binding6.MaterialCardBinding;

public class RecommendationCardView extends LinearLayout {
    private final MaterialCardBinding binding;

    public static RecommendationCardView create(Context context) {
        return new RecommendationCardView(context);
    }

    public RecommendationCardView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated card layout as a child of this LinearLayout.
        this.binding = MaterialCardBinding.inflate(inflater, this, true);
    }

    public RecommendationCardView setImageUrl(String imageUrl) {
        Glide.with(this.getContext())
                    .load(imageUrl)
                    .transform(new ImageTintTransform(this.getContext()))
                    .into(this.binding.iconView);
        return this;
    }

    public RecommendationCardView showOverlay(int color, float percentage, Drawable icon) {
        this.binding.bottomLayout.setVisibility(View.VISIBLE);
        this.binding.bottomLayout.setBackgroundColor(color);
        // The percentage is used directly as alpha, so 0 hides the tint and 1 shows it fully,
        // while the layout itself stays visible even at 0.
        this.binding.bottomLayout.setAlpha(percentage);
        this.binding.badgeIcon.setImageDrawable(icon);
        return this;
    }

    public RecommendationCardView setName(String name) {
        this.binding.subtitleView.setVisibility(View.VISIBLE);
        this.binding.subtitleView.setText(TextFormatter.format(name));
        return this;
    }
}
