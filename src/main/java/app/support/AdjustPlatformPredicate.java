package app.support;

import com.torlera.core.models.services.ConfigResponse;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Stream filter that keeps tokens whose platform equals the given name. test casts to
 * ConfigResponse.AdjustAppToken, so other elements throw ClassCastException.
 */
public final class AdjustPlatformPredicate implements Predicate {

    public final String platform;

    public AdjustPlatformPredicate(String platform) {
        this.platform = platform;
    }

    /**
     * and, negate and or delegate to the backported default implementations.
     */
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
        boolean flag = AdjustTokenProvider.isForPlatform(platform, (ConfigResponse.AdjustAppToken) obj);
        return flag;
    }
}
