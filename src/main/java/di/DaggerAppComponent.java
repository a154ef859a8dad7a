package di;

import android.app.Application;
import android.content.Context;

import app.di4.AppComponent2;

import com.welsaza.android.wuerth.wuerthapp.WuerthApplication;
import com.welsaza.android.wuerth.wuerthapp.WuerthApplicationInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationReceiverMembersInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceMembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The application's component: it injects WuerthApplication with the dispatching injector that
 * activities, fragments, services and receivers find their injectors through.
 */
public final class DaggerAppComponent implements AppComponent2 {
  private final Application application;

  private final Context context;

  private Provider<Context> contextProvider;

  private Provider<NotificationServiceImpl> notificationServiceProvider;

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

  private DaggerAppComponent(Application application, Context context) {
    this.application = application;
    this.context = context;
    initialize();
  }

  /**
   * Each call returns a new, empty builder; application and context must be set before build().
   */
  public static AppComponent2.Builder builder() {
    return new Builder();
  }

  private void initialize() {
    // Each provider is built from those assigned before it.
    this.contextProvider = InstanceFactory.create(context);
    this.notificationServiceProvider =
        DoubleCheck.provider(NotificationServiceFactory.create(contextProvider));

    // One entry a class that is injected through AndroidInjection.
    this.injectorFactories = new HashMap<>();
    put(NotificationServiceImpl.class, service ->
        NotificationServiceMembersInjector.injectContext(service, context));
    put(NotificationServiceImpl.NotificationReceiver.class, receiver ->
        NotificationReceiverMembersInjector.injectService(receiver, notificationServiceProvider.get()));
  }

  /** Registers the members injection of one class; each instance gets its own injector. */
  private <T> void put(Class<T> type, AndroidInjector<T> injector) {
    injectorFactories.put(type, () -> (AndroidInjector.Factory<T>) instance -> injector);
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(
        injectorFactories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @Override
  public void inject(Object instance) {
    // The supertype's field first, as DaggerApplication checks it after injecting.
    DaggerApplication_MembersInjector.injectAndroidInjector((WuerthApplication) instance,
        dispatchingAndroidInjector());
    WuerthApplicationInjector.injectComponent((WuerthApplication) instance,
        dispatchingAndroidInjector());
  }

  private static final class Builder implements AppComponent2.Builder {
    private Application application;

    private Context context;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent2 build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerAppComponent(application, context);
    }
  }
}
