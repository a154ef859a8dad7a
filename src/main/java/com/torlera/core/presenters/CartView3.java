package com.torlera.core.presenters;

import java.util.List;

/**
 * View contract for the cart screen: loading, templates, cart items and the empty state.
 */
public interface CartView3 extends BaseView {
    void showLoading();

    void hideLoading();

    void showTemplates(List items);

    void showCartItems(List items);

    void showEmpty();
}
