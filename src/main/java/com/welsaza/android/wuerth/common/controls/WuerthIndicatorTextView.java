/*
 * A LinearLayout holding a coloured indicator box and a title, inflated through
 * HeaderSectionBinding. The XML constructor reads an indicator colour attribute, defaulting to the
 * defaultBorder colour, and paints the indicator. The setters change the colour, visibility and
 * label and return this so calls can be chained.
 */
package com.welsaza.android.wuerth.common.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.binding5.HeaderSectionBinding;
import app.resources3.ColorResources;
import app.resources3.DensityUtils;
import resources.LayoutCoordinates;

/**
 * This class is an app level container which accepts 2 elements:
 * <p>
 * <p>
 * 1. A colored indicator view
 * 2. The text view
 */
public class WuerthIndicatorTextView extends LinearLayout {
    private final HeaderSectionBinding binding;

    public WuerthIndicatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = HeaderSectionBinding.inflate(LayoutInflater.from(context), this, true);
        // The TypedArray must be recycled, which the finally block does even if reading the colour
        // throws.
        final TypedArray a = context
                .getTheme()
                .obtainStyledAttributes(attrs, LayoutCoordinates.indicatorTextView, 0, 0);

        try {
            int indicatorColor = a
                    .getColor(LayoutCoordinates.indicatorTextViewColor, getResources()
                            .getColor(ColorResources.defaultBorder));
            setIndicatorColor(indicatorColor, null);
        } finally {
            a.recycle();
        }
    }

    /**
     * Builds a new rounded drawable on each call, with 6 dp corners, a 2 px stroke and the fill
     * colour; a null stroke reuses the fill colour, so the border blends into the fill.
     */
    public WuerthIndicatorTextView setIndicatorColor(int color, Integer stroke) {
        int strokeColor = stroke == null ? color : stroke;
        var drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPx(6));
        drawable.setStroke(2, strokeColor);
        drawable.setColor(color);
        this.binding.section.setBackground(drawable);
        return this;
    }

    public WuerthIndicatorTextView setIndicatorColorHex(String colorHex) {
        return this.setIndicatorColorHexes(colorHex, null);
    }

    /**
     * A null colorHex leaves the indicator unchanged; a null strokeHex gives a stroke in the fill
     * colour, e.g. ("#00ff00", null) paints a green fill with a green border.
     */
    public WuerthIndicatorTextView setIndicatorColorHexes(String colorHex, String strokeHex) {
        if (colorHex == null) {
            return this;
        } else {
            int color = Color.parseColor(colorHex);
            int strokeColor = strokeHex == null ? color : Color.parseColor(strokeHex);
            return this.setIndicatorColor(color, strokeColor);
        }
    }

    public WuerthIndicatorTextView setIndicatorVisibility(int visibility) {
        this.binding.section.setVisibility(visibility);
        return this;
    }

    public WuerthIndicatorTextView setIndicatorLabel(CharSequence label) {
        this.binding.title.setText(label);
        return this;
    }
}
