/*
 * Creates a NextFragment that carries this builder's argument Bundle, and checks that a fragment
 * was given arguments before they are read. Every fragment built by one builder receives the same
 * Bundle instance.
 */
package app.next;

import android.os.Bundle;

public final class NextFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public static final void checkArguments(NextFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            // A fragment created directly with its constructor has no arguments and fails here,
            // while build() always sets them.
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }

    public NextFragment build() {
        NextFragment fragment = new NextFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
