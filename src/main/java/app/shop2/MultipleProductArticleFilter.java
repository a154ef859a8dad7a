/*
 * Tests a multiple-product article by delegating to ScanQueueProcessor.isArticleNotOrderable.
 */
package app.shop2;

import com.torlera.core.models.services.GetMultipleProductDataResponse;

import java.util.function.Predicate;

public final class MultipleProductArticleFilter implements Predicate<GetMultipleProductDataResponse.MultipleProductArticle> {
    @Override
    public final boolean test(GetMultipleProductDataResponse.MultipleProductArticle article) {
        return ScanQueueProcessor.isArticleNotOrderable(article);
    }
}
