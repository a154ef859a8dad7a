/*
 * Writes the given presenter directly into the fragment's presenter field, replacing any earlier
 * one.
 */
package app.presenter2;

import com.torlera.core.presenters.ScreenPresenter;

public abstract class PresenterInjector {
    public static void setPresenter(WebViewFragment fragment, ScreenPresenter presenter) {
        fragment.presenter = presenter;
    }
}
