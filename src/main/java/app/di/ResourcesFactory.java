/*
 * Static helper that asks AppModule for Resources from a Context, throwing NullPointerException if
 * the module returns null.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

public abstract class ResourcesFactory implements dagger.internal.Factory {
  public static Resources provideResources(AppModule instance, Context context) {
    return (Resources) dagger.internal.Preconditions.checkNotNullFromProvides(instance.resources(context));
  }
}
