/*
 * Creates FullscreenFragment instances that all share this builder's one Bundle, which stays empty
 * because nothing puts values into it.
 */
package fullscreen;

import android.os.Bundle;

public final class FullscreenFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public FullscreenFragment build() {
        FullscreenFragment fragment = new FullscreenFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
