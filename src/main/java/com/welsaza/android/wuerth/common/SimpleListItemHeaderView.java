/*
 * Builds a vertical LinearLayout holding one full-width WuerthTextView. setTitle and setHeight
 * return the view itself, so calls chain after create. refresh asks for a new layout pass and a
 * redraw after such changes.
 */
package com.welsaza.android.wuerth.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welsaza.android.wuerth.common.controls.WuerthTextView;

/**
 * The heading row of a list: one line of title text.
 */
public class SimpleListItemHeaderView extends LinearLayout {

    private final WuerthTextView titleView;

    public SimpleListItemHeaderView(Context context) {
        // Delegates with null attributes, so both constructors build the same child.
        this(context, null);
    }

    public SimpleListItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new WuerthTextView(context);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static SimpleListItemHeaderView create(Context context) {
        return new SimpleListItemHeaderView(context);
    }

    public SimpleListItemHeaderView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    /**
     * The least height of the row, in pixels.
     */
    public SimpleListItemHeaderView setHeight(int height) {
        setMinimumHeight(height);
        return this;
    }

    public void refresh() {
        // requestLayout re-measures for a new minimum height or title; invalidate then redraws the
        // result.
        requestLayout();
        invalidate();
    }
}
