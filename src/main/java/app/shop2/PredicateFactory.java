/*
 * Static matching rules for branches, same-day delivery timeframes and cart articles, each a small
 * boolean test. The methods that take a list or response loop over the same pairwise tests, so
 * changing a pairwise rule changes them too. A missing plant, article number or EAN on the first
 * side makes the pair not match instead of throwing.
 */
package app.shop2;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.CreateShoppingCartResponse;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import org.joda.time.LocalTime;

import java.util.List;

final class PredicateFactory {

    private PredicateFactory() {
    }

    static boolean isBranchMatch(Branch branch, GetSameDayDeliveryBranchDataResponse.Branch sameDayBranch) {
        // A branch with no plant never matches. Otherwise the plant and the branch id must be
        // equal objects, so both need the same type.
        return branch.getPlant() != null && branch.getPlant().equals(sameDayBranch.getBranchID());
    }

    static boolean containsBranch(List branches, GetSameDayDeliveryBranchDataResponse.Branch sameDayBranch) {
        // The list is raw and each element is cast to Branch, so a list of any other type throws
        // ClassCastException.
        for (Object branch : branches) {
            if (isBranchMatch((Branch) branch, sameDayBranch)) {
                return true;
            }
        }
        return false;
    }

    static boolean isSameDayDeliveryBranch(GetSameDayDeliveryBranchDataResponse data, Branch branch) {
        // A missing response or branch list counts as not a same-day branch.
        if (data == null || data.getBranches() == null) {
            return false;
        }
        for (GetSameDayDeliveryBranchDataResponse.Branch sameDayBranch : data.getBranches()) {
            if (isBranchMatch(branch, sameDayBranch)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The timeframe's last order time is an instant in milliseconds; the timeframe holds an order
     * placed before its time of day.
     */
    static boolean isWithinTimeframe(LocalTime reference, GetSameDayDeliveryBranchDataResponse.Timeframe timeframe) {
        // The millisecond instant becomes a time of day in the default time zone. With a reference
        // of 14:00 and a last order time of 16:00 the result is true; at exactly 14:00 it is
        // false.
        return reference.isBefore(new LocalTime(timeframe.getLastOrderTime()));
    }

    static boolean matchesItem(BranchStockResponse.Article article, GetShoppingCartResponse.Item item) {
        // Compares the stock article's number with the value the cart item returns as its article.
        // A null number never matches.
        return article.getNumber() != null && article.getNumber().equals(item.getArticle());
    }

    static boolean matchesArticle(GetShoppingCartResponse cart, BranchStockResponse.Article article) {
        // No cart, no cart body or no items means no match.
        if (cart == null || cart.getCart() == null || cart.getCart().getItems() == null) {
            return false;
        }
        for (GetShoppingCartResponse.Item item : cart.getCart().getItems()) {
            if (matchesItem(article, item)) {
                return true;
            }
        }
        return false;
    }

    static boolean matchesErrorArticle(GetShoppingCartResponse.Item item, CreateShoppingCartResponse.ErrorArticle article) {
        // Cart items and error articles match by EAN. A cart item without an EAN never matches.
        return item.getEan() != null && item.getEan().equals(article.getEan());
    }

    static boolean containsItem(List items, GetShoppingCartResponse.Item item) {
        // Relies on the items' equals to decide what counts as the same item.
        return items.contains(item);
    }
}
