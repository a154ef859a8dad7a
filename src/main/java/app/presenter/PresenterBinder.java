package app.presenter;

import com.torlera.core.presenters.ReceiptsOverviewView;

/**
 * Injects the presenter into a {@link ReceiptOverviewFragment}.
 */
public abstract class PresenterBinder {

    /**
     * Overwrites presenter on every call; a null fragment throws.
     */
    public static void setPresenter(ReceiptOverviewFragment fragment, ReceiptsOverviewView instance) {
        fragment.presenter = instance;
    }
}
