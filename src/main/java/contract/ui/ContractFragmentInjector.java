/*
 * Sets the presenter field of a contract fragment directly, before the fragment starts.
 */
package contract.ui;

import com.torlera.core.presenters.ActivityView;

public abstract class ContractFragmentInjector {
    public static void injectPresenter(ContractFragment target, ActivityView presenter) {
        target.presenter = presenter;
    }
}
