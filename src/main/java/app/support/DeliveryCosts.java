/*
 * Works out the delivery cost for a basket from the additional-delivery-cost settings in the login
 * response, and returns -1 when those settings are inactive.
 */
package app.support;

import com.torlera.core.models.services.LoginResponse;
import com.torlera.core.models.services.LoginResponse.DeliveryCostScale;

import java.util.Collections;
import java.util.List;

public abstract class DeliveryCosts {

    public static double calculateDeliveryCosts(
            final LoginResponse loginResponse, final double totalNetPrice) {

        if (!loginResponse.getSettings().getAdditionalDeliveryCosts().isActive()) {
            return -1;
        }

        // Base value, kept when no scale's maximum lies above the basket price.
        double deliveryCost =
                loginResponse.getSettings().getAdditionalDeliveryCosts().getValue();
        final List<DeliveryCostScale> deliveryCostScales =
                loginResponse.getSettings().getAdditionalDeliveryCosts().getShippingCostsScales();

        // Sorts the settings' own list in place by ascending maximum basket value, so the loop
        // meets the smallest maximum first.
        Collections.sort(
                deliveryCostScales,
                (scale1, scale2) ->
                        compareScalesByMaxBasket(scale1, scale2));

        // Example: scales with maximum 50 cost 5.0 and maximum 100 cost 3.0. A price of 60 skips
        // 50 and takes 3.0, while a price of 120 keeps the base value.
        for (final DeliveryCostScale scale : deliveryCostScales) {
            if (totalNetPrice < scale.getMaxBasketValue()) {
                deliveryCost = scale.getValue();
                break;
            }
        }

        return deliveryCost;
    }

    private static int compareScalesByMaxBasket(
            final DeliveryCostScale s1, final DeliveryCostScale s2) {
        return Double.compare(s1.getMaxBasketValue(), s2.getMaxBasketValue());
    }
}
