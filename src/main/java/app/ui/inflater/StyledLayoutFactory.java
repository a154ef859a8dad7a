/*
 * A LayoutInflaterFactory that lets the AppCompatDelegate create each inflated view, then passes
 * it through StyleAttributeApplier.applyOnce for icon styling.
 */
package app.ui.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.LayoutInflaterFactory;

public class StyledLayoutFactory implements LayoutInflaterFactory {

    private AppCompatDelegate appCompatDelegate;
    private final StyleAttributeApplier styler;

    public StyledLayoutFactory(AppCompatDelegate appCompatDelegate) {
        this.appCompatDelegate = appCompatDelegate;
        this.styler = new StyleAttributeApplier();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = appCompatDelegate.createView(parent, name, context, attrs);
        // If the delegate returns null, applyOnce returns null unchanged; any created view is
        // returned whether or not styling applied.
        return styler.applyOnce(view, context, attrs);
    }
}
