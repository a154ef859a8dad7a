/*
 * A CoordinatorLayout behavior for a FloatingActionButton that takes part only in vertical nested
 * scrolls. On each scroll step it hides the button when content moved down or the keyboard flag is
 * set, and shows it when content moved up. setKeyboardVisible is the only way the flag changes;
 * nothing here detects the keyboard.
 */
package com.welsaza.android.wuerth.common.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hides the floating action button while the content scrolls down or the soft keyboard is shown,
 * and shows it again on scrolling up.
 */
public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {

    private boolean keyboardVisible;

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // This is an exact comparison: a scroll reporting both axes does not match, so no
        // onNestedScroll callbacks arrive for it.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // The keyboard flag wins over direction: with it set, even an upward scroll (dyConsumed
        // -20) hides the button. With the flag clear, dyConsumed 0 changes nothing.
        if (keyboardVisible || dyConsumed > 0) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // Keep the button INVISIBLE rather than GONE so it still receives nested-scroll callbacks.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0) {
            child.show();
        }
    }
}
