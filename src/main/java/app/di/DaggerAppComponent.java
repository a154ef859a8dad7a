/*
 * Wires the object graph by hand. builder() needs an Application; build() then makes the app
 * component, whose initialize sets up its providers once. Its Ach provider hands out a fresh Ach
 * builder on each get(). That builder needs a P_2 and a c_2.b_2, and the resulting component's
 * create() assembles a c_2 from them plus shared app-level values.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.P_2;

import com.stripe.android.paymentsheet.paymentdatacollection.ach.c_2;

public abstract class DaggerAppComponent {
  public static ComponentFactory.ComponentFactoryBuilder builder() {
    return new AppComponentBuilder();
  }

  private static final class AppComponentBuilder implements ComponentFactory.ComponentFactoryBuilder {
    private Application application;

    @Override
    public AppComponentBuilder application(Application application) {
      // checkNotNull throws NullPointerException as soon as a null is passed, so a null never
      // reaches build().
      this.application = (Application) dagger.internal.Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ComponentFactory build() {
      // Throws IllegalStateException if application() was never called. Each build makes its own
      // b9.d_2 and AppModule, so two built components share neither.
      dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
      return new AppComponentImpl(new b9.d_2(), new AppModule(), application);
    }
  }

  private static final class AchComponentBuilderImpl implements AchComponent.AchComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private P_2 lifecycleOwner;

    private c_2.b_2 achModule;

    @Override
    public AchComponentBuilderImpl lifecycleOwner(P_2 lifecycleOwner) {
      this.lifecycleOwner = (P_2) dagger.internal.Preconditions.checkNotNull(lifecycleOwner);
      return this;
    }

    @Override
    public AchComponentBuilderImpl achModule(c_2.b_2 achModule) {
      this.achModule = (c_2.b_2) dagger.internal.Preconditions.checkNotNull(achModule);
      return this;
    }

    @Override
    public AchComponent build() {
      // Both values must be set; they are checked in this order, so if neither is set the error
      // names P_2.
      dagger.internal.Preconditions.checkBuilderRequirement(lifecycleOwner, P_2.class);
      dagger.internal.Preconditions.checkBuilderRequirement(achModule, c_2.b_2.class);
      return new AchComponentImpl(
          appComponentImpl,
          lifecycleOwner,
          achModule);
    }

    private AchComponentBuilderImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  private static final class AchComponentImpl implements AchComponent {
    private final c_2.b_2 achModule;

    private final P_2 lifecycleOwner;

    private final AchComponentImpl achComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private AchComponentImpl(AppComponentImpl appComponentImpl, P_2 lifecycleOwner,
        c_2.b_2 achModule) {
      this.appComponentImpl = appComponentImpl;
      this.achModule = achModule;
      this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public c_2 create() {

      // The payment configuration is passed as its uncached provider, so
      // AppModule.paymentConfiguration runs on every get() of it, not here.
      return new c_2(
          achModule,
          appComponentImpl.application,
          appComponentImpl.paymentConfigurationProvider,
          achComponentImpl.lifecycleOwner,
          createHelper());
    }

    /**
     * Makes a new Db.a_2 on each create(), pairing freshly provided Resources with the single
     * zd.g_2 held by achBuilderProviderRef.
     */
    private Db.a_2 createHelper() {
      return new Db.a_2(appComponentImpl.resources(),
          (zd.g_2) appComponentImpl.achBuilderProviderRef.get());
    }
  }

  private static final class AppComponentImpl implements ComponentFactory {
    private final Application application;

    private final AppModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    private javax.inject.Provider applicationInstance;

    private javax.inject.Provider paymentConfigurationProvider;

    private javax.inject.Provider achBuilderProviderRef;

    private javax.inject.Provider achBuilderProviderField;

    private javax.inject.Provider contextProvider;

    private AppComponentImpl(b9.d_2 schedulerModule, AppModule appModule,
       Application applicationParam) {
      this.application = applicationParam;
      this.appModule = appModule;
      initialize(schedulerModule, appModule, applicationParam);
    }

    /**
     * Order matters: contextProvider is built from applicationInstance and
     * paymentConfigurationProvider from contextProvider, so swapping them would pass null into
     * those factories.
     */
    private void initialize(final b9.d_2 schedulerModuleParam,
        final AppModule appModuleParam, final Application applicationParam) {
      this.applicationInstance = dagger.internal.InstanceFactory.create(applicationParam);
      this.contextProvider = ContextFactory.create(appModuleParam, this.applicationInstance);
      this.paymentConfigurationProvider = PaymentConfigurationFactory.create(appModuleParam, this.contextProvider);
      // DoubleCheck caches the first get() result, so every Ach component from this app component
      // gets the same zd.g_2 object.
      this.achBuilderProviderRef = dagger.internal.DoubleCheck.provider(b9.f_2.a(schedulerModuleParam));
      // Uncached: each get() returns a new builder bound to this app component, so callers never
      // share builder state.
      this.achBuilderProviderField = new javax.inject.Provider() {
        @Override
        public AchComponent.AchComponentBuilder get() {
          return new AchComponentBuilderImpl(appComponentImpl);
        }
      };
    }

    @Override
    public javax.inject.Provider achBuilderProvider() {
      return achBuilderProviderField;
    }

    /**
     * Skips contextProvider and calls the static method directly, so each call asks AppModule for
     * a new Context.
     */
    private Context context() {
      return ContextFactory.provideContext(this.appModule, this.application);
    }

    /**
     * Also uncached; each call goes through context() and AppModule.resources again.
     */
    private Resources resources() {
      return ResourcesFactory.provideResources(this.appModule, this.context());
    }
  }
}
