/*
 * Static helper that hands a SearchServiceImpl to ServiceModule.provideSearchService and returns
 * the SearchService, rejecting a null result with NullPointerException.
 */
package app.di4;

import com.torlera.core.services.SearchService;
import com.torlera.core.services.SearchServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchServiceBinding implements Factory {
    public static SearchService provideSearchService(SearchServiceImpl searchServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideSearchService(searchServiceImpl));
    }
}
