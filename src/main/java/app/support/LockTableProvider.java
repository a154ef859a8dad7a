/*
 * Finds the lock hint for a product in a price response. It scans the articles for the first one
 * with the matching product number and a non-empty condition-reason title, and wraps that title
 * and message in a LockTableEntry.
 */
package app.support;

import com.torlera.core.models.services.GetArticlesPriceResponse;

public class LockTableProvider {

    /**
     * A product is in the lock table when its price article carries a condition reason; the
     * entry holds that reason's title and message. Null when the product is not locked.
     */
    public LockTableEntry findLockTableEntry(GetArticlesPriceResponse priceResponse, String productNumber) {
        if (priceResponse == null || priceResponse.getArticles() == null || productNumber == null) {
            return null;
        }
        for (GetArticlesPriceResponse.Article article : priceResponse.getArticles()) {
            // An article with the right number but no title is passed over and the scan continues,
            // so a later article for the same product can still match.
            if (productNumber.equals(article.getProduct()) && hasText(article.getConditionReasonTitle())) {
                // The message is copied without a check, so an entry can carry a null message.
                return new LockTableEntry(article.getConditionReasonTitle(), article.getConditionReasonMessage());
            }
        }
        return null;
    }

    private static boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }
}
