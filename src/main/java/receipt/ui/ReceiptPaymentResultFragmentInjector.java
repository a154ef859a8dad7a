package receipt.ui;

import com.torlera.core.presenters.ReceiptPaymentResultPresenter;

/**
 * Class used for injecting dependencies into a {@link ReceiptPaymentResultFragment}.
 */

public abstract class ReceiptPaymentResultFragmentInjector {
    /**
     * Assigns the presenter field directly; it must run before onStart, which calls trackScreen on
     * it.
     */
    public static void injectPresenter(
            receipt.ui.ReceiptPaymentResultFragment fragment,
            ReceiptPaymentResultPresenter presenter) {
        fragment.presenter = presenter;
    }
}
