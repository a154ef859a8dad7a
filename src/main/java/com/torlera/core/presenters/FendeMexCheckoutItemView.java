package com.torlera.core.presenters;

/**
 * Contract for a single checkout row, which shows a title, a notice and a detail text.
 */
public interface FendeMexCheckoutItemView extends FendeMexView {

    void showTitle(String title);

    void showNotice(String notice);

    void showDetail(String detail);
}
