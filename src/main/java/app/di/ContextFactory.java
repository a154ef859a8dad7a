package app.di;

import android.app.Application;
import android.content.Context;

public final class ContextFactory implements jc.e_2 {
  private final AppModule appModule;

  private final ud.a_2 applicationProvider;

  public ContextFactory(AppModule appModule, ud.a_2 applicationProvider) {
    this.appModule = appModule;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Fetches the application again on every get(); the provider must yield an Application or the
    // cast fails.
    return provideContext(appModule, (Application) applicationProvider.get());
  }

  /**
   * Returns a new factory on every call; nothing is cached here.
   */
  public static ContextFactory create(AppModule appModule, ud.a_2 applicationProvider) {
    return new ContextFactory(appModule, applicationProvider);
  }

  public static Context provideContext(AppModule instance, Application application) {
    return (Context) jc.h_2.e(instance.context(application));
  }
}
