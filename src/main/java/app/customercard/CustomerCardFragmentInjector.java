/*
 * Assigns the fragment's presenter, which must happen before the fragment starts.
 */
package app.customercard;

import com.torlera.core.presenters.LoadingView;

public abstract class CustomerCardFragmentInjector {

    public static void injectPresenter(CustomerCardFragment fragment, LoadingView presenter) {
        fragment.presenter = presenter;
    }
}
