/*
 * Presenter contract for showing a same-day combination item and the availability for a variant
 * and warehouse number.
 */
package com.torlera.core.presenters;

import com.torlera.core.models.views.SameDayCombinationDisplayItem;

public interface SameDayCombinationView extends BaseView {

    void showCombination(SameDayCombinationDisplayItem partner);
    void showAvailability(String variantNumber, String warehouseNumber);
}
