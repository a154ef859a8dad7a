/*
 * A raw Function that passes each search response model to SearchAvailabilityLoader.toArticle. Any
 * other input type throws ClassCastException.
 */
package app.shop2;

import com.torlera.core.models.services.DoAfterSearchResponse;

import java.util.function.Function;

public final class ArticleMapper implements Function {

    @Override
    public final Object apply(Object model) {
        return SearchAvailabilityLoader.toArticle((DoAfterSearchResponse.Model) model);
    }
}
