/*
 * Hands a presenter to a fragment by writing it straight into the fragment's package-visible
 * presenter field.
 */
package order.sameday;

import com.torlera.core.presenters.SameDayCombinationView;

public abstract class FragmentPresenterInjector {

    public static void injectPresenter(SameDayCombinationFragment fragment, SameDayCombinationView presenter) {
        fragment.presenter = presenter;
    }
}
