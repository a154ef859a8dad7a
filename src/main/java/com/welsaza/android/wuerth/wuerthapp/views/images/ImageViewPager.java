/*
 * A ViewPager subclass that adds no behavior; its two constructors only pass through, and the
 * attribute one lets layouts inflate it.
 */
package com.welsaza.android.wuerth.wuerthapp.views.images;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the image gallery layouts.
 */
public class ImageViewPager extends ViewPager {

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
