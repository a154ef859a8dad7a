/*
 * Supplies SheetModule.INSTANCE.valueSet and fails fast on null; both the API client and the
 * analytics factory use it.
 */
package payment.di;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SetModule implements Factory {

  public static Set provideSet() {
    return Preconditions.checkNotNullFromProvides(SheetModule.INSTANCE.valueSet());
  }
}
