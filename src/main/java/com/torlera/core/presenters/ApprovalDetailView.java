/*
 * Declares address-form calls: saving and loading the form from raw item lists, requesting the
 * form, choosing an address, tracking and pause/destroy. It does not extend BaseView.
 */
package com.torlera.core.presenters;

import java.util.List;

/**
 * What the shipping address screen asks of its presenter.
 */
public interface ApprovalDetailView {
    void saveAddress(List items, String id, boolean customerUserSave);
    void loadForm(String serialNumber, List items);
    void trackScreen(String id);
    void pause();
    void destroy();
    void onAddressFormRequested(String id, List previousItems);
    void onAddressSelected(String addressId, String formKey, List currentItems);
}
