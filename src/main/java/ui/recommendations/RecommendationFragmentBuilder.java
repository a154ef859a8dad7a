/*
 * Creates RecommendationsFragment instances carrying an argument bundle, and later copies the
 * optional mediaCode string from that bundle back into the fragment.
 */
package ui.recommendations;

import android.os.Bundle;

public final class RecommendationFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public RecommendationFragmentBuilder() {
    }

    public RecommendationsFragment build() {
        RecommendationsFragment fragment = new RecommendationsFragment();
        fragment.setArguments(this.mArguments);
        return fragment;
    }

    public static final void injectArguments(RecommendationsFragment fragment) {
        Bundle args = fragment.getArguments();
        // A fragment with no arguments is an error, but a bundle without mediaCode is accepted and
        // leaves the field unchanged.
        if (args != null) {
            if (args.containsKey("mediaCode")) {
                fragment.mediaCode = args.getString("mediaCode");
            }
        } else {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }
}
