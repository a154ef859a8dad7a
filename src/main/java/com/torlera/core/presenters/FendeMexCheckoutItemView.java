package com.torlera.core.presenters;

/**
 * Contract for a single checkout row, which shows a title, a notice and a detail text.
 */
public interface FendeMexCheckoutItemView {

    void showTitle(String title);

    void showNotice(String notice);

    void showDetail(String detail);

    void pause();

    void destroy();
}
