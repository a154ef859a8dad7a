/*
 * Fills an order-success screen with fixed content. showError ignores its argument and builds
 * success data (title, delivery-note-printer description, tick icon in the theme success colour,
 * close button) for view.showSuccess. showEmptyState dismisses the screen. The presenter keeps no
 * state and starts no work, so start, pause and destroy do nothing.
 */
package com.torlera.core.presenters;

import app.support.LocalizedStrings;
import app.tracking.ThemeColors;

import app.contract.OrderSuccessView;

import com.torlera.core.models.views.FendeMexOrderSuccessViewData;
import com.torlera.core.services.ShoppingCartService;

public class FendeMexOrderSuccessPresenter implements MessageView {


    private final OrderSuccessView view;
    private final ShoppingCartService shoppingCartService;
    private final ThemeColors themeColors;

    public FendeMexOrderSuccessPresenter(final OrderSuccessView view,
                                          final ShoppingCartService shoppingCartService,
                                          final ThemeColors themeColors) {
        this.view = view;
        this.shoppingCartService = shoppingCartService;
        this.themeColors = themeColors;
    }

    @Override
    public void showEmptyState() {
        // Dismisses the screen and does nothing else.
        view.dismiss();
    }

    @Override
    public void showError(String s) {
        // Every value is fixed except the icon colour, which is read from the injected theme
        // colours on each call.
        FendeMexOrderSuccessViewData viewData = new FendeMexOrderSuccessViewData()
                .setTitle(LocalizedStrings.translate("sag_order_success_title"))
                .setDescription(LocalizedStrings.translate("sag_order_success_description_delivery_note_printer"))
                .setIcon("interface_circle_tick")
                .setIconColor(themeColors.getSuccessColor())
                .setButtonTitle(LocalizedStrings.translate("STR_Close"));
        view.showSuccess(viewData);
    }

    @Override
    public void showMessage(String s) {
        // Tracks the screen under "FendeMexOrderSuccess" together with the given string.
        shoppingCartService.addArticles("FendeMexOrderSuccess", s);
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {

    }

    @Override
    public void start() {
    }
}
