/*
 * Builds GarneToFragment instances whose argument Bundle holds the fromLogin flag, and copies that
 * flag back into the fragment's field. The fragment calls injectArguments during view setup; an
 * absent key leaves fromLogin false, while absent arguments throw.
 */
package app.login.fragments;

import android.os.Bundle;

/**
 * Carries the fromLogin flag as a fragment argument for GarneToFragment.
 */
public final class GarneToFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public static final void injectArguments(GarneToFragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }

        if (bundle.containsKey("fromLogin")) {
            fragment.fromLogin = bundle.getBoolean("fromLogin");
        }

    }

    public GarneToFragment build() {
        GarneToFragment fragment = new GarneToFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public GarneToFragmentBuilder fromLogin(boolean fromLogin) {
        arguments.putBoolean("fromLogin", fromLogin);
        return this;
    }
}
