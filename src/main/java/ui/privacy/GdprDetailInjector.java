/*
 * Sets the presenter of a GdprDetailFragment from outside the class through its package-visible
 * field.
 */
package ui.privacy;

import com.torlera.core.presenters.GdprView;

public abstract class GdprDetailInjector {
    public static void setPresenter(GdprDetailFragment fragment, GdprView presenter) {
            fragment.presenter = presenter;
    }
}
