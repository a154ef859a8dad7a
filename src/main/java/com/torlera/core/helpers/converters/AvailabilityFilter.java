/*
 * Wraps an availability-key check as a java.util.function.Predicate for stream filters. test casts
 * each element to GetAvailabilityResponse.Availability and passes it with the stored key to
 * AfterSearchConverter.availabilityMatches, which makes the decision.
 */
package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetAvailabilityResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class AvailabilityFilter implements Predicate {
        public final String availabilityKey;

        public AvailabilityFilter(String availabilityKey) {
            this.availabilityKey = availabilityKey;
        }

        public Predicate and(Predicate predicate) {
            return Predicate.super.and(predicate);
        }

        public Predicate negate() {
            return Predicate.super.negate();
        }

        public Predicate or(Predicate predicate) {
            return Predicate.super.or(predicate);
        }

        @Override
        public final boolean test(Object obj) {
            // Elements of any other type make the cast throw ClassCastException, so use it only on
            // streams of availabilities.
            return AfterSearchConverter.availabilityMatches(availabilityKey, (GetAvailabilityResponse.Availability) obj);
        }
    }
