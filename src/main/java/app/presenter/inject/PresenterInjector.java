/*
 * Sets a LoginFragment's presenter field to the given UrlView.
 */
package app.presenter.inject;

import com.torlera.core.presenters.UrlView;

public abstract class PresenterInjector {
    public static void injectPresenter(LoginFragment target, UrlView presenter){
        target.presenter = presenter;
    }
}
