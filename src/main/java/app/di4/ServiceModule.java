/*
 * Maps implementation classes to the interfaces the rest of the app asks for. Most methods just
 * return their argument as the interface type, so the consumer gets the very object passed in,
 * with no copy or wrapper. A few build values instead: FirebaseAnalytics and DatabaseHelper come
 * from static getInstance calls, currentActivity supplies an Activity, and activityResultRegistry
 * reads one from an activity. Several factory and binding classes in this package call these
 * methods and null-check each result. The class is abstract and all its methods are static and
 * package-private, so they are called without an instance, from within app.di4 only. Three
 * different types share the simple name LocationProvider here, so check the package on each one.
 */
package app.di4;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsaza.android.wuerth.wuerthapp.WuerthApplication;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.AnalyticsEventTracker;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.AnalyticsEventTracker2;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.BranchDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CallbackAdapter;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CartDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ChatDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CountlyAnalyticsTracker;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CountlyRemoteConfigUpdater;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CrashlyticsLogger;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DefaultPermissionChecker;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DeviceImageEncoder;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DeviceInfoProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseAnalyticsLogger;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.GeocoderLocationService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.GoogleGeofencingService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.InstallReferrerFetcher;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LastViewedModelDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LocaleNameProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LoginDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.MqttClientImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.PerformanceCollectionController;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.PermissionHandler;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.RemoteConfigProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.RsaEncryptor;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FendeMexCartRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ScannedProductRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SharedPreferencesStore;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ShippingAddressRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SqliteChatMessageTable;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SqliteGeofenceDBService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.MimeTypeResolver;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ThemeStyleProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.WebServiceClient;
import com.welsaza.android.wuerth.wuerthapp.views.WuerthActivity;
import com.torlera.core.services.AnalyticsService;
import com.torlera.core.services.ApprovalServiceImpl;
import com.torlera.core.services.AuthService;
import com.torlera.core.services.AuthorizationServiceImpl;
import com.torlera.core.services.BasketService;
import com.torlera.core.services.BranchServiceImpl;
import com.torlera.core.services.BuyBoxService;
import com.torlera.core.services.CallbackListener;
import com.torlera.core.services.CartService;
import com.torlera.core.services.CategoryServiceImpl;
import com.torlera.core.services.ChatBotFeedbackService;
import com.torlera.core.services.ChatBotFeedbackServiceImpl;
import com.torlera.core.services.CheckoutService;
import com.torlera.core.services.CheckoutService2;
import com.torlera.core.services.ConfigService;
import com.torlera.core.services.ConfigServiceImpl;
import com.torlera.core.services.CostUnitService;
import com.torlera.core.services.CostUnitServiceImpl;
import com.torlera.core.services.DashboardService;
import com.torlera.core.services.DashboardServiceImpl;
import com.torlera.core.services.DelayedSingleService;
import com.torlera.core.services.DeliveryAddressService;
import com.torlera.core.services.EncoreActionsService;
import com.torlera.core.services.EncoreActionsServiceImpl;
import com.torlera.core.services.FastEntryService;
import com.torlera.core.services.FastEntryServiceImpl;
import com.torlera.core.services.FavoriteServiceImpl;
import com.torlera.core.services.FavoritesService;
import com.torlera.core.services.FeaturePromotion;
import com.torlera.core.services.FeaturePromotionImpl;
import com.torlera.core.services.GdprServiceImpl;
import com.torlera.core.services.GoogleMapsGeocoder;
import com.torlera.core.services.LastViewedListener;
import com.torlera.core.services.LastViewedServiceImpl;
import com.torlera.core.services.LocationProvider;
import com.torlera.core.services.LocationProviderImpl;
import com.torlera.core.services.LoginService;
import com.torlera.core.services.LoginServiceImpl;
import com.torlera.core.services.LoyaltyProgramService;
import com.torlera.core.services.LoyaltyProgramServiceImpl;
import com.torlera.core.services.OrderHistoryService;
import com.torlera.core.services.OrderService;
import com.torlera.core.services.OrderServiceImpl;
import com.torlera.core.services.OrderTemplateServiceImpl;
import com.torlera.core.services.PicoMessageSenderImpl;
import com.torlera.core.services.PicoMessageService;
import com.torlera.core.services.PrivacySettingsStore;
import com.torlera.core.services.ProductDataServiceImpl;
import com.torlera.core.services.ProductDetailsService;
import com.torlera.core.services.ProfilePictureService;
import com.torlera.core.services.ProfilePictureServiceImpl;
import com.torlera.core.services.QuotationService;
import com.torlera.core.services.QuotationServiceImpl;
import com.torlera.core.services.ReceiptLookupService;
import com.torlera.core.services.ReceiptPaymentService;
import com.torlera.core.services.ReceiptService;
import com.torlera.core.services.ReceiptServiceImpl;
import com.torlera.core.services.Refreshable;
import com.torlera.core.services.WeatherService;
import com.torlera.core.services.RetryScheduler;
import com.torlera.core.services.FendeMexService;
import com.torlera.core.services.FendeMexService2;
import com.torlera.core.services.SearchService;
import com.torlera.core.services.SearchServiceImpl;
import com.torlera.core.services.ServerTimeSource;
import com.torlera.core.services.ServerTimeSourceImpl;
import com.torlera.core.services.ShoppingCartService;
import com.torlera.core.services.ShoppingCartService2;
import com.torlera.core.services.ShoppingCartServiceImpl;
import com.torlera.core.services.ShoppingService;
import com.torlera.core.services.SimpleQueryService;
import com.torlera.core.services.StoreService;
import com.torlera.core.services.SubscriptionServiceImpl;
import com.torlera.core.services.TokenService;
import com.torlera.core.services.TokenServiceImpl;
import com.torlera.core.services.TopsellerService;
import com.torlera.core.services.TopsellerServiceImpl;
import com.torlera.core.services.TrackingService;
import com.torlera.core.services.TrackingService2;
import com.torlera.core.services.TranslationService;
import com.torlera.core.services.TranslationServiceImpl;
import com.torlera.core.services.UploadService;
import com.torlera.core.services.UploadServiceImpl;
import com.torlera.core.services.WalletPassService;
import com.torlera.core.services.WalletPassServiceImpl;
import com.torlera.core.services.WeatherServiceImpl;
import com.torlera.core.services.WorldService;
import com.torlera.core.services.WorldServiceImpl;

import connectivity.ConnectivityServiceStarter;
import connectivity.NetworkConnectivityChecker;
import app.support.CartUpdateTimestamp;
import app.support.OrderHistoryFilterStore;
import app.support.PreferenceOrderHistoryFilterStore;
import app.support.Translator;
import app.common2.DatabaseHelper;
import translation.TranslatorSource;
import app.tracking.Action;
import app.tracking.AppInfo;
import app.tracking.AuthorizationStatusProvider;
import app.tracking.BooleanCallback;
import app.tracking.BranchStore;
import app.tracking.CartContract;
import app.tracking.CartStore;
import app.tracking.ChatMessageStore;
import app.tracking.ChatStore;
import app.tracking.CipherProvider;
import app.tracking.DownloadService;
import app.tracking.FeatureFlag;
import app.tracking.GeofenceMonitor;
import app.tracking.GeofenceStore;
import app.tracking.LastViewedStore;
import app.tracking.LocalizedStrings;
import app.tracking.LocationUpdater;
import app.tracking.LoginStore;
import app.tracking.LoginView;
import app.tracking.MqttClient;
import app.tracking.NotificationHelper;
import app.tracking.PermissionManager;
import app.tracking.PreferenceStore;
import app.tracking.FendeMexCartStore;
import app.tracking.ScannedProductStore;
import app.tracking.SecureStorage;
import app.tracking.ServiceListener;
import app.tracking.SettingsCallback;
import app.tracking.ShippingAddressStore;
import app.tracking.SyncView;
import app.tracking.TextTransformer;
import app.tracking.ThemeColors;
import app.tracking.TokenCodec;
import app.tracking.TrackingView;
import app.tracking.UiCallback;
import app.shortcut.DynamicShortcuts;
import app.ui.SharedPrefsStore;

public abstract class ServiceModule {

  static CostUnitService provideCostUnitService(CostUnitServiceImpl impl) {
    return impl;
  }

  /**
   * ShippingAddressStore callers and ShippingAddressRepositoryImpl callers see the same object.
   */
  static ShippingAddressStore provideShippingAddressStore(
      ShippingAddressRepositoryImpl impl) {
    return impl;
  }

  /**
   * Refreshable is backed by the updater argument, returned without wrapping.
   */
  static Refreshable provideRefreshable(CountlyRemoteConfigUpdater impl) {
    return impl;
  }

  /**
   * CheckoutService requests receive the DeliveryAddressService object passed in; CheckoutService2
   * further down is backed by a different class.
   */
  static CheckoutService provideCheckoutService(DeliveryAddressService service) {
    return service;
  }

  /**
   * TrackingView is backed by the analytics tracker argument, which is a separate binding from
   * TrackingService further down.
   */
  static TrackingView provideTrackingView(CountlyAnalyticsTracker impl) {
    return impl;
  }

  /**
   * SettingsCallback comes from app.shortcut's DynamicShortcuts, not from a platformspecific
   * class.
   */
  static SettingsCallback provideSettingsCallback(DynamicShortcuts impl) {
    return impl;
  }

  /**
   * Supplies LocalizedStrings, which the method name does not mention; LocaleNameProvider is the
   * backing object.
   */
  static LocalizedStrings providePlatformService(LocaleNameProvider impl) {
    return impl;
  }

  /**
   * ShoppingService resolves to SubscriptionServiceImpl, not a shopping-named class.
   */
  static ShoppingService provideShoppingService(SubscriptionServiceImpl impl) {
    return impl;
  }

  /**
   * SimpleQueryService is backed by ShoppingCartServiceImpl, whose object is returned as is.
   */
  static SimpleQueryService provideSimpleQueryService(ShoppingCartServiceImpl impl) {
    return impl;
  }

  static FeaturePromotion provideFeaturePromotion(FeaturePromotionImpl impl) {
    return impl;
  }

  /**
   * UiCallback is served by the logger argument, the same reference.
   */
  static UiCallback provideUiCallback(CrashlyticsLogger impl) {
    return impl;
  }

  static ServerTimeSource provideServerTimeSource(ServerTimeSourceImpl impl) {
    return impl;
  }

  // Falls back to a new activity instance when no activity is currently tracked.
  static Activity currentActivity() {
    // Nothing is cached: each call that finds no tracked activity constructs a separate new
    // instance.
    if (WuerthApplication.getCurrentActivity() == null) {
      return new WuerthActivity();
    } else {
      return WuerthApplication.getCurrentActivity();
    }
  }

  static TopsellerService provideTopsellerService(TopsellerServiceImpl impl) {
    return impl;
  }

  static WalletPassService provideWalletPassService(WalletPassServiceImpl impl) {
    return impl;
  }

  static TranslationService provideTranslationService(TranslationServiceImpl impl) {
    return impl;
  }

  /**
   * Unrelated to DashboardServiceFactory, which supplies a LocationProvider rather than
   * DashboardService.
   */
  static DashboardService provideDashboardService(DashboardServiceImpl impl) {
    return impl;
  }

  /**
   * Supplies WeatherService, which the method name does not mention; WeatherServiceImpl backs it.
   */
  static WeatherService bindResponseSupplier(WeatherServiceImpl impl) {
    return impl;
  }

  /**
   * RetryScheduler is served by the DelayedSingleService argument unchanged.
   */
  static RetryScheduler provideRetryScheduler(DelayedSingleService impl) {
    return impl;
  }

  /**
   * Builds nothing itself: both arguments go to DatabaseHelper.getInstance, and that method
   * decides whether an existing helper is reused.
   */
  static DatabaseHelper provideDatabaseHelper(Context applicationContext,
      CartUpdateTimestamp cartUpdateTimestamp) {
    return DatabaseHelper.getInstance(applicationContext, cartUpdateTimestamp);
  }


  static EncoreActionsService provideEncoreActionsService(
      EncoreActionsServiceImpl service) {
    return service;
  }

  /**
   * SyncView is backed by AnalyticsEventTracker2, while CartContract further down uses
   * AnalyticsEventTracker.
   */
  static SyncView provideSyncView(AnalyticsEventTracker2 tracker) {
    return tracker;
  }

  static FastEntryService provideFastEntryService(FastEntryServiceImpl service) {
    return service;
  }

  /**
   * FavoritesService is backed by FavoriteServiceImpl, with the singular class name.
   */
  static FavoritesService provideFavoritesService(FavoriteServiceImpl service) {
    return service;
  }

  static UploadService provideUploadService(UploadServiceImpl service) {
    return service;
  }

  /**
   * FirebaseAnalytics.getInstance returns the library's shared instance for the app;
   * FirebaseAnalyticsFactory calls this method and rejects a null result.
   */
  static FirebaseAnalytics firebaseAnalytics(Context applicationContext) {
    return FirebaseAnalytics.getInstance(applicationContext);
  }

  /**
   * Called by ServiceFactory; AnalyticsService is backed by the RemoteConfigProvider object
   * itself.
   */
  static AnalyticsService bindAnalyticsService(RemoteConfigProvider impl) {
    return impl;
  }

  /**
   * Called by ProductDetailsServiceBinding; ProductDetailsService resolves to the geocoder
   * argument.
   */
  static ProductDetailsService bindProductDetailsService(GoogleMapsGeocoder impl) {
    return impl;
  }

  /**
   * Fully qualified because the imported LocationProvider is the services-package type; this
   * app.tracking one is what PlatformServiceFactory supplies.
   */
  static app.tracking.LocationProvider bindLocationLookup(GeocoderLocationService impl) {
    return impl;
  }

  /**
   * Called by GeofenceMonitorBinding; GeofenceStore further down is backed by a different class.
   */
  static GeofenceMonitor bindGeofenceMonitor(GoogleGeofencingService impl) {
    return impl;
  }

  /**
   * Called by NotificationServiceFactory; LoginView is backed by the analytics logger argument.
   */
  static LoginView bindLoginView(FirebaseAnalyticsLogger impl) {
    return impl;
  }

  /**
   * Called by ServiceListenerBinding; ServiceListener is backed by InstallReferrerFetcher.
   */
  static ServiceListener bindServiceListener(InstallReferrerFetcher impl) {
    return impl;
  }

  /**
   * Called by ReceiptServiceBinding before its null check.
   */
  static ReceiptService bindReceiptService(ReceiptServiceImpl impl) {
    return impl;
  }

  /**
   * Called by ServiceFactory2; LastViewedStore resolves to the DAO passed in.
   */
  static LastViewedStore bindLastViewedStore(LastViewedModelDao impl) {
    return impl;
  }

  /**
   * Called by SearchServiceFactory; LastViewedListener resolves to LastViewedServiceImpl.
   */
  static LastViewedListener bindLastViewedListener(LastViewedServiceImpl impl) {
    return impl;
  }

  /**
   * Called by DashboardServiceFactory; this return type is the imported services-package
   * LocationProvider, unlike bindLocationLookup's.
   */
  static LocationProvider bindLocationProvider(LocationProviderImpl impl) {
    return impl;
  }

  /**
   * ChatStore is served by ChatDao, while ChatMessageStore below uses the SQLite message table
   * class.
   */
  static ChatStore bindChatStore(ChatDao impl) {
    return impl;
  }

  static LoginStore bindLoginStore(LoginDao impl) {
    return impl;
  }

  static ChatMessageStore bindChatMessageStore(SqliteChatMessageTable impl) {
    return impl;
  }

  static LoginService bindLoginService(LoginServiceImpl impl) {
    return impl;
  }

  /**
   * AppInfo is backed by DeviceInfoProvider, returned unchanged.
   */
  static AppInfo bindAppInfo(DeviceInfoProvider impl) {
    return impl;
  }

  static LoyaltyProgramService bindLoyaltyProgramService(LoyaltyProgramServiceImpl impl) {
    return impl;
  }

  /**
   * GeofenceStore is backed by the SQLite geofence class, separate from GeofenceMonitor's
   * implementation.
   */
  static GeofenceStore bindGeofenceStore(SqliteGeofenceDBService impl) {
    return impl;
  }

  static MqttClient bindMqttClient(MqttClientImpl impl) {
    return impl;
  }

  /**
   * Translator from app.support resolves to TranslatorSource from the translation package.
   */
  static Translator bindTranslator(TranslatorSource impl) {
    return impl;
  }


  /**
   * TextTransformer is backed by MimeTypeResolver.
   */
  static TextTransformer bindTextTransformer(MimeTypeResolver impl) {
    return impl;
  }

  /**
   * Third LocationProvider in this file: the platformspecific one, fully qualified, backs
   * LocationUpdater.
   */
  static LocationUpdater bindLocationUpdater(
      com.welsaza.android.wuerth.wuerthapp.platformspecific.LocationProvider impl) {
    return impl;
  }

  /**
   * NotificationServiceFactory supplies LoginView, not this NotificationHelper binding.
   */
  static NotificationHelper bindNotificationHelper(NotificationServiceImpl impl) {
    return impl;
  }

  /**
   * PermissionManager is backed by PermissionHandler; AuthorizationStatusProvider further down
   * uses DefaultPermissionChecker.
   */
  static PermissionManager bindPermissionManager(PermissionHandler impl) {
    return impl;
  }

  /**
   * ReceiptLookupService is served by AuthorizationServiceImpl, not by ReceiptServiceImpl.
   */
  static ReceiptLookupService bindReceiptLookupService(AuthorizationServiceImpl impl) {
    return impl;
  }

  /**
   * The cart store interface resolves to the repository implementation with the matching prefix.
   */
  static FendeMexCartStore bindFendeMexCartStore(
      FendeMexCartRepositoryImpl impl) {
    return impl;
  }

  /**
   * DownloadService is backed by WebServiceClient.
   */
  static DownloadService bindDownloadService(WebServiceClient impl) {
    return impl;
  }

  static ScannedProductStore bindScannedProductStore(
      ScannedProductRepositoryImpl impl) {
    return impl;
  }

  /**
   * TokenCodec further down is a separate binding, backed by DeviceImageEncoder.
   */
  static TokenService bindTokenService(TokenServiceImpl impl) {
    return impl;
  }

  /**
   * ThemeColors is backed by ThemeStyleProvider.
   */
  static ThemeColors bindThemeColors(ThemeStyleProvider impl) {
    return impl;
  }

  /**
   * Both the interface and PreferenceOrderHistoryFilterStore live in app.support.
   */
  static OrderHistoryFilterStore bindOrderHistoryFilterStore(
      PreferenceOrderHistoryFilterStore impl) {
    return impl;
  }

  /**
   * Precondition: activity must be an AppCompatActivity, otherwise the cast throws
   * ClassCastException; the registry returned belongs to that activity.
   */
  static ActivityResultRegistry activityResultRegistry(Activity activity) {
    return ((AppCompatActivity)activity).getActivityResultRegistry();
  }

  /**
   * OrderServiceImpl backs OrderHistoryService here, while OrderService further down is backed by
   * BranchServiceImpl. Keep the two in mind when changing either binding.
   */
  static OrderHistoryService bindOrderDetailService(
      OrderServiceImpl impl) {
    return impl;
  }

  /**
   * CallbackListener is backed by CallbackAdapter.
   */
  static CallbackListener bindCallbackListener(CallbackAdapter impl) {
    return impl;
  }

  /**
   * BasketService resolves to OrderTemplateServiceImpl.
   */
  static BasketService bindBasketService(OrderTemplateServiceImpl impl) {
    return impl;
  }

  /**
   * ShoppingCartService is served by TrackingService2, while ShoppingCartService2 below uses
   * CartService.
   */
  static ShoppingCartService bindShoppingCartService(TrackingService2 impl) {
    return impl;
  }

  /**
   * BooleanCallback is backed by PerformanceCollectionController.
   */
  static BooleanCallback bindBooleanCallback(PerformanceCollectionController impl) {
    return impl;
  }

  static WorldService bindWorldService(WorldServiceImpl impl) {
    return impl;
  }

  /**
   * ReceiptPaymentService resolves to PicoMessageSenderImpl, while PicoMessageService further down
   * resolves to CategoryServiceImpl.
   */
  static ReceiptPaymentService bindReceiptPaymentService(PicoMessageSenderImpl impl) {
    return impl;
  }

  /**
   * StoreService is backed by ApprovalServiceImpl.
   */
  static StoreService bindStoreService(ApprovalServiceImpl impl) {
    return impl;
  }

  /**
   * CartContract uses AnalyticsEventTracker; SyncView above uses AnalyticsEventTracker2.
   */
  static CartContract bindCartContract(AnalyticsEventTracker impl) {
    return impl;
  }

  /**
   * TokenCodec is backed by DeviceImageEncoder, separate from TokenService.
   */
  static TokenCodec bindTokenCodec(DeviceImageEncoder impl) {
    return impl;
  }

  /**
   * SecureStorage resolves to app.ui's SharedPrefsStore; PreferenceStore at the end uses
   * SharedPreferencesStore, a different class.
   */
  static SecureStorage bindSecureStorage(SharedPrefsStore impl) {
    return impl;
  }

  /**
   * BranchStore is backed by BranchDao; OrderService below uses BranchServiceImpl.
   */
  static BranchStore bindBranchStore(BranchDao impl) {
    return impl;
  }

  /**
   * AuthorizationStatusProvider resolves to DefaultPermissionChecker.
   */
  static AuthorizationStatusProvider bindAuthorizationStatusProvider(DefaultPermissionChecker impl) {
    return impl;
  }

  /**
   * OrderService resolves to BranchServiceImpl, not to OrderServiceImpl, which is bound to
   * OrderHistoryService above.
   */
  static OrderService bindOrderService(BranchServiceImpl impl) {
    return impl;
  }

  /**
   * PrivacySettingsStore is backed by GdprServiceImpl.
   */
  static PrivacySettingsStore bindPrivacySettingsStore(GdprServiceImpl impl) {
    return impl;
  }

  /**
   * AuthService resolves to the BuyBoxService object passed in.
   */
  static AuthService bindAuthService(BuyBoxService impl) {
    return impl;
  }

  /**
   * CheckoutService2 is backed by ProductDataServiceImpl. TrackingService itself is bound to
   * TrackingServiceImpl below.
   */
  static CheckoutService2 bindCheckoutService2(ProductDataServiceImpl impl) {
    return impl;
  }

  /**
   * ShoppingCartService2 is backed by the CartService object passed in.
   */
  static ShoppingCartService2 bindShoppingCartService2(CartService impl) {
    return impl;
  }

  static ProfilePictureService bindProfilePictureService(ProfilePictureServiceImpl impl) {
    return impl;
  }

  /**
   * CartStore resolves to CartDao, apart from the CartContract and shopping-cart bindings.
   */
  static CartStore bindCartStore(CartDao impl) {
    return impl;
  }

  static QuotationService bindQuotationService(QuotationServiceImpl impl) {
    return impl;
  }

  /**
   * PicoMessageService resolves to CategoryServiceImpl, not to PicoMessageSenderImpl.
   */
  static PicoMessageService bindPicoMessageService(CategoryServiceImpl impl) {
    return impl;
  }

  /**
   * CipherProvider is backed by RsaEncryptor.
   */
  static CipherProvider bindCipherProvider(RsaEncryptor impl) {
    return impl;
  }

  static ChatBotFeedbackService bindChatBotFeedbackService(ChatBotFeedbackServiceImpl impl) {
    return impl;
  }

  /**
   * Despite the method name, this supplies TrackingService. The implementation is named fully
   * qualified because it is not imported.
   */
  static TrackingService bindTrackingService(
      com.torlera.core.services.TrackingServiceImpl impl) {
    return impl;
  }

  static ConfigService bindConfigService(ConfigServiceImpl service) {
    return service;
  }

  /**
   * Served by the numbered sibling type with suffix 2, returned as is.
   */
  static FendeMexService provideFendeMexService(FendeMexService2 service) {
    return service;
  }

  /**
   * Supplies Action, which the name does not mention; ConnectivityServiceStarter is the backing
   * object.
   */
  static Action provideDataService(ConnectivityServiceStarter impl) {
    return impl;
  }

  /**
   * SearchServiceFactory supplies LastViewedListener, not this SearchService binding.
   */
  static SearchService provideSearchService(SearchServiceImpl impl) {
    return impl;
  }

  /**
   * Supplies FeatureFlag, which the name does not mention; NetworkConnectivityChecker is the
   * backing object.
   */
  static FeatureFlag provideModelService(NetworkConnectivityChecker impl) {
    return impl;
  }

  /**
   * PreferenceStore is backed by platformspecific's SharedPreferencesStore, not by
   * SharedPrefsStore.
   */
  static PreferenceStore providePreferenceStore(SharedPreferencesStore impl) {
    return impl;
  }

}
