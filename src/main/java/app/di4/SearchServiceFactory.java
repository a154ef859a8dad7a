/*
 * Despite its name, this supplies LastViewedListener, upcasting a LastViewedServiceImpl via
 * ServiceModule.bindLastViewedListener with a null check that throws.
 */
package app.di4;

import com.torlera.core.services.LastViewedListener;
import com.torlera.core.services.LastViewedServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchServiceFactory implements Factory<LastViewedListener>  {

    public static LastViewedListener provideService(LastViewedServiceImpl impl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.bindLastViewedListener(impl));
    }

}
