/*
 * Select-style field showing a label, a progress indicator and a down-arrow icon on a framed
 * background, built from a generated view binding. The constructor inflates the binding into this
 * layout and styles it. Later calls toggle the progress helper, change the label text, or switch
 * between enabled and disabled colors. The label's width rule is set only once the view is
 * attached to a window, because it depends on the parent's layout params.
 */
package com.welsaza.android.wuerth.common.controls;

import icons.IconBuilder;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import app.iconfont.WbiIconFont;

import app.resources3.ColorResources;
import app.resources3.DrawableIds;
import app.resources3.StyleConfig;
import app.resources3.TextFormatter;

import app.binding5.LoadingItemBinding;

public class WuerthSelect extends LinearLayout {
    private final LoadingItemBinding binding;
    @DrawableRes
    private int contentBackground = DrawableIds.layout_field_background;

    public WuerthSelect(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = LoadingItemBinding.inflate(inflater, this, true);

        this.applyStyle();
    }

    private void applyStyle() {
        setContentBackgroundResource(contentBackground);
        if (!isInEditMode()) {
            // In the layout editor the style config is not read, so the icon stays unset.
            setIcon(Color.parseColor(StyleConfig.getPrimaryColor()));
        }
    }

    private void setIcon(@ColorInt int color) {
        binding.icon.setImageDrawable(
                new IconBuilder(getContext())
                        .icon(WbiIconFont.WbiIcon.interface_bottom)
                        .sizeDp(16)
                        .color(color));
    }

    public void hideHelper() {
        this.binding.progress.setVisibility(GONE);
    }

    public WuerthSelect setHelperText(final CharSequence text) {
        // Unlike showHelper, the text goes through TextFormatter and the progress visibility is
        // left unchanged.
        this.binding.label.setText(TextFormatter.format(text.toString()));

        return this;
    }

    public void showHelper(String label) {
        this.binding.progress.setVisibility(VISIBLE);
        this.binding.label.setText(label);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (binding.getRoot().getParent() instanceof ViewGroup) {
            int width = ((ViewGroup) binding.getRoot().getParent()).getLayoutParams().width;
            // A wrapping parent makes the label wrap too. Any other width gives the label width 0
            // with weight 1, so it fills the remaining space of the row.
            if (width == LayoutParams.WRAP_CONTENT) {
                this.binding.label.setLayoutParams(
                    new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
            }
            else {
                this.binding.label.setLayoutParams(
                    new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    public void setContentBackgroundResource(@DrawableRes final int backgroundId) {
        contentBackground = backgroundId;
        this.binding.container.setBackgroundResource(backgroundId);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Only the binding root is enabled or disabled, because super.setEnabled is not called.
        // Colors switch between the style's defaultText and primary colors and the single disabled
        // color resource.
        this.binding.getRoot().setEnabled(enabled);

        int disabledColor = getResources().getColor(ColorResources.disabledText);

        this.binding.label.setTextColor(enabled ? Color.parseColor(StyleConfig.getTextColor("defaultText")) : disabledColor);
        setIcon(enabled ? Color.parseColor(StyleConfig.getPrimaryColor()) : disabledColor);
    }

}
