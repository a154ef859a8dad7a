/*
 * Wraps an AddToCartService so that its convertLinks can be passed wherever a raw
 * java.util.function.Function is expected. andThen and compose only delegate to the interface's
 * default methods.
 */
package app.shop2;

import com.torlera.core.models.services.GetProductLinksResponse;

import java.util.function.Function;

import java.util.function.Function;

/**
 * Adapts AddToCartService.convertLinks to a Function. The input must be a
 * GetProductLinksResponse, or apply throws ClassCastException.
 */
public final class ProductLinksMapper implements Function {
    /**
     * Public and final, so callers can read the wrapped service but cannot replace it after
     * construction.
     */
    public final AddToCartService mapper;

    public ProductLinksMapper(final AddToCartService mapper) {
        this.mapper = mapper;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(final Object o) {
        return this.mapper.convertLinks((GetProductLinksResponse) o);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
