package com.torlera.core.helpers.converters;

import com.torlera.core.models.services.GetAvailabilityResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class AvailabilityFilter implements Predicate {
        public final String availabilityKey;

        public AvailabilityFilter(String availabilityKey) {
            this.availabilityKey = availabilityKey;
        }

        public Predicate and(Predicate predicate) {
            return Predicate$_CC.$default$and(this, predicate);
        }

        public Predicate negate() {
            return Predicate$_CC.$default$negate(this);
        }

        public Predicate or(Predicate predicate) {
            return Predicate$_CC.$default$or(this, predicate);
        }

        @Override
        public final boolean test(Object obj) {
            return AvailabilityConverter.matchesKey(availabilityKey, (GetAvailabilityResponse.Availability) obj);
        }
    }
