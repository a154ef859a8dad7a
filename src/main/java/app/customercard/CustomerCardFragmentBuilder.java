package app.customercard;

import android.os.Bundle;

/**
 * Creates the fragment with an arguments bundle, which checkArguments requires.
 */
public final class CustomerCardFragmentBuilder {
    private final Bundle args = new Bundle();

    /**
     * Checks whether the arguments of the given fragment is set and throws an exception with details if not.
     *
     * @param fragment The fragment you want to check.
     */
    public static final void checkArguments(CustomerCardFragment fragment) {
        if (fragment.getArguments() == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }

    public CustomerCardFragment build() {
        CustomerCardFragment fragment = new CustomerCardFragment();
        // A bundle is always set, even an empty one, so checkArguments passes.
        fragment.setArguments(args);
        return fragment;
    }
}
