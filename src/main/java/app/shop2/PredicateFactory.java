package app.shop2;

import com.torlera.core.models.database.Branch;
import com.torlera.core.models.services.BranchStockResponse;
import com.torlera.core.models.services.GetSameDayDeliveryBranchDataResponse;
import com.torlera.core.models.services.GetShoppingCartResponse;

import org.joda.time.ReadableInstant;

import java.util.List;

final class PredicateFactory {

    private PredicateFactory() {
    }

    static boolean isBranchMatch(Branch branch, GetSameDayDeliveryBranchDataResponse.Branch sameDayBranch) {
        return branch.getPlant() != null && branch.getPlant().equals(sameDayBranch.getBranchID());
    }

    static boolean containsBranch(List branches, GetSameDayDeliveryBranchDataResponse.Branch sameDayBranch) {
        for (Object branch : branches) {
            if (isBranchMatch((Branch) branch, sameDayBranch)) {
                return true;
            }
        }
        return false;
    }

    static boolean isSameDayDeliveryBranch(GetSameDayDeliveryBranchDataResponse data, Branch branch) {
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
     * The timeframe's times are in seconds; the reference lies within from and to, both included.
     */
    static boolean isWithinTimeframe(ReadableInstant reference, GetSameDayDeliveryBranchDataResponse.Timeframe timeframe) {
        long seconds = reference.getMillis() / 1000L;
        return timeframe.getDeliveryFrom() <= seconds && seconds <= timeframe.getDeliveryTo();
    }

    static boolean matchesItem(BranchStockResponse.Article article, GetShoppingCartResponse.Item item) {
        return article.getNumber() != null && article.getNumber().equals(item.getArticle());
    }

    static boolean matchesArticle(GetShoppingCartResponse cart, BranchStockResponse.Article article) {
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
}
