/*
 * Static helper that hands a WalletPassServiceImpl to ServiceModule.provideWalletPassService and
 * returns the resulting WalletPassService, failing with NullPointerException when that result is
 * null.
 */
package app.di4;

import com.torlera.core.services.WalletPassService;
import com.torlera.core.services.WalletPassServiceImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class WalletPassServiceProvider implements Factory {
    public static WalletPassService provideWalletPassService(WalletPassServiceImpl walletPassServiceImpl) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.provideWalletPassService(walletPassServiceImpl));
    }
}
