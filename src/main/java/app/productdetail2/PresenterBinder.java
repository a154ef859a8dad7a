/*
 * Assigns the given request executor to a documents bottom sheet's presenter field from outside
 * that class.
 */
package app.productdetail2;

import com.torlera.core.presenters.RequestExecutor;

public abstract class PresenterBinder {
    public static void setPresenter(DocumentsBottomSheetDialogFragment controller, RequestExecutor provider) {
        controller.presenter = provider;
    }
}
