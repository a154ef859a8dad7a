/*
 * Static-only holder exposing a ReceiptServiceImpl as ReceiptService; checkNotNullFromProvides
 * throws NullPointerException on a null binding result.
 */
package app.di4;

import com.torlera.core.services.ReceiptService;
import com.torlera.core.services.ReceiptServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ReceiptServiceBinding implements Factory<ReceiptService> {
  public static ReceiptService provideService(ReceiptServiceImpl impl) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.bindReceiptService(impl));
  }
}
