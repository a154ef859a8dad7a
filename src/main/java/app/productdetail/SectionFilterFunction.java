/*
 * Adapts ProductDetailSectionFactory.buildFilterSection to java.util.function.Function so model
 * filter attributes can be mapped one at a time. Each call passes the held factory and the
 * argument cast to ModelFilterAttribute; any other type fails with ClassCastException. andThen and
 * compose only delegate to the interface defaults.
 */
package app.productdetail;

import com.torlera.core.models.services.GetModelFilterAttributesResponse;

import java.util.function.Function;

import java.util.function.Function;

public final class SectionFilterFunction implements Function {
    public final ProductDetailSectionFactory productDetailSectionFactory;

    public SectionFilterFunction(ProductDetailSectionFactory productDetailSectionFactory) {
        this.productDetailSectionFactory = productDetailSectionFactory;
    }

    @Override
    public final Object apply(Object modelFilterAttribute) {
        return ProductDetailSectionFactory.buildFilterSection(this.productDetailSectionFactory, (GetModelFilterAttributesResponse.ModelFilterAttribute) modelFilterAttribute);
    }

    public Function andThen(Function after) {
        return Function.super.andThen(after);
    }

    public Function compose(Function before) {
        return Function.super.compose(before);
    }
}
