/*
 * Lifecycle plus choices for a local-versus-remote cart conflict: show diff, keep either, or
 * merge.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.services.GetShoppingCartResponse;

public interface ShoppingCartView extends BaseView {

    void showCartDiff(GetShoppingCartResponse localCart, GetShoppingCartResponse remoteCart);

    void keepRemoteCart();

    void keepLocalCart();

    void mergeCarts();
}
