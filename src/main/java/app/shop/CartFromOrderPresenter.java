/*
 * Submits an order ID and a cart ID to the cart service and reports the outcome. addMultipleToCart
 * shows a progress message, calls updateItem on the io scheduler and handles the result on the
 * main thread. showCartMessage presents only the first returned message, according to its type.
 * showCartError prints the stack trace and shows a fixed localized error dialog.
 */
package app.shop;

import app.contract.LoadingView;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import io.reactivex.disposables.Disposable;

import com.torlera.core.models.services.CreateShoppingCartFromOrderResponse;
import com.torlera.core.models.services.helpers.Message;
import com.torlera.core.services.ShoppingCartService2;

public class CartFromOrderPresenter {

    private final ShoppingCartService2 cartService;
    private final LoadingView view;

    public CartFromOrderPresenter(LoadingView view, ShoppingCartService2 cartService) {
        this.view = view;
        this.cartService = cartService;
    }

    private void showCartMessage(CreateShoppingCartFromOrderResponse response) {
        view.hideMessage();
        String cartMessage;
        String title;

        // The progress message is hidden before this check, so a response without messages just
        // closes it and gives no further feedback.
        if (response.getMessages() == null || response.getMessages().isEmpty()) {
            return;
        }

        Message message = response.getMessages().get(0);

        // Only the first message is considered. info goes to the view's title, warn and error open
        // dialogs with different titles, and any other type shows nothing; a null type makes the
        // string switch throw.
        switch(message.getType()) {
            case "info":
                cartMessage = message.getText();
                view.showTitle(cartMessage);
                break;
            case "warn":
                cartMessage = message.getText();
                title = LocalizedStrings.translate("dialog_title_warning");
                view.showDialog(title, cartMessage, LocalizedStrings.translate("common_ok"));
                break;
            case "error":
                cartMessage = message.getText();
                title = LocalizedStrings.translate("subscription_details_error_title");
                view.showDialog(title, cartMessage, LocalizedStrings.translate("common_ok"));
                break;
            default:
                break;
        }
    }

    private void showCartError(Throwable error) {
        String cartMessage;
        String title;
        error.printStackTrace();

        view.hideMessage();
        title = LocalizedStrings.translate("subscription_details_error_title");
        cartMessage = LocalizedStrings.translate("error_add_order_to_cart");

        view.showDialog(title, cartMessage, LocalizedStrings.translate("common_ok"));
    }

    public Disposable addMultipleToCart(String orderId, String cartId) {
        view.showProgressMessage(LocalizedStrings.translate("loading_dialog_add_to_cart_multiple"));
        return cartService.updateItem(orderId, cartId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                response -> {
                    showCartMessage((CreateShoppingCartFromOrderResponse) response);
                },
                error -> {
                    showCartError((Throwable) error);
                }
            );

    }

}
