package di;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.common2.DatabaseHelper;
import app.di4.AppComponent2;
import app.shop2.LanguageUrlResolver;
import app.support.CartUpdateTimestamp;
import app.tracking.GeofenceMonitor;
import app.tracking.SecureStorage;
import app.ui.SharedPrefsStore;

import com.torlera.core.helpers.converters.GdprToolsFilter2;
import com.torlera.core.helpers.converters.GdprToolsFilter;
import com.torlera.core.services.ConfigServiceImpl;
import com.torlera.core.services.GdprServiceImpl;
import com.torlera.core.services.RequestExecutor;
import com.welsaza.android.wuerth.wuerthapp.WuerthApplication;
import com.welsaza.android.wuerth.wuerthapp.WuerthApplicationInjector;
import com.welsaza.android.wuerth.wuerthapp.helper.BootBroadcastReceiver;
import com.welsaza.android.wuerth.wuerthapp.helper.GeofenceBroadcastReceiver;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.BranchDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.BranchDaoProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CountlyAnalyticsTracker;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DefaultPermissionChecker;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DeviceInfoProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DeviceInfoProviderFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseAnalyticsInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseAnalyticsLogger;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseMessagingInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseMessagingServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.GoogleGeofencingService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationReceiverMembersInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceMembersInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.PreferenceStoreFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SharedPreferencesStore;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SqliteGeofenceDBService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.WebServiceClient;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.WebServiceClientFactory;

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

  private Provider<SharedPreferencesStore> preferenceStoreProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<BranchDao> branchStoreProvider;

  private Provider<SqliteGeofenceDBService> geofenceStoreProvider;

  private Provider<GeofenceMonitor> geofenceMonitorProvider;

  private Provider<SecureStorage> secureStorageProvider;

  private Provider<WebServiceClient> webServiceClientProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<DeviceInfoProvider> appInfoProvider;

  private Provider<ConfigServiceImpl> configServiceProvider;

  private Provider<FirebaseAnalyticsLogger> loginViewProvider;

  private Provider<GdprServiceImpl> privacySettingsStoreProvider;

  private Provider<CountlyAnalyticsTracker> trackingViewProvider;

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
    this.preferenceStoreProvider = DoubleCheck.provider(PreferenceStoreFactory.create(contextProvider));
    this.databaseHelperProvider = DoubleCheck.provider(() ->
        DatabaseHelper.getInstance(context, new CartUpdateTimestamp(preferenceStoreProvider.get())));
    this.branchStoreProvider = DoubleCheck.provider(BranchDaoProvider.of(databaseHelperProvider));
    this.geofenceStoreProvider =
        DoubleCheck.provider(() -> new SqliteGeofenceDBService(databaseHelperProvider.get()));
    this.geofenceMonitorProvider = DoubleCheck.provider(() ->
        new GoogleGeofencingService(context, geofenceStoreProvider.get()));
    this.secureStorageProvider = DoubleCheck.provider(() -> new SharedPrefsStore(context));
    this.webServiceClientProvider = DoubleCheck.provider(WebServiceClientFactory.create(contextProvider));
    this.requestExecutorProvider = DoubleCheck.provider(() ->
        new RequestExecutor(secureStorageProvider.get(), webServiceClientProvider.get()));
    this.appInfoProvider = DoubleCheck.provider(DeviceInfoProviderFactory.create(contextProvider));
    this.configServiceProvider = DoubleCheck.provider(() -> new ConfigServiceImpl(
        requestExecutorProvider.get(), secureStorageProvider.get(), appInfoProvider.get(),
        new LanguageUrlResolver(secureStorageProvider.get())));
    this.loginViewProvider = DoubleCheck.provider(() -> {
      FirebaseAnalyticsLogger logger = new FirebaseAnalyticsLogger();
      FirebaseAnalyticsInjector.injectFirebaseAnalytics(logger, FirebaseAnalytics.getInstance(context));
      return logger;
    });
    this.privacySettingsStoreProvider = DoubleCheck.provider(() -> new GdprServiceImpl(
        requestExecutorProvider.get(), loginViewProvider.get(), secureStorageProvider.get(),
        preferenceStoreProvider.get(), appInfoProvider.get(),
        new GdprToolsFilter(new DefaultPermissionChecker()),
        new GdprToolsFilter2(configServiceProvider.get())));
    this.trackingViewProvider = DoubleCheck.provider(() ->
        new CountlyAnalyticsTracker(application, privacySettingsStoreProvider.get()));

    // One entry a class that is injected through AndroidInjection.
    this.injectorFactories = new HashMap<>();
    put(NotificationServiceImpl.class, service ->
        NotificationServiceMembersInjector.injectContext(service, context));
    put(NotificationServiceImpl.NotificationReceiver.class, receiver ->
        NotificationReceiverMembersInjector.injectService(receiver, notificationServiceProvider.get()));
    put(FirebaseMessagingServiceImpl.class, service -> {
      FirebaseMessagingInjector.injectCountlyInitializer(service, trackingViewProvider.get());
      FirebaseMessagingInjector.injectConfigService(service, configServiceProvider.get());
    });
    put(BootBroadcastReceiver.class, receiver ->
        receiver.setGeofencingService(geofenceMonitorProvider.get()));
    put(GeofenceBroadcastReceiver.class, receiver -> {
      receiver.setBranchDBService(branchStoreProvider.get());
      receiver.setGeofenceDBService(geofenceStoreProvider.get());
      receiver.setGeofencingService(geofenceMonitorProvider.get());
      receiver.setNotificationService(notificationServiceProvider.get());
    });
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
    // One injector for both fields; the supertype's first, as DaggerApplication checks it.
    DispatchingAndroidInjector<Object> injector = dispatchingAndroidInjector();
    DaggerApplication_MembersInjector.injectAndroidInjector((WuerthApplication) instance, injector);
    WuerthApplicationInjector.injectComponent((WuerthApplication) instance, injector);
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
