package app.presenter;

import com.torlera.core.presenters.ItemDetailsView;

/**
 * Injects the presenter into a {@link ReceiptNumberFragment}.
 */
public abstract class ViewModelBinder {

    /**
     * Overwrites presenter on every call; a null fragment throws.
     */
    public static void setPresenter(ReceiptNumberFragment fragment, ItemDetailsView view) {
        fragment.presenter = view;
    }
}
