/*
 * Stateless, so one instance can serve every branch; the result is a boxed Double rather than a
 * primitive.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.database.Branch;

import java.util.function.Function;

/**
 * Value function of the branch distance map, via BranchSearchConverter.distanceOf.
 */
public final class BranchDistanceFunction implements Function<Branch, Double> {
    @Override
    public Double apply(Branch branch) {
        return BranchSearchConverter.distanceOf(branch);
    }
}
