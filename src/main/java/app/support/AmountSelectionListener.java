/*
 * Callback for a chosen amount, which receives the selection as one AmountSelection.
 */
package app.support;

import com.torlera.core.models.views.AmountSelection;

public interface AmountSelectionListener {
    void onAmountSelected(AmountSelection selection);
}
