/*
 * A raw Function that passes each search response model to SearchAvailabilityLoader.toProduct. Any
 * other input type throws ClassCastException.
 */
package app.shop2;

import com.torlera.core.models.services.DoAfterSearchResponse;

import java.util.function.Function;

public final class FilterChecks implements Function {

    @Override
    public final Object apply(Object model) {
        return SearchAvailabilityLoader.toProduct((DoAfterSearchResponse.Model) model);
    }
}
