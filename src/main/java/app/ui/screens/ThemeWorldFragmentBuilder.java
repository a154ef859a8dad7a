/*
 * Passes an ApplicationWorldDisplayItem to ThemeWorldFragment through its argument Bundle: the
 * setter stores it as a Serializable, build attaches the Bundle to a new fragment, and
 * injectArguments reads it back into the fragment's field.
 */
package app.ui.screens;

import android.os.Bundle;

import com.torlera.core.models.views.ApplicationWorldDisplayItem;

/**
 * Builder for the fragment {@link app.ui.screens.ThemeWorldFragment}.
 */
public final class ThemeWorldFragmentBuilder {
    private final Bundle arguments = new Bundle();

    public ThemeWorldFragment build() {
        ThemeWorldFragment fragment = new ThemeWorldFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Injects arguments into {@link app.ui.screens.ThemeWorldFragment}.
     */
    public static final void injectArguments(final ThemeWorldFragment target) {
        Bundle arguments = target.getArguments();
        if (arguments == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }

        // The key must match the one used in the setter; when it is absent, the target's field
        // keeps its current value.
        if (arguments.containsKey("applicationWorldDisplayItem")) {
        target.applicationWorldDisplayItem = (ApplicationWorldDisplayItem) arguments.getSerializable("applicationWorldDisplayItem");
        }
    }

    public ThemeWorldFragmentBuilder setApplicationWorldDisplayItem(ApplicationWorldDisplayItem applicationWorldDisplayItem) {
        // A null item is not stored, so the key stays absent and injectArguments leaves the target
        // field unchanged.
        if (applicationWorldDisplayItem != null) {
            arguments.putSerializable("applicationWorldDisplayItem", applicationWorldDisplayItem);
        }

        return this;
    }
}
