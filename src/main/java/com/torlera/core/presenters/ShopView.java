package com.torlera.core.presenters;

public interface ShopView extends BaseView {
    void showStart();

    /**
     * The link, token and mode always arrive together in one call.
     */
    void openShop(String appLink, String token, ShopMode shopMode);

    void showError(String email);

    void showTitle(String title);
}
