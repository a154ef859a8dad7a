/*
 * Creates contract fragments with an argument bundle attached. It can also check that a fragment
 * was made this way, throwing IllegalStateException when it has no arguments.
 */
package contract.ui;

import android.os.Bundle;

public final class ContractFragmentArgsBuilder {
    private final Bundle args = new Bundle();
    public static final void checkHasArguments(ContractFragment contractFragment) {
        if (contractFragment.getArguments() == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
    }
    public ContractFragment build() {
        ContractFragment f = new ContractFragment();
        f.setArguments(this.args);
        return f;
    }
}
