/*
 * Supplies a Context for injection by reading the Application from its provider and passing it to
 * AppModule.context. Nothing is cached, so every get() runs the module method again. The static
 * provideContext is also called directly by the app component.
 */
package app.di;

import android.app.Application;
import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory {
  private final AppModule appModule;

  private final javax.inject.Provider applicationProvider;

  public ContextFactory(AppModule appModule, javax.inject.Provider applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(appModule, (Application) applicationProvider.get());
  }

  public static ContextFactory create(AppModule appModule, javax.inject.Provider applicationProvider) {
    return new ContextFactory(appModule, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if AppModule.context returns null, so
    // callers never receive a null Context.
    return (Context) dagger.internal.Preconditions.checkNotNullFromProvides(instance.context(application));
  }
}
