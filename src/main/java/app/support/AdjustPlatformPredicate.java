/*
 * Filters Adjust app tokens by platform: test casts each element to ConfigResponse.AdjustAppToken
 * and asks AdjustTokenProvider.isForPlatform whether it belongs to the platform given at
 * construction.
 */
package app.support;

import com.torlera.core.models.services.ConfigResponse;

import java.util.function.Predicate;

import java.util.function.Predicate;

public final class AdjustPlatformPredicate implements Predicate {

    public final String platform;

    public AdjustPlatformPredicate(String platform) {
        this.platform = platform;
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
        // An element of another type throws ClassCastException here, and a token whose platform is
        // null throws when equals is called on it.
        boolean flag = AdjustTokenProvider.isForPlatform(platform, (ConfigResponse.AdjustAppToken) obj);
        return flag;
    }
}
