/*
 * Creates GdprDetailFragment instances carrying a Bundle of arguments and copies those arguments
 * back into the fragment's fields. The with-methods fill one Bundle that newInstance attaches, and
 * the fragment calls injectArguments during view setup to read it.
 */
package ui.privacy;

import android.os.Bundle;

import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;

public final class GdprDetailFragmentBuilder {
    private final Bundle args = new Bundle();

    public static final void injectArguments(GdprDetailFragment gdprDetailFragment) {
        Bundle extras = gdprDetailFragment.getArguments();
        // A fragment created without newInstance has no bundle and fails here rather than running
        // with unset fields.
        if (extras == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // A missing key leaves its field at the default, null for response and false for
        // openedFromSettings.
        if (extras.containsKey("response")) {
            gdprDetailFragment.response = (GetGDPRCompanyVersionResponse) extras.getSerializable("response");
        }
        if (extras.containsKey("openedFromSettings")) {
            gdprDetailFragment.openedFromSettings = extras.getBoolean("openedFromSettings");
        }
    }

    public GdprDetailFragment newInstance() {
        GdprDetailFragment gdprDetailFragment = new GdprDetailFragment();
        // Any with-calls meant for the fragment should come before this one, since the Bundle they
        // fill is what gets attached.
        gdprDetailFragment.setArguments(args);
        return gdprDetailFragment;
    }

    public GdprDetailFragmentBuilder withOpenedFromSettings(boolean openedFromSettings) {
        args.putBoolean("openedFromSettings", openedFromSettings);
        return this;
    }

    public GdprDetailFragmentBuilder withResponse(GetGDPRCompanyVersionResponse response) {
        // A null response adds no key, so the fragment's field stays at its default of null.
        if (response != null) {
            args.putSerializable("response", response);
        }
        return this;
    }


}
