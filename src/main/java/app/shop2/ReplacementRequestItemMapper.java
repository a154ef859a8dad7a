/*
 * A raw Function that passes each article of a multiple product response to
 * ScanQueueProcessor.toReplacementRequestItem. Any other input type throws ClassCastException.
 */
package app.shop2;

import com.torlera.core.models.services.GetMultipleProductDataResponse.MultipleProductArticle;

import java.util.function.Function;

public final class ReplacementRequestItemMapper implements Function {

    @Override
    public final Object apply(Object article) {
        return ScanQueueProcessor.toReplacementRequestItem((MultipleProductArticle) article);
    }
}
