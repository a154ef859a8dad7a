/*
 * Shows a dialog telling the user to enter the checkout area, sends tracking with the token given
 * to start, and closes the view when its button is clicked. It holds no subscriptions, so pause
 * and destroy do nothing.
 */
package com.torlera.core.presenters;

import app.contract.ConfirmView;
import app.support.LocalizedStrings;

import com.torlera.core.services.ShoppingCartService;

public class FendeMexCheckoutPresenter implements PresenterMessageView {
    private final ConfirmView view;
    private final ShoppingCartService navigator;

    public FendeMexCheckoutPresenter(ConfirmView view, ShoppingCartService navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    @Override
    public void load() {
        view.showDialog(LocalizedStrings.translate("scan_and_go_checkout_token_title"), LocalizedStrings.translate("scan_and_go_enter_checkout_area"));
    }

    @Override
    public void start(String token) {
        // The token is sent to addArticles next to the screen name.
        navigator.addArticles("FendeMexCheckoutGuide", token);
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onButtonClicked() {
        view.close();
    }
}
