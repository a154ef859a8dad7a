/*
 * Shows a warning icon next to a text and a caption; setContent sets all three and returns this
 * for chaining.
 */
package app.filter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.iconfont.WbiIconFont;

import icons.IconBuilder;

import resvalues.TintResIds;
import resvalues.IntegerResIds;

import app.binding6.ImageTextRowBinding;

/**
 * Custom view showing an image and a warning message.
 */
public class WarningMessageView extends LinearLayout {

    /**
     * Views inflated and attached to this layout in the constructor.
     */
    private final ImageTextRowBinding binding;
    /**
     * Creates a new view with the given context.
     */
    public static WarningMessageView create(Context context) {
        return new WarningMessageView(context);
    }

    public WarningMessageView(Context context) {
        super(context);
        binding = ImageTextRowBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );
    }

    /**
     * Sets text content.
     */
    public WarningMessageView setContent(String text, String caption) {
        // The icon is rebuilt on each call with the warning tint and the shared icon size.
        binding.image.setImageDrawable(new IconBuilder(getContext())
                .icon(WbiIconFont.WbiIcon.web_warning)
                .colorRes(TintResIds.warningTint)
                .sizeDp(getResources().getInteger(IntegerResIds.iconSize)));
        // Both texts are cleared first, so a null argument leaves its view empty instead of
        // showing text from an earlier call.
        binding.text.setText("");
        binding.caption.setText("");
        if (text != null) {
            binding.text.setText(text);
        }
        if (caption != null) {
            binding.caption.setText(caption);
        }
        return this;
    }
}
