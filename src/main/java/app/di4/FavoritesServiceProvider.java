/*
 * Static helper that hands a FavoriteServiceImpl to ServiceModule.provideFavoritesService and
 * returns the FavoritesService, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.FavoriteServiceImpl;
import com.torlera.core.services.FavoritesService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FavoritesServiceProvider implements Factory {
    public static FavoritesService provideFavoritesService(FavoriteServiceImpl favoriteServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideFavoritesService(favoriteServiceImpl));
    }
}
