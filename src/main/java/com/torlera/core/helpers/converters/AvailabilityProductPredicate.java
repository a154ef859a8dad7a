/*
 * Stateful predicate that captures one product number at construction and tests each availability
 * against it. This suits filtering a stream of availabilities down to that single product.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetAvailabilityResponse;

import java.util.function.Predicate;

/**
 * Predicate bound to one product number, matching availabilities via
 * AfterSearchConverter.availabilityMatches.
 */
public final class AvailabilityProductPredicate implements Predicate<GetAvailabilityResponse.Availability> {
    /**
     * The field is public and final, so the product being matched cannot change after
     * construction; a null product is passed to availabilityMatches unchanged.
     */
    public final String product;

    public AvailabilityProductPredicate(String product) {
        this.product = product;
    }

    @Override
    public boolean test(GetAvailabilityResponse.Availability availability) {
        return AfterSearchConverter.availabilityMatches(product, availability);
    }
}
