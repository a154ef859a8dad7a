/*
 * Static helper that hands an UploadServiceImpl to ServiceModule.provideUploadService and returns
 * the UploadService, rejecting a null result with NullPointerException.
 */
package app.di4;

import com.torlera.core.services.UploadService;
import com.torlera.core.services.UploadServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UploadServiceProvider implements Factory {
    public static UploadService provideUploadService(UploadServiceImpl uploadServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideUploadService(uploadServiceImpl));
    }
}
