/*
 * Totals a Scan & Go cart. Each item's line total comes from PriceFormatter.calculateTotal, and
 * the coupon, stored as JSON, is added as a separate value when one is present.
 */
package app.support;

import com.google.gson.Gson;
import com.torlera.core.models.database.FendeMexCartItem;
import com.torlera.core.models.services.fendemex.FendeMexCheckCouponResponse;

import java.util.List;

public class FendeMexTotals {
    private final Gson gson = new Gson();

    /**
     * The sum of unit price times amount over the Scan & Go cart.
     */
    public double sumItemPrices(List<FendeMexCartItem> items) {
        double sum = 0;
        for (FendeMexCartItem item : items) {
            // The line total is delegated to PriceFormatter, so its rounding, if any, carries into
            // the sum. An empty list gives 0.
            sum += PriceFormatter.calculateTotal(item.getPrice(), item.getAmount());
        }
        return sum;
    }

    /**
     * The item sum plus the value of the stored coupon; an empty coupon code or coupon JSON
     * leaves the sum as it is. A coupon value that is no number throws NumberFormatException.
     */
    public double sumTotalWithCoupon(List<FendeMexCartItem> items, String couponCode, String couponJson) {
        double sum = sumItemPrices(items);
        // Both the code and the JSON must be non-empty; either one missing means no coupon is
        // applied.
        if (couponCode == null || couponCode.isEmpty() || couponJson == null || couponJson.isEmpty()) {
            return sum;
        }
        FendeMexCheckCouponResponse.Item coupon = gson.fromJson(couponJson, FendeMexCheckCouponResponse.Item.class);
        // The coupon's value is added as it is, so its sign decides whether it raises or lowers
        // the total.
        return sum + Double.parseDouble(coupon.getValue());
    }
}
