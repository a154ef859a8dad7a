/*
 * Decides which Encore reward thresholds a shopping cart reaches and which texts and images to
 * show for them. filterCartItems first drops items that are threshold products themselves or whose
 * article starts with an excluded prefix. isThresholdReached then counts the remaining positions
 * or sums their totals for each ThresholdItem, and getApplicableThresholdItems collects the
 * thresholds reached. Text and image getters use the item's value and fall back to the
 * response-level one, and coupon rewards are matched separately by coupon code, ignoring case.
 */
package app.support;

import com.torlera.core.models.services.EncoreActionsResponse;
import com.torlera.core.models.services.EncoreActionsResponse.Product;
import com.torlera.core.models.services.EncoreActionsResponse.ThresholdItem;
import com.torlera.core.models.services.GetShoppingCartResponse;
import com.torlera.core.models.services.GetShoppingCartResponse.Item;
import com.torlera.core.models.services.helpers.Coupon;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class EncoreActionsHelper {

    /**
     * A null or empty consumerGroups passes. A non-empty mandatory list takes precedence and ignores excluded.
     * Example: consumerGroups ["A","B"] with mandatory ["B"] passes even if excluded holds "A".
     */
    public static boolean matchesFilters(
            final List consumerGroups, final List excluded, final List mandatory) {
        if (consumerGroups == null) {
            return true;
        } else {
            // Copies the raw list for the stream; a non-String element only fails later, in
            // ListContainsPredicate's cast.
            final List<String> values = new ArrayList<>(consumerGroups);
            if (values.isEmpty()) {
                return true;
            }

            if (mandatory != null && !mandatory.isEmpty()) {
                return values.stream().anyMatch(new ListContainsPredicate(mandatory));
            }

            // Without a mandatory list, it passes only when no group is excluded, and a null or
            // empty excluded list passes. Example: ["A","B"] with excluded ["C"] passes, but with
            // excluded ["B"] it fails.
            return excluded != null && !excluded.isEmpty()
                    ? values.stream().noneMatch(new ListContainsPredicate(excluded))
                    : true;
        }
    }

    public static String getActionButtonTitle(
            final ThresholdItem item, final EncoreActionsResponse actionsResponse) {
        // Fallback order is the item title, then the response title, then a translated default
        // chosen by whether the reward type is "coupon".
        return item != null && item.getButtonTitle() != null
                ? item.getButtonTitle()
                : actionsResponse.getButtonTitle() != null
                ? actionsResponse.getButtonTitle()
                : "coupon".equals(actionsResponse.getRewardType())
                ? LocalizedStrings.translate("add_encore_coupon")
                : LocalizedStrings.translate("add_encore_article");
    }

    public static String getDarkImageUrl(
            final ThresholdItem item, final EncoreActionsResponse actionsResponse) {
        // A null item or null item URL falls back to the response-level URL, which may itself be
        // null.
        return item == null || item.getDarkImageUrl() == null
                ? actionsResponse.getDarkImageUrl()
                : item.getDarkImageUrl();
    }

    public static String getDescription(
            final ThresholdItem item, final EncoreActionsResponse actionsResponse) {
        // Same fallback from item to response as the image getters.
        return item == null || item.getDescription() == null
                ? actionsResponse.getDescription()
                : item.getDescription();
    }

    public static Item findMatchingCartItem(
            final GetShoppingCartResponse response, final EncoreActionsResponse thresholds) {
        // Returns the first cart item in cart order that is a threshold product, or null if there
        // is none.
        for (final Item item : response.getCart().getItems()) {
            if (matchesThresholdProduct(item, thresholds)) {
                return item;
            }
        }

        return null;
    }

    public static ThresholdItem getHighestThresholdItem(final List thresholds) {
        // Sorts the caller's list in place by ascending threshold, so the last element is the
        // highest. Example: 50, 20, 100 become 20, 50, 100 and 100 is returned; an empty list
        // gives null.
        Collections.sort(
                thresholds,
                (thresholdItem, thresholdItem2) ->
                        compareThresholds((ThresholdItem) thresholdItem, (ThresholdItem) thresholdItem2));
        if (!thresholds.isEmpty()) {
            return (ThresholdItem) thresholds.get(thresholds.size() - 1);
        }
        return null;
    }

    public static String getImageUrl(
            final ThresholdItem item, final EncoreActionsResponse actionsResponse) {
        return item == null || item.getImageUrl() == null
                ? actionsResponse.getImageUrl()
                : item.getImageUrl();
    }

    public static List filterCartItems(
            final EncoreActionsResponse thresholds, final GetShoppingCartResponse response) {
        // Works on a copy, so removals leave the cart response's own item list untouched.
        final List<Item> items = new ArrayList<>(response.getCart().getItems());
        final List<String> blockedArticles = thresholds.getExcludedPrefixes();

        final Iterator<Item> iterator = items.iterator();
        while (iterator.hasNext()) {
            final Item item = iterator.next();
            // Threshold products are removed so they never count toward reaching a threshold.
            if (matchesThresholdProduct(item, thresholds)) {
                iterator.remove();
            } else if (blockedArticles != null) {
                for (final String blockedArticle : blockedArticles) {
                    // Items with a null article are never removed by prefix. The break stops after
                    // the first matching prefix because Iterator.remove may be called only once
                    // per element.
                    if (item.getArticle() != null
                            && item.getArticle().startsWith(blockedArticle)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }

        return items;
    }

    public static List getApplicableThresholdItems(
            final EncoreActionsResponse actionsResponse, final GetShoppingCartResponse response) {
        final List<ThresholdItem> applicableThresholds = new ArrayList<>();
        final List<Item> eligibleItems = EncoreActionsHelper.filterCartItems(actionsResponse, response);

        // Every threshold is tested against the same filtered list, so several can be reached
        // together, and the result keeps the order of getThresholdItems.
        for (final ThresholdItem threshold : actionsResponse.getThresholdItems()) {

            boolean thresholdReached =
                    EncoreActionsHelper.isThresholdReached(
                            threshold, actionsResponse.getType(), eligibleItems);

            if (!thresholdReached) {
                continue;
            }

            applicableThresholds.add(threshold);
        }
        return applicableThresholds;
    }

    public static boolean hasThresholdItems(final EncoreActionsResponse actionsResponse) {
        return actionsResponse != null
                && actionsResponse.getThresholdItems() != null
                && !actionsResponse.getThresholdItems().isEmpty();
    }

    public static boolean matchesThresholdProduct(
            final Item cartItem, final EncoreActionsResponse actionsResponse) {
        // Matches when the cart item's product equals a threshold product's number. A null
        // response, threshold list, product list or cart product gives false.
        if (actionsResponse != null && actionsResponse.getThresholdItems() != null) {
            for (final ThresholdItem threshold : actionsResponse.getThresholdItems()) {
                if (threshold.getProducts() != null) {
                    if (cartItem.getProduct() != null) {
                        for (final Product product : threshold.getProducts()) {
                            if (cartItem.getProduct().equals(product.getProductNumber())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    public static boolean isCouponMatched(GetShoppingCartResponse response, EncoreActionsResponse actionsResponse) {
        // Only the "coupon" reward type can match; any other or null type returns false before the
        // cart is read.
        if (!"coupon".equals(actionsResponse.getRewardType())) {
            return false;
        }

        final List<Coupon> coupons = response.getCart().getCoupons();
        if (coupons == null || coupons.isEmpty()) {
            return false;
        } else {
            if (actionsResponse.getThresholdItems() == null
                    || actionsResponse.getThresholdItems().isEmpty()) {
                return false;
            } else {
                return hasMatchingCoupon(
                        response.getCart().getCoupons(),
                        actionsResponse.getThresholdItems());
            }
        }
    }

    public static boolean isPositionThresholdReached(
            final List filteredCartItems, final ThresholdItem threshold) {
        // Counts cart lines, not quantities: three lines of five pieces each meet a threshold of
        // 3.
        return filteredCartItems.size() >= threshold.getThreshold();
    }

    public static boolean isSumThresholdReached(
            final double totalValue, final ThresholdItem threshold) {
        // Inclusive, so a total exactly equal to the threshold counts as reached.
        return totalValue >= threshold.getThreshold();
    }

    public static boolean isProductInThresholds(
            final Item cartItem, final List<ThresholdItem> thresholdItems) {
        // Uses the same product-number match as matchesThresholdProduct, but takes the list
        // directly; a null cart product gives false.
        final String cartProductNumber = cartItem.getProduct();
        for (final ThresholdItem thresholdItem : thresholdItems) {
            if (thresholdItem.getProducts() == null) {
                continue;
            }

            for (final Product product : thresholdItem.getProducts()) {
                if (cartProductNumber != null && cartProductNumber.equals(product.getProductNumber())) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isThresholdReached(
            final ThresholdItem threshold, final String thresholdType, final List filteredCartItems) {
        boolean positionThresholdReached = false;
        boolean sumThresholdReached = false;

        // Only "positions" and "sum" are recognised; any other or null type leaves both flags
        // false, so the threshold is not reached.
        if ("positions".equals(thresholdType)) {
            positionThresholdReached =
                    isPositionThresholdReached(filteredCartItems, threshold);
        } else if ("sum".equals(thresholdType)) {
            // Only the filtered items are summed, so removed reward and excluded-prefix items do
            // not raise the total.
            double totalValue = CartTotals.sumItemTotals(filteredCartItems);
            sumThresholdReached = isSumThresholdReached(totalValue, threshold);
        }

        return positionThresholdReached || sumThresholdReached;
    }

    private static int compareThresholds(
            final ThresholdItem thresholdItem, final ThresholdItem thresholdItem2) {
        return Double.compare(thresholdItem.getThreshold(), thresholdItem2.getThreshold());
    }

    private static boolean hasMatchingCoupon(List coupons, List thresholdItems) {
        for (Coupon coupon : (List<Coupon>) coupons) {
            if (coupon.getCouponCode() == null) {
                continue;
            }

            // Both codes are upper-cased with the default locale, so "save10" matches "SAVE10";
            // coupons without a code are skipped.
            final String code = coupon.getCouponCode().toUpperCase();

            for (final ThresholdItem threshold : (List<ThresholdItem>) thresholdItems) {
                for (final String possibleCode : threshold.getCoupons()) {
                    if (code.equals(possibleCode.toUpperCase())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
