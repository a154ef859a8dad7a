package com.torlera.core.presenters;

import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.models.views.CartDisplayItem;

/**
 * Cart view operations. showScannedItem takes the same scan data and quantity that a scan
 * produces.
 */
public interface CartView5 extends BaseView {

    void showEditItem(CartDisplayItem.CartItem position);

    void showRemoveItem(CartDisplayItem.CartItem message);

    void showScannedItem(ScanMetaData scanMetaData, int quantity);

    void showItemNote(String number, CartDisplayItem.CartItem note);

    void showItemDetail(CartDisplayItem.CartItem orderNumber);

    void showItemSelected(CartDisplayItem.CartItem orderNumber);

}
