/*
 * Presenter whose only effect is clearing the cart through ShoppingCartService2 on destroy; start
 * and pause do nothing.
 */
package com.torlera.core.presenters;

import com.torlera.core.services.ShoppingCartService2;

public class LogoutPresenter implements HomeView {
    private final ShoppingCartService2 service;

    public LogoutPresenter(ShoppingCartService2 service) {
        this.service = service;
    }

    @Override
    public void destroy() {
        service.clearCart();
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }
}
