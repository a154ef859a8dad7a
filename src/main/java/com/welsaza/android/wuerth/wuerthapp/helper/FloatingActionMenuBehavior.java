/*
 * Shifts a floating actions menu upward so it stays above overlapping custom buttons or the
 * branch-select container. The coordinator calls layoutDependsOn to pick dependencies and
 * onDependentViewChanged whenever one of them moves or resizes. The new offset is then worked out
 * from all overlapping dependencies and applied, either animated or at once. lastOffset carries
 * the last applied offset between calls.
 */
package com.welsaza.android.wuerth.wuerthapp.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.welsaza.android.wuerth.common.controls.WuerthButton;
import com.welsaza.android.wuerth.wuerthapp.R;

import java.util.List;

public class FloatingActionMenuBehavior extends CoordinatorLayout.Behavior {

    /**
     * Last applied translationY, starting at 0. It is used to skip repeated updates and to decide
     * whether to animate.
     */
    private float lastOffset;

    /**
     * A (Context, AttributeSet) constructor lets the behavior be declared from a layout attribute;
     * neither argument is used.
     */
    public FloatingActionMenuBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return (dependency instanceof WuerthButton || (dependency instanceof LinearLayout && dependency.getId() == R.id.branchSelectContainer));
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (!(child instanceof FloatingActionsMenu)) {
            return false;
        }

        if (dependency instanceof WuerthButton || (dependency instanceof LinearLayout && dependency.getId() == R.id.branchSelectContainer)) {
            updateTranslation(parent, child, dependency);
        }
        // Tells the coordinator that the child's laid-out size and position did not change; only
        // its translation is touched.
        return false;
    }

    private void updateTranslation(CoordinatorLayout parent, View child, View dependency) {
        float newTranslation = calculateTranslationOffset(parent, child);
        if (newTranslation != lastOffset) {
            // Any running animation is cancelled first so it cannot overwrite the new value.
            ViewCompat.animate(child).cancel();

            // A jump equal to the full height of the triggering dependency is animated, such as
            // from 0 to -144 when a 144 px button appears. Smaller changes, such as following a
            // dependency that is sliding, are applied directly so the menu tracks it frame by
            // frame.
            if (Math.abs(newTranslation - lastOffset) == dependency.getHeight()) {
                ViewCompat.animate(child).translationY(newTranslation).setListener(null);
            } else {
                ViewCompat.setTranslationY(child, newTranslation);
            }

            lastOffset = newTranslation;
        }
    }

    private float calculateTranslationOffset(CoordinatorLayout parent, View child) {
        float minOffset = 0.0f;
        List<View> dependencies = parent.getDependencies(child);
        final int dependeciesCount = dependencies.size();
        for (int i = 0; i < dependeciesCount; i++) {
            final View dependency = dependencies.get(i);
            if ((dependency instanceof WuerthButton || (dependency instanceof LinearLayout && dependency.getId() == R.id.branchSelectContainer))
                    && parent.doViewsOverlap(child, dependency)) {
                // Each overlapping dependency gives its translationY minus its height, and the
                // minimum is kept. For example, a 120 px button at translationY 0 gives -120 and
                // one at 40 gives -80, so the result is -120. With no overlap the result stays 0.
                minOffset = Math.min(minOffset, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
            }
        }

        return minOffset;
    }
}
