/*
 * Assigns the given presenter directly to the fragment's presenter field.
 */
package ui.webview;

import com.torlera.core.presenters.ScreenView;

public abstract class WebViewFragmentInjector {
  public static void injectPresenter(WebViewFragment instance, ScreenView presenter) {
    instance.presenter = presenter;
  }
}
