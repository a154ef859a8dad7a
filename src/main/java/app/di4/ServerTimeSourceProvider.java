/*
 * Static helper that hands a ServerTimeSourceImpl to ServiceModule.provideServerTimeSource and
 * returns the ServerTimeSource, failing with NullPointerException on a null result.
 */
package app.di4;

import com.torlera.core.services.ServerTimeSource;
import com.torlera.core.services.ServerTimeSourceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ServerTimeSourceProvider implements Factory {
    public static ServerTimeSource provideServerTimeSource(ServerTimeSourceImpl serverTimeSourceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideServerTimeSource(serverTimeSourceImpl));
    }
}
