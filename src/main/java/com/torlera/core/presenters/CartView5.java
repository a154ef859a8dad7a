package com.torlera.core.presenters;

import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.models.views.CartDisplayItem;

/**
 * Scan preview actions. addScanToCart takes the same scan data and quantity that a scan
 * produces.
 */
public interface CartView5 extends BaseView {

    void addToCart(CartDisplayItem.CartItem cartItem);

    void loadPackagingUnits(CartDisplayItem.CartItem item);

    void addScanToCart(ScanMetaData scan, int quantity);

    void onItemAction(String action, CartDisplayItem.CartItem item);

    void onItemClicked(CartDisplayItem.CartItem item);

    void showItemOptions(CartDisplayItem.CartItem item);

}
