/*
 * Animates the four margins of a RelativeLayout.LayoutParams between two values. evaluate casts
 * both ends and passes them to interpolate, which copies the start params and moves each margin
 * part of the way toward the end value.
 */
package app.animation;

import layouts.LayoutParamsCopier;

import android.animation.TypeEvaluator;
import android.widget.RelativeLayout;

public class MarginEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (RelativeLayout.LayoutParams)startValue, (RelativeLayout.LayoutParams)endValue);
    }

    public RelativeLayout.LayoutParams interpolate(float fraction, RelativeLayout.LayoutParams startValue, RelativeLayout.LayoutParams endValue) {
        RelativeLayout.LayoutParams newValue = LayoutParamsCopier.copy(startValue);
        // Each margin gets (end − start) × fraction added to the copied value, and the int cast
        // truncates the result. For example, left 10 → 30 at fraction 0.25 gives 15, and 10 → 11
        // at 0.5 gives 10.5, which becomes 10.
        newValue.leftMargin = (int)(newValue.leftMargin + (endValue.leftMargin - startValue.leftMargin) * fraction);
        newValue.rightMargin = (int)(newValue.rightMargin + (endValue.rightMargin - startValue.rightMargin) * fraction);
        newValue.topMargin = (int)(newValue.topMargin + (endValue.topMargin - startValue.topMargin) * fraction);
        newValue.bottomMargin = (int)(newValue.bottomMargin + (endValue.bottomMargin - startValue.bottomMargin) * fraction);
        return newValue;
    }
}
