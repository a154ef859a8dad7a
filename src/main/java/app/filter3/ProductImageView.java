/*
 * Shows an image loaded by Glide, a text and a button, through fluent setters that return this for
 * chaining. setImageAndText sizes the image from the screen width before loading it, and the click
 * listener is attached to the button, not the image. Each setter works on its own, so the calls
 * can come in any order.
 */
package app.filter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import app.binding6.ActionRowBinding;

/**
 * Custom view showing an image, a text and an action button.
 */
public class ProductImageView extends LinearLayout {

    private final ActionRowBinding binding;

    /**
     * Interface for click listener.
     */
    public interface ImageClickListener {
        void onClick();
    }

    /**
     * Creates a new view with the given context.
     */
    public static ProductImageView create(Context context) {
        return new ProductImageView(context);
    }

    public ProductImageView(Context context) {
        super(context);
        binding = ActionRowBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
    }

    /**
     * Sets image and text of the view.
     */
    public ProductImageView setImageAndText(String imageUrl, String text) {
        // The layout params are replaced before loading, so the image gets its fixed height
        // whatever size the loaded picture has.
        binding.image.setLayoutParams(getImageLayoutParamsForAspectRatio());
        Glide.with(getContext())
                .load(imageUrl)
                .into(binding.image);
        binding.text.setText(text);
        return this;
    }

    /**
     * Sets click listener.
     */
    public ProductImageView setOnImageClickListener(ImageClickListener listener) {
        // Each call replaces the button's earlier click handler; the captured listener is called
        // with no arguments.
        binding.button.setOnClickListener(v -> onImageClick(listener, v));
        return this;
    }

    /**
     * Enables or disables button.
     */
    public ProductImageView setButtonEnabled(boolean enabled) {
        binding.button.setEnabled(enabled);
        return this;
    }

    /**
     * Sets button text.
     */
    public ProductImageView setButtonText(String text) {
        binding.button.setText(text);
        return this;
    }

    private static void onImageClick(ImageClickListener listener, View v) {
        listener.onClick();
    }

    private LinearLayout.LayoutParams getImageLayoutParamsForAspectRatio() {
        final float imagePercentageWidthToScreen = 0.4F;
        // Height is 40% of the screen width in pixels, truncated by the cast: a 1080 px wide
        // screen gives 432 px, while the width fills the parent.
        int imageHeight = (int) (getContext().getResources().getDisplayMetrics().widthPixels * imagePercentageWidthToScreen);
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
    }
}
