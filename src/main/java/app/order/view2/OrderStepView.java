/*
 * Inflates a detail row into itself and renders one order step: the reached flag chooses the
 * circle fill, icon colour and text colour, the date line appears only when a date exists, and the
 * icon sits on a freshly built oval background. setLinesHidden can make either divider invisible
 * and tints both with the textbox colour. Colours come from StyleConfig as strings and go through
 * Color.parseColor, which throws on a string it cannot parse.
 */
package app.order.view2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import icons.IconBuilder;

import app.binding2.DetailRowBinding;
import app.resources3.DensityUtils;
import app.resources3.StyleConfig;

import com.torlera.core.models.views.OrderDetailDisplayItem;

public class OrderStepView extends LinearLayout {
    private final DetailRowBinding binding;

    public OrderStepView(Context context) {
        super(context);
        binding = DetailRowBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public static OrderStepView create(Context context) {
        return new OrderStepView(context);
    }

    public OrderStepView bind(OrderDetailDisplayItem.Step step) {
        // Reached steps get the available colour fill with a negative-text icon and defaultText
        // labels; unreached ones get the textbox background, a defaultText icon and the textbox
        // text colour.
        String colorHex = step.isReached() ? StyleConfig.getAvailableColor() : StyleConfig.getBackgroundColor("textbox");
        String iconColor = step.isReached() ? StyleConfig.getTextColor("defaultTextNegative") : StyleConfig.getTextColor("defaultText");
        String textColor = step.isReached() ? StyleConfig.getTextColor("defaultText") : StyleConfig.getTextColor("textbox");

        binding.subtitleText.setText(step.getTitle());
        binding.subtitleText.setTextColor(Color.parseColor(textColor));

        if(step.getDate() != null) {
            binding.titleText.setText(step.getDate());
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setTextColor(Color.parseColor(textColor));
        } else {
            binding.titleText.setVisibility(View.GONE);
        }

        // A new drawable on every bind, so no two rows share one mutable background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(colorHex));
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setCornerRadius(DensityUtils.dpToPx(25.0F));

        binding.detailsLayout.setBackground(drawable);

        Drawable icon = new IconBuilder(getContext(), "wbi-" + step.getIcon())
                .color(Color.parseColor(iconColor));

        binding.icon.setImageDrawable(icon);
        return this;
    }

    /**
     * Only ever hides: a false flag leaves that divider's current visibility as it was, so an
     * earlier INVISIBLE stays in place.
     */
    public OrderStepView setLinesHidden(boolean start, boolean end) {
        // start hides the bottom divider and end hides the top one.
        if (start) {
            binding.dividerBottom.setVisibility(View.INVISIBLE);
        }
        if (end) {
            binding.dividerTop.setVisibility(View.INVISIBLE);
        }

        // Both dividers are tinted whether or not they were hidden.
        int color = Color.parseColor(StyleConfig.getBackgroundColor("textbox"));
        binding.dividerBottom.setBackgroundColor(color);
        binding.dividerTop.setBackgroundColor(color);

        return this;
    }
}
