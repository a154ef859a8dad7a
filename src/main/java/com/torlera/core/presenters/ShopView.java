package com.torlera.core.presenters;

/**
 * Access token screen events: initialize takes the token, the plant and the display mode, which
 * always arrive together.
 */
public interface ShopView {
    void initialize(String token, String plant, ShopMode shopMode);

    void startFendeMex(String plant);

    void onStart(String plant);

    void onResume();

    void onStop();

    void release();

    void onDestroy();
}
