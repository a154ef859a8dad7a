/*
 * Adapts RecommendationsErrorChecker.isEmptyRecommendation to java.util.function.Predicate, so a
 * stream's allMatch can test whether a recommendation has no recommended models.
 */
package com.torlera.core.services;

import com.torlera.core.models.services.GetRecommendationsResponse;

import java.util.function.Predicate;

public final class EmptyRecommendationPredicate implements Predicate<GetRecommendationsResponse.Recommendation> {

    @Override
    public final boolean test(GetRecommendationsResponse.Recommendation recommendation) {
       return TrackingServiceImpl.RecommendationsErrorChecker.isEmptyRecommendation(recommendation);
    }
}
