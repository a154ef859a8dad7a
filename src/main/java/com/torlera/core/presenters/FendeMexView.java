package com.torlera.core.presenters;

import com.torlera.core.models.views.DisplayItem;
import com.torlera.core.models.views.FendeMexCheckoutItem;

/**
 * Scan-and-go checkout settings events: load and start take the plant, the rest carry the user's
 * choices and entries.
 */
public interface FendeMexView {

    void load(String plant);

    void start(String plant);

    void pause();

    void destroy();

    void goBack();

    void save();

    void selectItem(FendeMexCheckoutItem checkoutItem);

    void selectDisplayItem(DisplayItem displayItem, String tag);

    /**
     * The entered value and the cost unit type arrive together.
     */
    void updateCostUnit(String value, String costUnitType);

    void updateText(String orderNumber);
}
