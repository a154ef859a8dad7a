/*
 * Builds a header card that shows an icon-font glyph, a drawable resource or a URL image together
 * with two text lines, each part configured by a chainable setter that returns this. The
 * constructor inflates the card layout into itself and hides both text lines and the URL image
 * view, so each appears only after a setter shows it. The image setters choose between two image
 * views and also set the text gravity: start-aligned beside URL or resource images, centered with
 * colored glyphs.
 */
package app.resources3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welsaza.android.wuerth.common.WuerthGlideModule;

import app.binding5.CardItemBinding;
import icons.IconBuilder;
import icons.IconFontLoader;
import app.image.ImageTintTransform;

public class ImageHeaderView extends LinearLayout {
    /**
     * Holds the card's views; it is created once in the constructor and used by every setter.
     */
    private final CardItemBinding binding;

    /**
     * Inflates the layout into this view, then hides the two text lines and the URL image view;
     * primaryImage keeps whatever visibility the layout gives it.
     */
    public ImageHeaderView(Context context) {
        super(context);
        binding = CardItemBinding.inflate(LayoutInflater.from(context), this, true);
        hideOptionalViews();
    }

    public static ImageHeaderView create(Context context) {
        return new ImageHeaderView(context);
    }

    public void hideOptionalViews() {
        binding.subtitleView.setVisibility(GONE);
        binding.titleView.setVisibility(GONE);
        binding.secondaryImage.setVisibility(GONE);
    }

    /**
     * A non-null url switches to URL mode: primaryImage is removed, secondaryImage shows the
     * Glide-loaded, tinted image, and both text lines align to the start.
     */
    public ImageHeaderView setImageUrl(String url) {
        if (url == null) {
            // INVISIBLE keeps primaryImage's space in the layout; secondaryImage is left as it
            // was.
            binding.primaryImage.setVisibility(View.INVISIBLE);
        } else {
            binding.primaryImage.setVisibility(View.GONE);
            binding.secondaryImage.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(url)
                    .transform(new ImageTintTransform(getContext()))
                    .into(binding.secondaryImage);
            binding.subtitleView.setGravity(Gravity.START);
            binding.titleView.setGravity(Gravity.START);
        }
        return this;
    }

    /**
     * Chooses one of three image sources. A null or empty id shows the app's default image in
     * secondaryImage. Otherwise primaryImage is used: with a color it gets an 80 dp glyph and the
     * text is centered; without a color it gets the drawable resource named by id and the text is
     * start-aligned.
     */
    public ImageHeaderView setIconWithColor(String id, String color) {
        if (id == null || id.length() == 0) {
            binding.primaryImage.setVisibility(View.GONE);
            binding.secondaryImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(WuerthGlideModule.getDefaultImage()).into(binding.secondaryImage);
        } else {
            binding.secondaryImage.setVisibility(View.GONE);
            if (color != null) {
                // Ensures exactly one leading #, so "1A2B3C" and "#1A2B3C" both become "#1A2B3C".
                String newColor = "#" + color.replace("#", "");
                try {
                    // Color.parseColor throws on an invalid color, and next() throws if no font is
                    // loaded; either way the catch runs before the gravity lines.
                    binding.primaryImage.setImageDrawable(new IconBuilder(getContext())
                            .icon(IconFontLoader.getFonts(getContext()).iterator().next().getIcon("wbi-" + id))
                            .color(Color.parseColor(newColor))
                            .sizeDp(80));
                    binding.subtitleView.setGravity(Gravity.CENTER);
                    binding.titleView.setGravity(Gravity.CENTER);
                } catch (Exception e) {
                    binding.primaryImage.setImageDrawable(null);
                }
            } else {
                binding.subtitleView.setGravity(Gravity.START);
                binding.titleView.setGravity(Gravity.START);
                // getIdentifier returns 0 when no drawable has that name; in that case the current
                // image is kept.
                int resId = getContext().getResources().getIdentifier(id, "drawable", getContext().getPackageName());
                if (resId != 0) {
                    binding.primaryImage.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
                }
            }
            binding.primaryImage.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The text goes into titleView and decides the subtitleView style: "h3withSubtitle" typeface
     * and size when a heading exists, "h3" when it is null, with titleView removed. Only null
     * counts as absent, so an empty string shows an empty titleView.
     */
    public ImageHeaderView setHeading(String text) {
        if (text == null) {
            binding.subtitleView.setTypeface(StyleConfig.getTypeface(getContext(), "h3"));
            binding.subtitleView.setTextSize(StyleConfig.getFontSize("h3").floatValue());
            binding.titleView.setVisibility(GONE);
        } else {
            binding.subtitleView.setTypeface(StyleConfig.getTypeface(getContext(), "h3withSubtitle"));
            binding.subtitleView.setTextSize(StyleConfig.getFontSize("h3withSubtitle").floatValue());
            binding.titleView.setVisibility(VISIBLE);
            binding.titleView.setText(TextFormatter.format(text));
        }
        return this;
    }

    /**
     * Writes subtitleView; null or empty text removes it.
     */
    public ImageHeaderView setTitle(String text) {
        if (text == null || text.length() == 0) {
            binding.subtitleView.setVisibility(GONE);
        } else {
            binding.subtitleView.setVisibility(VISIBLE);
            binding.subtitleView.setText(TextFormatter.format(text));
        }
        return this;
    }

    /**
     * Returns secondaryImage, the view that URL and default images are loaded into.
     */
    public ImageView getImageView() { return binding.secondaryImage; }

    /**
     * The listener is also set on the inflated root, so taps that land on that child reach l
     * instead of stopping there.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        binding.getRoot().setOnClickListener(l);
    }
}
