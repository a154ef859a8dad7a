package com.torlera.core.presenters;

import java.util.List;

/**
 * Presenter contract of the shipping address migration screen.
 */
public interface CartView3 extends BaseView {
    void declineMigration();

    void loadAddresses();

    void onSelectionChanged(List selectedIds);

    void migrateAddresses(List selectedIds);

    void showNextFailedAddress();
}
