/*
 * Requests a buy box token for an order, shows it, and reports each outcome to tracking.
 * requestToken shows a progress message, derives a contact point from the view and fetches the
 * token on the io scheduler. Results return on the main thread, where success displays the token
 * and each error class maps to its own dialog text and tracking label. The contact point is
 * captured before the request, so both callbacks track under the same value. isEligibleForBuyBox
 * is a separate static check on channel and order status.
 */
package app.shop;

import app.contract.MessageView2;
import app.exception.CompletelyDeliveredException;
import app.exception.TokenGenerationException;
import app.support.ContactPointMapper;
import app.support.LocalizedStrings;
import app.support.MainThreadScheduler;

import io.reactivex.disposables.Disposable;

import com.torlera.core.models.services.GetBuyBoxTokenResponse;
import com.torlera.core.services.AuthService;
import com.torlera.core.services.ShoppingCartService;

public class BuyBoxTokenPresenter {

    private final AuthService tokenService;
    private final MessageView2 view;
    private final ShoppingCartService tracker;
    private final ContactPointMapper contactPointMapper;


    public BuyBoxTokenPresenter(
        AuthService tokenService,
        MessageView2 view,
        ShoppingCartService tracker,
        ContactPointMapper contactPointMapper
    ) {
        this.tokenService = tokenService;
        this.view = view;
        this.tracker = tracker;
        this.contactPointMapper = contactPointMapper;
    }

    private void showErrorDialog(String stringKey) {
        view.showDialog(
            LocalizedStrings.translate("branchdetail_accesstoken_error_title"),
            LocalizedStrings.translate(stringKey),
            LocalizedStrings.translate("STR_OK")
        );
    }

    private void onTokenReceived(String contactPoint, GetBuyBoxTokenResponse response) {
        view.hideMessage();
        view.showBuyBoxToken(response.getToken());
        tracker.trackBuyBoxToken("success", contactPoint);
    }

    /**
     * The two exception types get specific messages; any other throwable falls back to the
     * unknown-error dialog and label, so an error is tracked under one of three labels.
     */
    private void onTokenError(String contactPoint, Throwable error) {
        view.hideMessage();
        if (error instanceof CompletelyDeliveredException) {
            showErrorDialog("buybox_error_completely_delivered");
            tracker.trackBuyBoxToken("error-completely-delivered", contactPoint);
        } else if (error instanceof TokenGenerationException) {
            showErrorDialog("buybox_error_generate_token");
            tracker.trackBuyBoxToken("error-generate-token", contactPoint);
        } else {
            showErrorDialog("buybox_error_unknown");
            tracker.trackBuyBoxToken("error-unknown", contactPoint);
        }
    }

    public Disposable requestToken(String orderNumber) {
        view.showProgressMessage(LocalizedStrings.translate("generate_buybox_token_loading"));
        String contactPoint = contactPointMapper.mapContactPoint(view);
        return tokenService.fetchSession(orderNumber)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(MainThreadScheduler.getInstance())
            .subscribe(
                response -> onTokenReceived(contactPoint, (GetBuyBoxTokenResponse) response),
                error -> onTokenError(contactPoint, (Throwable) error)
            );
    }

    // Eligible for buy box channels whose order status is none of the listed ones
    public static boolean isEligibleForBuyBox(String channel, String orderStatus) {
        boolean isBuboChannel = "BUBO_SHOP".equals(channel) || "BUBO_APP".equals(channel);
        // Example: channel BUBO_APP with status SHIPPED is eligible, while BUBO_APP with
        // DELIVERED, or any other channel, is not. A null status counts as valid because equals
        // with null is false.
        boolean isValidStatus = !"NEW".equals(orderStatus) && !"CANCELED".equals(orderStatus) && !"PICKED_UP".equals(orderStatus) && !"DELIVERED".equals(orderStatus);

        return isBuboChannel && isValidStatus;
    }
}
