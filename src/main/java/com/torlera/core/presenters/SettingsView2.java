package com.torlera.core.presenters;

/**
 * Shipping address list screen: adds, edits, selects and deletes addresses.
 */
public interface SettingsView2 extends BaseView {
    void onViewReady();

    /**
     * Takes a title and message, the same shape as showDialog.
     */
    void onAddAddress();

    void onEditAddress(String addressId);

    void onSelectAddress(String addressId);

    void onDeleteAddress(String addressId, String addressSource);

    void deleteAddress(String addressId, String addressSource);
}
