/*
 * Gives code outside the package a way to set BranchesFragment's package-private presenter field
 * directly.
 */
package app.branches;

import com.torlera.core.presenters.BranchListView;

public abstract class BranchesFragmentInjector {
    /**
     * Sets the field directly; it must run before the fragment's view is created.
     */
    public static void injectPresenter(BranchesFragment target, BranchListView presenter) {
        target.presenter = presenter;
    }
}
