/*
 * Creates BranchesFragment instances; every build hands the same, never filled Bundle object to
 * the fragment as its arguments.
 */
package app.branches;

import android.os.Bundle;

/**
 * Builder for {@link BranchesFragment}.
 */
public final class BranchesFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public BranchesFragment build() {
        BranchesFragment fragment = new BranchesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
