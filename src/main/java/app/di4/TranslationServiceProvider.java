/*
 * Static helper that hands a TranslationServiceImpl to ServiceModule.provideTranslationService and
 * returns the resulting TranslationService, failing with NullPointerException when that result is
 * null.
 */
package app.di4;

import com.torlera.core.services.TranslationService;
import com.torlera.core.services.TranslationServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class TranslationServiceProvider implements Factory {
    public static TranslationService provideTranslationService(TranslationServiceImpl translationServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideTranslationService(translationServiceImpl));
    }
}
