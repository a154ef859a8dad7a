/*
 * Static helper that hands a FeaturePromotionImpl to ServiceModule.provideFeaturePromotion and
 * returns the FeaturePromotion, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.FeaturePromotion;
import com.torlera.core.services.FeaturePromotionImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeaturePromotionProvider implements Factory {
    public static FeaturePromotion provideFeaturePromotion(FeaturePromotionImpl featurePromotionImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideFeaturePromotion(featurePromotionImpl));
    }
}
