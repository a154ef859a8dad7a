package com.torlera.core.presenters;

import com.torlera.core.services.ShoppingCartService;

import app.shop2.ManualScanItemSaver;

import app.tracking.PermissionManager;

import app.contract.AddressView;

import app.di.internal.Provider2;

/**
 * Static factory for FendeMexManualPresenter. The arguments pass through in the same order. The
 * class is abstract, so only subclasses are instantiated.
 */
public abstract class PresenterFactory implements Provider2 {
    public static FendeMexManualPresenter create(AddressView manualView,
                               ShoppingCartService cartService,
                               ManualScanItemSaver manualItemSaver,
                               PermissionManager permissionPresenter) {
        return new FendeMexManualPresenter(
                manualView,
                cartService,
                manualItemSaver,
                permissionPresenter
        );
    }
}
