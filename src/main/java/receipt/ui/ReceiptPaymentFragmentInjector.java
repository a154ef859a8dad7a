package receipt.ui;

import com.torlera.core.presenters.ReceiptPaymentView;

/**
 * Class used for injecting dependencies into a {@link ReceiptPaymentFragment}.
 */

public abstract class ReceiptPaymentFragmentInjector {
    /**
     * Assigns the field directly; it must run before the fragment starts, because lifecycle
     * callbacks use the presenter.
     */
    public static void injectPresenter(
            receipt.ui.ReceiptPaymentFragment fragment,
            ReceiptPaymentView presenter) {
        fragment.presenter = presenter;
    }
}
