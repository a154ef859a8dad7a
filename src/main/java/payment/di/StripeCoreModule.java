/*
 * Obtains a DataSource from SheetModule.INSTANCE.identifiers for a Context and throws if it is
 * null. The sheet component calls it for every client it builds.
 */
package payment.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import data.DataSource;

public abstract class StripeCoreModule implements Factory<DataSource> {

  public static DataSource provideIdentifiers(Context context) {
    return Preconditions.checkNotNullFromProvides(SheetModule.INSTANCE.identifiers(context));
  }
}
