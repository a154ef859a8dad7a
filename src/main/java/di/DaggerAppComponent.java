/*
 * Builds the application's object graph by hand. initialize first creates one memoizing provider
 * per shared service. It then registers, per activity, fragment, service and receiver class, an
 * injector that builds that class's presenter or fields from those services. The registrations
 * back one DispatchingAndroidInjector, created on first use. inject hands it to the application,
 * and every activity and BaseViewFragment also receives it to inject its own children. Services
 * behind providers exist once per component, while presenters, converters and helpers made inside
 * an entry are new on each injection. The Builder must receive both application and context before
 * build().
 */
package di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.branch.BranchDetailFragment;
import app.branch.BranchFilterFragment;
import app.branch.BranchFilterPresenterInjector;
import app.branch.BranchMapFragment;
import app.branch.BranchMapPresenterInjector;
import app.branch.PlantQrFragment;
import app.branch.ScreenPresenterInjector;
import app.branches.BranchSearchFragment;
import app.branches.BranchesFragment;
import app.branches.BranchesFragmentInjector;
import app.chat.ChatFragment2;
import app.chat.ChatFragment;
import app.chat.SecondPresenterBinder;
import app.common2.BaseViewFragment;
import app.common2.BaseViewFragmentInjector;
import app.common2.DatabaseHelper;
import app.customercard.CustomerCardFragment;
import app.customercard.CustomerCardFragmentInjector;
import app.dalterio.DalteRioDetailFragment;
import app.dalterio.DalteRioDetailInjector;
import app.dalterio.DalteRioOverviewFragment;
import app.dalterio.DalteRioOverviewInjector;
import app.dalterio.OrderTemplateFragment2;
import app.dashboard.ComponentMembersInjector;
import app.dashboard.DashboardFragment;
import app.dashboard.PositionListFragment;
import app.dashboard.ProductListMembersInjector;
import app.dashboard.SectionFragmentInjector;
import app.di4.ActivityProvider;
import app.di4.AppComponent2;
import app.displaylist.DisplayListFragment;
import app.displaylist.DisplayListFragmentInjector;
import app.favorites.FavoritesFragment;
import app.favorites.FragmentInjector;
import app.fendemex.CardPresenterInjector;
import app.fendemex.CheckoutSettingsFragment;
import app.fendemex.ConverterInstance;
import app.fendemex.FendeMexFragment;
import app.fendemex.FormPresenterInjector;
import app.fendemex.GalleryPresenterInjector;
import app.fendemex.HomePresenterInjector;
import app.fendemex.LoginPresenterInjector;
import app.fendemex.OrderPresenterInjector;
import app.fendemex.OrderSuccessFragment;
import app.fendemex.PlantDetailFragment;
import app.fendemex.PlantFragment;
import app.fendemex.PlantInfoDialog;
import app.fendemex.TablePresenterInjector;
import app.fragment.items.PresenterFieldInjector;
import app.fragment.items.SettingsFragment;
import app.garneto.FilterFragment;
import app.garneto.FilterFragmentInjector;
import app.garneto.ProductResultsFragment;
import app.garneto.ProductResultsInjector;
import app.injection.DetailPresenterInjector;
import app.injection.SearchFragment;
import app.injection.SearchResultsFragment;
import app.injection.SectionListFragment;
import app.login.fragments.ChooseShoppingCartActivityInjector;
import app.login.fragments.ItemPresenterInjector;
import app.login.fragments.LoginManagerFragment;
import app.login.fragments.LoginPagerFragment;
import app.login.fragments.LoginScreenPresenterInjector;
import app.login.fragments.LoginTypeFragment;
import app.login.fragments.LoginTypeFragmentInjector;
import app.login.fragments.ProgressFragment;
import app.login.fragments.ReferencePresenterInjector;
import app.login.fragments.ResetPasswordFragment;
import app.next.NextFragment;
import app.next.NextFragmentInjector;
import app.orderhistory.OrderDocumentFragment;
import app.orderhistory.OrderDocumentFragmentInjector;
import app.orderhistory.OrderDocumentPresenterInjector;
import app.orderhistory.OrderHistoryDetailFragment;
import app.orderhistory.OrderHistoryDetailFragmentInjector;
import app.orderhistory.OrderHistoryFilterFragment;
import app.orderhistory.OrderHistoryFilterInjector;
import app.orderhistory.OrderHistoryFragment;
import app.presenter.PresenterBinder;
import app.presenter.ReceiptNumberFragment;
import app.presenter.ReceiptOverviewFragment;
import app.presenters.binding.CheckoutGuidePresenterInjector;
import app.presenters.binding.FendeMexCheckoutGuideBottomSheet;
import app.presenters.binding.ProductDisplayFragment;
import app.presenters.binding.ProductDisplayPresenterInjector;
import app.presenters.binding.ScanErrorBottomSheetDialogFragment;
import app.presenters.binding.ScanErrorPresenterInjector;
import app.presenters.binding.ScanFragment;
import app.presenters.binding.ScanPresenterInjector;
import app.presenters.binding.TogglePresenterInjector;
import app.presenters.binding.ToggleScreen;
import app.productdetail.ActionButtonsMapper;
import app.productdetail.ContactPointsMapper;
import app.productdetail.DiscontinuedArticleMapper;
import app.productdetail.FilterGroupsMapper;
import app.productdetail.HeadDataMapper;
import app.productdetail.ImageSliderMapper;
import app.productdetail.LastOrderDetailsMapper;
import app.productdetail.LoginHintMapper;
import app.productdetail.ModelProductDetailAssembler;
import app.productdetail.PriceAvailabilityMapper;
import app.productdetail.ProductDetailAssembler;
import app.productdetail.ProductDetailSectionFactory;
import app.productdetail.RecommendationFactory;
import app.productdetail.SectionTitleFactory;
import app.productdetail2.DocumentsBottomSheetDialogFragment;
import app.productdetail2.ProductDetailFragment2;
import app.productdetail2.ProductDetailFragment;
import app.productdetail2.ProductDetailFragmentInjector;
import app.quotation.FilterPresenterInjector;
import app.quotation.QuotationDetailFragment;
import app.quotation.QuotationFilterFragment;
import app.quotation.QuotationFilterPresenterInjector;
import app.quotation.QuotationOverviewFragment;
import app.shipping.ShippingAddressDetailFragment;
import app.shipping.ShippingAddressFragment;
import app.shipping.ShippingAddressMigrationFragment;
import app.shop.AddToCartPresenter;
import app.shop.BuyBoxTokenPresenter;
import app.shop.CartFromOrderPresenter;
import app.shop.PrivacySettingsBuilder;
import app.shop.RecommendationCart;
import app.shop2.AddToCartService;
import app.shop2.AddressSaver;
import app.shop2.AppExpirationFilter;
import app.shop2.BranchEventCalendarHandler;
import app.shop2.BranchEventLoader;
import app.shop2.BranchEventUseCase;
import app.shop2.BranchHolidayLoader;
import app.shop2.BranchInfoLoader;
import app.shop2.BranchInfoLoader2;
import app.shop2.BranchLookup;
import app.shop2.BranchSearchUseCase;
import app.shop2.CartItemAdder;
import app.shop2.CartLoader;
import app.shop2.CartValidator;
import app.shop2.ChatBotDashboardProvider;
import app.shop2.ChatCreator;
import app.shop2.ChatListLoader;
import app.shop2.ChatMessageMapper;
import app.shop2.ChatMessageSender;
import app.shop2.ChatRemover;
import app.shop2.ClickAndCollectStockLoader;
import app.shop2.CompanySwitcher;
import app.shop2.CostUnitSaver;
import app.shop2.DashboardLoader;
import app.shop2.DashboardLoader2;
import app.shop2.DefectiveBranchChecker;
import app.shop2.DeliveryAddressFormBuilder;
import app.shop2.DeliveryAddressLoader;
import app.shop2.FendeMexAuthorizer;
import app.shop2.FendeMexCartUseCase;
import app.shop2.FendeMexCouponChecker;
import app.shop2.FendeMexTransferOrderService;
import app.shop2.FulfillmentLoader;
import app.shop2.GreetingProvider;
import app.shop2.LanguageSupportChecker;
import app.shop2.LanguageUrlResolver;
import app.shop2.LocaleChanger;
import app.shop2.LoyaltyLoginUrlBuilder;
import app.shop2.ManualScanItemSaver;
import app.shop2.ModelDataLoader;
import app.shop2.ModelFilterStatusLoader;
import app.shop2.NearbyBranchesLoader;
import app.shop2.OrderTemplateCartLoader;
import app.shop2.OrderTemplateDeleter;
import app.shop2.OrderTemplateItemDeleter;
import app.shop2.PackagingUnitsLoader;
import app.shop2.PriceAndAvailabilityLoader;
import app.shop2.ProductDetailsLoader;
import app.shop2.ProductLookup;
import app.shop2.ProductVariationsLoader;
import app.shop2.RateChatBotResponseUseCase;
import app.shop2.RecommendationParameterBuilder;
import app.shop2.ScanQueueProcessor;
import app.shop2.ScanResolver;
import app.shop2.SearchAvailabilityLoader;
import app.shop2.SearchRunner;
import app.shop2.SearchSuggestionLoader;
import app.shop2.SearchSuggestionProvider;
import app.shop2.SettingsItemBuilder;
import app.shop2.ShippingAddressFormBuilder;
import app.shop2.StoreDeactivatorChecker;
import app.shop2.ToggleGate;
import app.shortcut.DynamicShortcuts;
import app.subscriptions.AddProductToSubscriptionFragment;
import app.subscriptions.SubscriptionCartFragment;
import app.subscriptions.SubscriptionDetailFragment;
import app.subscriptions.SubscriptionRequisitionFragment;
import app.subscriptions.SubscriptionsFragment;
import app.support.AdjustTokenProvider;
import app.support.AppMigration;
import app.support.ArticleAvailabilityService;
import app.support.AttachmentUploadChecker;
import app.support.AvailabilityColors;
import app.support.AvailabilityStyles;
import app.support.BelritraKeyFinder;
import app.support.CartItemStore;
import app.support.CartUpdateTimestamp;
import app.support.ChatMessageFactory;
import app.support.ContactPointMapper;
import app.support.CouponCodeAvailability;
import app.support.CouponState;
import app.support.FendeMexTotals;
import app.support.FilterRepository;
import app.support.FlagStore;
import app.support.LockTableProvider;
import app.support.MarketingEventChecker;
import app.support.MigrationUseCase;
import app.support.MqttCredentialsFactory;
import app.support.OrderLimitValidator;
import app.support.OrderStatusPresenter;
import app.support.PendingLoginRequests;
import app.support.PreferenceOrderHistoryFilterStore;
import app.support.ProductDetailController;
import app.support.QuotationFilterStore;
import app.support.QuotationHelper;
import app.support.ResponseCache;
import app.support.ScanQueueParser;
import app.support.ShopUrlBuilder;
import app.tracking.GeofenceMonitor;
import app.tracking.SecureStorage;
import app.ui.SharedPrefsStore;
import app.ui.category.CategoryFragment;
import app.ui.category.CategoryFragmentInjector;
import app.ui.screens.ApplicationWorldFragment;
import app.ui.screens.ApplicationWorldFragmentInjector;
import app.ui.screens.ThemeWorldFragment;
import app.ui.screens.ThemeWorldFragmentInjector;
import app.ui.store.StoreListFragment;
import app.ui.store.StoreListPresenterInjector;
import app.variations.FirstPresenterHolder;
import app.variations.FirstPresenterHolderInjector;
import app.variations.ProductVariationsFragment;

import approval.detail.ApprovalDetailFragment;
import checkout.delivery.CheckoutItemFactory;
import checkout.delivery.DeliveryOptionsMapper;
import checkout.display.CheckoutItemsBuilder;
import checkout.display.CostUnitDisplayBuilder;
import checkout.display.DeliveryTextsFactory;
import checkout.display.FileUploadDisplayBuilder;
import checkout.display.ItemDisplayBuilder;
import checkout.display.OrderNumberDisplayBuilder;
import checkout.display.ShippingAddressDisplayBuilder;
import checkout.display.UnloadingPointItemsBuilder;
import checkout.ui.CheckoutFragment;
import checkout.ui.CheckoutPresenterInjector;
import checkout.ui.DeliveryFragment;
import checkout.ui.DeliveryPresenterInjector;
import connectivity.ConnectivityServiceStarter;
import connectivity.NetworkConnectivityChecker;
import contract.ui.ContractFragment;
import contract.ui.ContractFragmentInjector;
import details.DetailsFragment;
import details.DetailsFragmentInjector;
import fragments.HtmlFragment;
import fullscreen.FullscreenFragment;
import injection.LoyaltyInfoFragment;
import injection.LoyaltyRegistrationFragment;
import injection.WebPresenterInjector;
import lists.ListFragment;
import onboarding.InfoFragment;
import onboarding.OnboardingPagerFragment;
import order.sameday.SameDayCombinationFragment;
import payment.PaymentItemsBuilder;
import profile.picture.ProfilePictureFragment;
import profile.picture.ProfilePictureInjector;
import rating.RatingFragment;
import rating.RatingFragmentInjector;
import receipt.ui.ReceiptPaymentFragment;
import receipt.ui.ReceiptPaymentFragmentInjector;
import receipt.ui.ReceiptPaymentResultFragment;
import receipt.ui.ReceiptPaymentResultFragmentInjector;
import shop2.PredicateFactory;
import telvanor.NoiseMeterFragment;
import telvanor.NoiseMeterInjector;
import telvanor.ProductListInjector;
import translation.TranslatorSource;
import ui.privacy.GdprDetailFragment;
import ui.privacy.GdprDetailInjector;
import ui.privacy.PrivacySettingsFragment;
import ui.privacy.PrivacySettingsInjector;
import ui.products.ProductGridFragment;
import ui.products.ProductGridFragmentInjector;
import ui.recommendations.RecommendationInjector;
import ui.recommendations.RecommendationsFragment;
import ui.webview.WebViewFragmentInjector;
import validation.BranchHoursCalculator;
import zentera.DowelListFragment;
import zentera.DowelListFragmentInjector;
import zentera.DowelOverviewFragment;
import zentera.ZenteRaFragment;
import zentera.ZenteRaFragmentInjector;

import com.torlera.core.helpers.converters.AccessoryConverter;
import com.torlera.core.helpers.converters.AddProductToSubscriptionConverter;
import com.torlera.core.helpers.converters.AddressDisplayItemConverter;
import com.torlera.core.helpers.converters.AfterSearchConverter;
import com.torlera.core.helpers.converters.ApplicationWorldConverterFactory;
import com.torlera.core.helpers.converters.ApplicationsConverter;
import com.torlera.core.helpers.converters.ApprovalOrderDetailConverter;
import com.torlera.core.helpers.converters.ApprovalOverviewConverter;
import com.torlera.core.helpers.converters.AvailabilityPackagingConverter;
import com.torlera.core.helpers.converters.AvailabilityProductConverter;
import com.torlera.core.helpers.converters.BranchArrayConverter;
import com.torlera.core.helpers.converters.BranchDisplayConverter;
import com.torlera.core.helpers.converters.BranchDisplayItemsConverter;
import com.torlera.core.helpers.converters.BranchListConverter2;
import com.torlera.core.helpers.converters.BranchMapConverter;
import com.torlera.core.helpers.converters.BranchOpeningDetailConverter;
import com.torlera.core.helpers.converters.BranchSearchConverter;
import com.torlera.core.helpers.converters.CartDisplayItemConverter;
import com.torlera.core.helpers.converters.CartItemConverter2;
import com.torlera.core.helpers.converters.CartItemConverter;
import com.torlera.core.helpers.converters.CartItemConverter3;
import com.torlera.core.helpers.converters.CartItemMapper;
import com.torlera.core.helpers.converters.CartSummaryBuilder;
import com.torlera.core.helpers.converters.CartSummaryConverter2;
import com.torlera.core.helpers.converters.CartToItemConverter;
import com.torlera.core.helpers.converters.CartViewModelMapper;
import com.torlera.core.helpers.converters.CatalogConverter;
import com.torlera.core.helpers.converters.CategoryConverter;
import com.torlera.core.helpers.converters.CategoryDisplayItemConverter;
import com.torlera.core.helpers.converters.CategorySectionConverter;
import com.torlera.core.helpers.converters.ChatDisplayItemConverter;
import com.torlera.core.helpers.converters.ChatMessageResultConverter;
import com.torlera.core.helpers.converters.ChatMessageToChatMessageDisplayItemsConverter;
import com.torlera.core.helpers.converters.CheckoutConverter;
import com.torlera.core.helpers.converters.CheckoutDeliveryDateConverter;
import com.torlera.core.helpers.converters.CheckoutDisplayItemConverter;
import com.torlera.core.helpers.converters.CnCBranchConverter;
import com.torlera.core.helpers.converters.CompanySelectionConverter;
import com.torlera.core.helpers.converters.ContactConverter;
import com.torlera.core.helpers.converters.ContractItemConverter;
import com.torlera.core.helpers.converters.ConverterFactory;
import com.torlera.core.helpers.converters.ConverterFactory5;
import com.torlera.core.helpers.converters.CostUnitDisplayItemConverter;
import com.torlera.core.helpers.converters.CouponItemConverter;
import com.torlera.core.helpers.converters.CustomerCardConverter;
import com.torlera.core.helpers.converters.DalteRioConverter;
import com.torlera.core.helpers.converters.DashboardConverter;
import com.torlera.core.helpers.converters.DashboardLastSeenConverter;
import com.torlera.core.helpers.converters.DashboardPositionConverter;
import com.torlera.core.helpers.converters.DefectBranchConverter;
import com.torlera.core.helpers.converters.DefectListConverter;
import com.torlera.core.helpers.converters.DefectMapConverter;
import com.torlera.core.helpers.converters.DeliveryAddressFormConverter;
import com.torlera.core.helpers.converters.DocumentConverter;
import com.torlera.core.helpers.converters.EncoreActionsConverter;
import com.torlera.core.helpers.converters.FavoriteConverter;
import com.torlera.core.helpers.converters.FendeMexArticleConverter;
import com.torlera.core.helpers.converters.FendeMexArticleConverter2;
import com.torlera.core.helpers.converters.FendeMexCartConverter;
import com.torlera.core.helpers.converters.FendeMexCheckoutItemsConverter;
import com.torlera.core.helpers.converters.FendeMexCouponArticleConverter;
import com.torlera.core.helpers.converters.FendeMexTransferOrderConverter;
import com.torlera.core.helpers.converters.FilterSectionConverter;
import com.torlera.core.helpers.converters.GdprToolsFilter;
import com.torlera.core.helpers.converters.GdprToolsFilter2;
import com.torlera.core.helpers.converters.LastOrderDetailsConverter;
import com.torlera.core.helpers.converters.LastViewedConverter;
import com.torlera.core.helpers.converters.LoginDisplayItemConverterFactory;
import com.torlera.core.helpers.converters.LoyaltyProgramScoreConverter;
import com.torlera.core.helpers.converters.ModelFilterItemConverter;
import com.torlera.core.helpers.converters.ModelProductConverter;
import com.torlera.core.helpers.converters.MultipleProductConverter;
import com.torlera.core.helpers.converters.MultipleProductListConverter;
import com.torlera.core.helpers.converters.OfferPositionGroupConverter;
import com.torlera.core.helpers.converters.OpeningTimesConverter;
import com.torlera.core.helpers.converters.OrderDetailConverter;
import com.torlera.core.helpers.converters.OrderHistoryDetailConverter;
import com.torlera.core.helpers.converters.OrderHistoryFilterConverter;
import com.torlera.core.helpers.converters.OrderHistoryOverviewConverter;
import com.torlera.core.helpers.converters.OrderTemplateDetailConverter;
import com.torlera.core.helpers.converters.PackagingSizeConverter2;
import com.torlera.core.helpers.converters.PackagingSizeConverter;
import com.torlera.core.helpers.converters.PackagingUnitConverter;
import com.torlera.core.helpers.converters.PrivacySettingsItemConverter;
import com.torlera.core.helpers.converters.ProductDetailItemsConverter;
import com.torlera.core.helpers.converters.ProductTitleConverter;
import com.torlera.core.helpers.converters.ProductToCartItemConverter;
import com.torlera.core.helpers.converters.ProfileDisplayItemConverter;
import com.torlera.core.helpers.converters.QuotationDetailConverter;
import com.torlera.core.helpers.converters.QuotationFilterConverter;
import com.torlera.core.helpers.converters.QuotationFilterConverter2;
import com.torlera.core.helpers.converters.QuotationOverviewConverter;
import com.torlera.core.helpers.converters.ReceiptDetailConverter;
import com.torlera.core.helpers.converters.ReceiptPaymentConverter;
import com.torlera.core.helpers.converters.ReceiptOverviewConverter;
import com.torlera.core.helpers.converters.RecommendationConverter;
import com.torlera.core.helpers.converters.RecommendationConverter2;
import com.torlera.core.helpers.converters.RecommendationDisplayConverter;
import com.torlera.core.helpers.converters.RecommendationParameterConverter;
import com.torlera.core.helpers.converters.RecommendationPositionGroupConverter;
import com.torlera.core.helpers.converters.RecommendationsConverter;
import com.torlera.core.helpers.converters.RequisitionFieldConverter;
import com.torlera.core.helpers.converters.SameDayCombinationConverter;
import com.torlera.core.helpers.converters.ScalePriceConverter2;
import com.torlera.core.helpers.converters.ScalePriceConverter;
import com.torlera.core.helpers.converters.SearchSuggestionConverter;
import com.torlera.core.helpers.converters.SearchSuggestionConverter2;
import com.torlera.core.helpers.converters.ShippingAddressMigrationConverter;
import com.torlera.core.helpers.converters.ShippingAddressOverviewConverter;
import com.torlera.core.helpers.converters.ShoppingCartConverter;
import com.torlera.core.helpers.converters.ShoppingCartResponseConverter;
import com.torlera.core.helpers.converters.StringListToDisplayItemConverter;
import com.torlera.core.helpers.converters.SubscriptionConverter;
import com.torlera.core.helpers.converters.SummaryConverter;
import com.torlera.core.helpers.converters.ThemeWorldConverter;
import com.torlera.core.helpers.converters.TopsellerConverter;
import com.torlera.core.helpers.converters.TopsellerPositionGroupConverter;
import com.torlera.core.helpers.converters.UnloadingPointConverter;
import com.torlera.core.helpers.converters.WeatherConverter;
import com.torlera.core.models.presenters.Location;
import com.torlera.core.models.presenters.MultiScanListState;
import com.torlera.core.models.presenters.PositionMetaData;
import com.torlera.core.models.presenters.ScanMetaData;
import com.torlera.core.presenters.AddProductToSubscriptionPresenter;
import com.torlera.core.presenters.AddToOrderTemplatePresenter;
import com.torlera.core.presenters.AfterSearchFilterPresenter;
import com.torlera.core.presenters.AfterSearchPresenter;
import com.torlera.core.presenters.AppExpirationPresenter;
import com.torlera.core.presenters.AppStartPresenter;
import com.torlera.core.presenters.AppStartupPresenter;
import com.torlera.core.presenters.ApplicationWorldsPresenter;
import com.torlera.core.presenters.ApprovalDetailPresenter;
import com.torlera.core.presenters.ApprovalOverviewPresenter;
import com.torlera.core.presenters.BranchDetailPresenter;
import com.torlera.core.presenters.BranchListPresenter;
import com.torlera.core.presenters.BranchMapPresenterImpl;
import com.torlera.core.presenters.BranchPresenter;
import com.torlera.core.presenters.BranchSelectionPresenter;
import com.torlera.core.presenters.CartPresenter;
import com.torlera.core.presenters.CategoryPresenter;
import com.torlera.core.presenters.ChatBotPresenter;
import com.torlera.core.presenters.ChatOverviewPresenter;
import com.torlera.core.presenters.CheckoutPresenter;
import com.torlera.core.presenters.ChooseCartPresenter;
import com.torlera.core.presenters.CompanySelectionPresenter;
import com.torlera.core.presenters.ContactsPresenter;
import com.torlera.core.presenters.ContractsPresenter;
import com.torlera.core.presenters.CustomerCardPresenter;
import com.torlera.core.presenters.DalteRioDetailPresenter;
import com.torlera.core.presenters.DalteRioPresenter;
import com.torlera.core.presenters.DashboardDetailPresenter;
import com.torlera.core.presenters.DashboardPresenter;
import com.torlera.core.presenters.DashboardPresenterImpl;
import com.torlera.core.presenters.DeeplinkPresenter;
import com.torlera.core.presenters.DocumentsPresenter;
import com.torlera.core.presenters.FavoritesPresenter;
import com.torlera.core.presenters.FendeMexCartPresenter;
import com.torlera.core.presenters.FendeMexCheckoutPresenter;
import com.torlera.core.presenters.FendeMexCheckoutPresenter2;
import com.torlera.core.presenters.FendeMexOrderSuccessPresenter;
import com.torlera.core.presenters.FendeMexPresenter;
import com.torlera.core.presenters.FendeMexSummaryPresenterImpl;
import com.torlera.core.presenters.FendeMexTransferPresenter;
import com.torlera.core.presenters.LanguagesPresenter;
import com.torlera.core.presenters.LastViewedPresenter;
import com.torlera.core.presenters.LoginManagerPresenter;
import com.torlera.core.presenters.LoginPresenter;
import com.torlera.core.presenters.LoginTypePresenter;
import com.torlera.core.presenters.LogoutPresenter;
import com.torlera.core.presenters.LoyaltyProgramPresenter;
import com.torlera.core.presenters.LoyaltyProgramRegistrationPresenter;
import com.torlera.core.presenters.ModelDetailPresenter;
import com.torlera.core.presenters.MultiScanListPresenter;
import com.torlera.core.presenters.OfflineScanPresenter;
import com.torlera.core.presenters.OnboardingPresenterImpl;
import com.torlera.core.presenters.OrderDetailPresenter;
import com.torlera.core.presenters.OrderEventsPresenter;
import com.torlera.core.presenters.OrderHistoryDetailPresenter;
import com.torlera.core.presenters.OrderHistoryPresenter;
import com.torlera.core.presenters.OrderHistorySearchPresenter;
import com.torlera.core.presenters.OrderSuccessPresenter;
import com.torlera.core.presenters.PresenterFactory;
import com.torlera.core.presenters.PrivacyPresenter;
import com.torlera.core.presenters.PrivacySettingsPresenter;
import com.torlera.core.presenters.ProductDetailPresenter;
import com.torlera.core.presenters.ProductDetailPresenterImpl;
import com.torlera.core.presenters.ProductVariationsPresenter;
import com.torlera.core.presenters.ProfilePresenter;
import com.torlera.core.presenters.QrLoginPresenter;
import com.torlera.core.presenters.QuotationDetailPresenter;
import com.torlera.core.presenters.QuotationFilterPresenterImpl;
import com.torlera.core.presenters.QuotationOverviewPresenter;
import com.torlera.core.presenters.ReceiptDetailPresenter;
import com.torlera.core.presenters.ReceiptPaymentPresenter;
import com.torlera.core.presenters.ReceiptOverviewPresenter;
import com.torlera.core.presenters.ReceiptPaymentResultPresenter;
import com.torlera.core.presenters.RecommendationsPresenter2;
import com.torlera.core.presenters.RecommendationsPresenter;
import com.torlera.core.presenters.ResetPasswordPresenter;
import com.torlera.core.presenters.SameDayCombinationPresenterImpl;
import com.torlera.core.presenters.ScanPresenter;
import com.torlera.core.presenters.ScanPreviewPresenter;
import com.torlera.core.presenters.ScanSettingsPresenter;
import com.torlera.core.presenters.SearchPresenter;
import com.torlera.core.presenters.SettingsPresenter;
import com.torlera.core.presenters.ShippingAddressPresenter2;
import com.torlera.core.presenters.ShippingAddressPresenter;
import com.torlera.core.presenters.ShippingMigrationPresenterImpl;
import com.torlera.core.presenters.SubscriptionDetailPresenter2;
import com.torlera.core.presenters.SubscriptionDetailPresenter;
import com.torlera.core.presenters.SubscriptionsPresenter;
import com.torlera.core.presenters.TermsOfServicePresenter;
import com.torlera.core.presenters.ThemeWorldPresenter;
import com.torlera.core.presenters.ToolSelectionPresenter;
import com.torlera.core.presenters.TopSellerPresenter;
import com.torlera.core.presenters.UnlockInvoicesPresenter;
import com.torlera.core.presenters.WebshopUrlPresenter;
import com.torlera.core.presenters.WiperFinderPresenterImpl;
import com.torlera.core.services.ApprovalServiceImpl;
import com.torlera.core.services.AuthorizationServiceImpl;
import com.torlera.core.services.BranchServiceImpl;
import com.torlera.core.services.BudgetRemainingServiceImpl;
import com.torlera.core.services.BuyBoxService;
import com.torlera.core.services.CartService;
import com.torlera.core.services.CategoryServiceImpl;
import com.torlera.core.services.ChatBotFeedbackServiceImpl;
import com.torlera.core.services.ConfigServiceImpl;
import com.torlera.core.services.ContractServiceImpl;
import com.torlera.core.services.CostUnitServiceImpl;
import com.torlera.core.services.DashboardServiceImpl;
import com.torlera.core.services.DelayedSingleService;
import com.torlera.core.services.DeliveryAddressService;
import com.torlera.core.services.DeliveryOptionsServiceImpl;
import com.torlera.core.services.EncoreActionsServiceImpl;
import com.torlera.core.services.FastEntryServiceImpl;
import com.torlera.core.services.FavoriteServiceImpl;
import com.torlera.core.services.FeaturePromotionImpl;
import com.torlera.core.services.FendeMexService2;
import com.torlera.core.services.GdprServiceImpl;
import com.torlera.core.services.GlueServiceImpl;
import com.torlera.core.services.GoogleMapsGeocoder;
import com.torlera.core.services.LastViewedServiceImpl;
import com.torlera.core.services.LocationProviderImpl;
import com.torlera.core.services.LoginServiceImpl;
import com.torlera.core.services.LoyaltyProgramServiceImpl;
import com.torlera.core.services.OrderServiceImpl;
import com.torlera.core.services.OrderTemplateServiceImpl;
import com.torlera.core.services.PaymentService2;
import com.torlera.core.services.PicoMessageSenderImpl;
import com.torlera.core.services.ProductDataServiceImpl;
import com.torlera.core.services.ProfilePictureServiceImpl;
import com.torlera.core.services.QuotationServiceImpl;
import com.torlera.core.services.ReceiptServiceImpl;
import com.torlera.core.services.RequestExecutor;
import com.torlera.core.services.SameDayDeliveryServiceImpl;
import com.torlera.core.services.SearchServiceImpl;
import com.torlera.core.services.ServerTimeSourceImpl;
import com.torlera.core.services.ShoppingCartServiceImpl;
import com.torlera.core.services.SubscriptionServiceImpl;
import com.torlera.core.services.TokenServiceImpl;
import com.torlera.core.services.TopsellerServiceImpl;
import com.torlera.core.services.TrackingService2;
import com.torlera.core.services.TrackingServiceImpl;
import com.torlera.core.services.TranslationServiceImpl;
import com.torlera.core.services.UploadServiceImpl;
import com.torlera.core.services.WalletPassServiceImpl;
import com.torlera.core.services.WeatherServiceImpl;
import com.torlera.core.services.WiperServiceImpl;
import com.torlera.core.services.WorldServiceImpl;

import com.welsaza.android.wuerth.wuerthapp.WuerthApplication;
import com.welsaza.android.wuerth.wuerthapp.WuerthApplicationInjector;
import com.welsaza.android.wuerth.wuerthapp.helper.BootBroadcastReceiver;
import com.welsaza.android.wuerth.wuerthapp.helper.GeofenceBroadcastReceiver;
import com.welsaza.android.wuerth.wuerthapp.helper.general.BranchUpdateService;
import com.welsaza.android.wuerth.wuerthapp.helper.general.BranchUpdateServiceInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.AnalyticsEventTracker;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.AnalyticsEventTracker2;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.AnalyticsEventTrackerFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.BranchDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.BranchDaoProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CallbackAdapter;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CartDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ChatDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CountlyAnalyticsTracker;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CountlyRemoteConfigUpdater;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.CrashlyticsLogger;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DefaultPermissionChecker;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DeviceImageEncoder;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DeviceInfoProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.DeviceInfoProviderFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FendeMexCartRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseAnalyticsInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseAnalyticsLogger;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseMessagingInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.FirebaseMessagingServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.GeocoderLocationService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.GoogleGeofencingService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.InstallReferrerFetcher;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LastViewedModelDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LocaleNameProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LocationProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.LoginDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.MimeTypeResolver;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.MqttClientImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationReceiverMembersInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.NotificationServiceMembersInjector;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.PerformanceCollectionController;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.PermissionHandler;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.PermissionHandlerFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.PreferenceStoreFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.RemoteConfigProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.RemoteConfigProviderFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.RsaEncryptor;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ScannedProductRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SharedPreferencesStore;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ShippingAddressRepositoryImpl;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SqliteChatMessageTable;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.SqliteGeofenceDBService;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.ThemeStyleProvider;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.WebServiceClient;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.WebServiceClientFactory;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.connectivity.ConnectivityChangeReceiverService;
import com.welsaza.android.wuerth.wuerthapp.views.StartActivity;
import com.welsaza.android.wuerth.wuerthapp.views.StartActivityInjector;
import com.welsaza.android.wuerth.wuerthapp.views.login.ChooseShoppingCartActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivityInjector;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivityInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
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
  /**
   * Read only by the Countly tracker's provider; every other construction uses context.
   */
  private final Application application;

  /**
   * Captured by most lambdas below. It is set in the constructor before initialize, which reads it
   * at once through InstanceFactory.
   */
  private final Context context;

  /**
   * Wraps the builder's context so that the Factory.create calls in initialize can take it as a
   * Provider.
   */
  private Provider<Context> contextProvider;

  private Provider<NotificationServiceImpl> notificationServiceProvider;

  private Provider<SharedPreferencesStore> preferenceStoreProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<BranchDao> branchStoreProvider;

  private Provider<SqliteGeofenceDBService> geofenceStoreProvider;

  private Provider<GeofenceMonitor> geofenceMonitorProvider;

  private Provider<SecureStorage> secureStorageProvider;

  private Provider<TranslatorSource> translatorProvider;

  /**
   * Despite its name, holds the shared TrackingServiceImpl. The category, dashboard,
   * recommendation and product detail presenters also receive it directly, besides
   * TrackingService2.
   */
  private Provider<TrackingServiceImpl> recoTrackerProvider;

  private Provider<WebServiceClient> webServiceClientProvider;

  private Provider<RequestExecutor> requestExecutorProvider;

  private Provider<DeviceInfoProvider> appInfoProvider;

  private Provider<ConfigServiceImpl> configServiceProvider;

  /**
   * Despite its name, holds the FirebaseAnalyticsLogger singleton. The GDPR service and
   * TrackingService2 both take it.
   */
  private Provider<FirebaseAnalyticsLogger> loginViewProvider;

  /**
   * Holds the GdprServiceImpl. The Countly tracker, remote config, tracking, settings, branch map,
   * dashboard loader and privacy presenters depend on it.
   */
  private Provider<GdprServiceImpl> privacySettingsStoreProvider;

  /**
   * Holds the CountlyAnalyticsTracker. Besides TrackingService2, the Firebase messaging service
   * receives it.
   */
  private Provider<CountlyAnalyticsTracker> trackingViewProvider;

  /**
   * The TrackingService2 that nearly every presenter below takes. Its first get() builds most of
   * the analytics stack.
   */
  private Provider<TrackingService2> trackingServiceProvider;

  private Provider<CartService> cartServiceProvider;

  private Provider<LoginServiceImpl> loginServiceProvider;

  private Provider<QuotationServiceImpl> quotationServiceProvider;

  /**
   * Despite its name, holds the ApprovalServiceImpl. Login, startup, profile, rating and approval
   * detail all reach it under this name.
   */
  private Provider<ApprovalServiceImpl> storeServiceProvider;

  /**
   * Despite its name, holds the BranchServiceImpl, shared by the branch screens, startup, geofence
   * events and checkout predicates. The OrderServiceImpl lives in orderHistoryServiceProvider
   * instead.
   */
  private Provider<BranchServiceImpl> orderServiceProvider;

  private Provider<FeaturePromotionImpl> featurePromotionProvider;

  private Provider<DashboardServiceImpl> dashboardServiceProvider;

  private Provider<TopsellerServiceImpl> topsellerServiceProvider;

  private Provider<ProductDataServiceImpl> productDataServiceProvider;

  private Provider<OrderTemplateServiceImpl> orderTemplateServiceProvider;

  private Provider<FavoriteServiceImpl> favoriteServiceProvider;

  private Provider<DeliveryAddressService> deliveryAddressServiceProvider;

  /**
   * Holds the ShoppingCartServiceImpl. Only the cart.CartFragment entry uses it, once for the
   * presenter and once for its CartLoader.
   */
  private Provider<ShoppingCartServiceImpl> simpleQueryServiceProvider;

  private Provider<FastEntryServiceImpl> fastEntryServiceProvider;

  private Provider<EncoreActionsServiceImpl> encoreActionsServiceProvider;

  private Provider<SearchServiceImpl> searchServiceProvider;

  private Provider<CostUnitServiceImpl> costUnitServiceProvider;

  private Provider<BudgetRemainingServiceImpl> budgetRemainingServiceProvider;

  private Provider<CategoryServiceImpl> categoryServiceProvider;

  private Provider<FendeMexService2> fendeMexServiceProvider;

  private Provider<GoogleMapsGeocoder> googleMapsGeocoderProvider;

  private Provider<TokenServiceImpl> tokenServiceProvider;

  private Provider<BuyBoxService> buyBoxServiceProvider;

  /**
   * Holds the OrderServiceImpl, used by the order document, order history and order history detail
   * entries.
   */
  private Provider<OrderServiceImpl> orderHistoryServiceProvider;

  private Provider<ProfilePictureServiceImpl> profilePictureServiceProvider;

  private Provider<WalletPassServiceImpl> walletPassServiceProvider;

  private Provider<WorldServiceImpl> worldServiceProvider;

  private Provider<GlueServiceImpl> glueServiceProvider;

  private Provider<PaymentService2> paymentServiceProvider;

  private Provider<ContractServiceImpl> contractServiceProvider;

  private Provider<LoyaltyProgramServiceImpl> loyaltyProgramServiceProvider;

  private Provider<AuthorizationServiceImpl> authorizationServiceProvider;

  private Provider<SubscriptionServiceImpl> subscriptionServiceProvider;

  private Provider<ReceiptServiceImpl> receiptServiceProvider;

  private Provider<WiperServiceImpl> wiperServiceProvider;

  private Provider<DeliveryOptionsServiceImpl> deliveryOptionsServiceProvider;

  private Provider<UploadServiceImpl> uploadServiceProvider;

  /**
   * Keyed by exact runtime class. It is filled once in initialize and then read by the dispatching
   * injector, so a subclass of a registered class needs its own entry.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

  /**
   * Created lazily by androidInjector(). It stays null until the first application inject or the
   * first entry that calls activity(...) or fragment(...).
   */
  private DispatchingAndroidInjector<Object> androidInjector;

  /**
   * Fields are stored before initialize because InstanceFactory.create and the lambdas read
   * application and context. Builder.build is the only caller.
   */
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

  /**
   * Runs once, from the constructor, and only wires objects; no service is constructed here. The
   * lambda providers read their input fields when first asked, not now. The Factory.create,
   * BranchDaoProvider.of and RemoteConfigProviderFactory calls receive a provider object, and the
   * first two of these capture it at this moment. Those lines must therefore stay below the fields
   * they take, or they capture null.
   */
  private void initialize() {
    // Each provider is built from those assigned before it.
    this.contextProvider = InstanceFactory.create(context);
    // DoubleCheck memoizes with locking, so the first get() builds one NotificationServiceImpl,
    // and later calls from any thread return that same object.
    this.notificationServiceProvider =
        DoubleCheck.provider(NotificationServiceFactory.create(contextProvider));
    // The preference store backs CartUpdateTimestamp, the login DAO users, recommendation
    // parameters and several presenters. It is one instance for the app.
    this.preferenceStoreProvider = DoubleCheck.provider(PreferenceStoreFactory.create(contextProvider));
    // The first get() also forces the preference store, because CartUpdateTimestamp wraps it.
    // Every DAO, repository and SQLite table built below sits on the helper this returns.
    this.databaseHelperProvider = DoubleCheck.provider(() ->
        DatabaseHelper.getInstance(context, new CartUpdateTimestamp(preferenceStoreProvider.get())));
    // BranchDaoProvider.of receives the provider object itself, so this line must follow
    // databaseHelperProvider's assignment. The branch DAO it yields is shared by branch screens,
    // FendeMex flows, checkout and the geofence receiver.
    this.branchStoreProvider = DoubleCheck.provider(BranchDaoProvider.of(databaseHelperProvider));
    // The geofence store and monitor share the database helper. The monitor is built over this
    // store, so the boot and geofence receivers injected below see one consistent pair.
    this.geofenceStoreProvider =
        DoubleCheck.provider(() -> new SqliteGeofenceDBService(databaseHelperProvider.get()));
    this.geofenceMonitorProvider = DoubleCheck.provider(() ->
        new GoogleGeofencingService(context, geofenceStoreProvider.get()));
    // The SecureStorage handed to every service is a SharedPrefsStore over the context. Most
    // converters, filters and presenters below read their settings through this one object.
    this.secureStorageProvider = DoubleCheck.provider(() -> new SharedPrefsStore(context));
    // One TranslatorSource for the app. Startup translation, deeplinks, languages, login and
    // company selection all take this instance.
    this.translatorProvider = DoubleCheck.provider(() -> new TranslatorSource(context));
    // Like the other Factory.create calls, this captures contextProvider, which is already
    // assigned above.
    this.webServiceClientProvider = DoubleCheck.provider(WebServiceClientFactory.create(contextProvider));
    // The single executor that every remote service below goes through. Building it forces secure
    // storage and the web service client, so the first service get() also creates those two.
    this.requestExecutorProvider = DoubleCheck.provider(() ->
        new RequestExecutor(secureStorageProvider.get(), webServiceClientProvider.get()));
    this.appInfoProvider = DoubleCheck.provider(DeviceInfoProviderFactory.create(contextProvider));
    // The config service needs the executor, so its first get() can cascade into creating the web
    // client and storage. Its LanguageUrlResolver is private to this instance, unlike the
    // resolvers made per injection elsewhere.
    this.configServiceProvider = DoubleCheck.provider(() -> new ConfigServiceImpl(
        requestExecutorProvider.get(), secureStorageProvider.get(), appInfoProvider.get(),
        new LanguageUrlResolver(secureStorageProvider.get())));
    // The logger gets its FirebaseAnalytics instance before the lambda returns, so DoubleCheck
    // never hands out a logger without it.
    this.loginViewProvider = DoubleCheck.provider(() -> {
      FirebaseAnalyticsLogger logger = new FirebaseAnalyticsLogger();
      FirebaseAnalyticsInjector.injectFirebaseAnalytics(logger, FirebaseAnalytics.getInstance(context));
      return logger;
    });
    // The GDPR service gets two tool filters: one over a fresh DefaultPermissionChecker and one
    // over the config service. Its first get() forces the executor, logger, storage, preferences,
    // device info and config.
    this.privacySettingsStoreProvider = DoubleCheck.provider(() -> new GdprServiceImpl(
        requestExecutorProvider.get(), loginViewProvider.get(), secureStorageProvider.get(),
        preferenceStoreProvider.get(), appInfoProvider.get(),
        new GdprToolsFilter(new DefaultPermissionChecker()),
        new GdprToolsFilter2(configServiceProvider.get())));
    // The only user of application. Getting the tracker forces the GDPR service, which it is built
    // with.
    this.trackingViewProvider = DoubleCheck.provider(() ->
        new CountlyAnalyticsTracker(application, privacySettingsStoreProvider.get()));
    this.recoTrackerProvider =
        DoubleCheck.provider(() -> new TrackingServiceImpl(requestExecutorProvider.get()));
    // The first get() builds the whole analytics stack: the Firebase logger, a tracker from
    // AnalyticsEventTrackerFactory given a CrashlyticsLogger supplier, Countly, the reco tracker,
    // remote config and a location provider. The permission handler comes from
    // permissionManager(), so from whichever activity ActivityProvider returns at that moment, and
    // it then stays inside the shared service. If that activity is not an AppCompatActivity, the
    // cast fails on this first get().
    this.trackingServiceProvider = DoubleCheck.provider(() -> new TrackingService2(
        loginViewProvider.get(), AnalyticsEventTrackerFactory.create(contextProvider,
        CrashlyticsLogger::new).get(), new AnalyticsEventTracker2(context), trackingViewProvider.get(),
        recoTrackerProvider.get(), new CrashlyticsLogger(),
        new PerformanceCollectionController(), privacySettingsStoreProvider.get(),
        configServiceProvider.get(), remoteConfig(),
        new LocationProviderImpl(new LocationProvider(context), permissionManager()),
        new CallbackAdapter(context), new AdjustTokenProvider(appInfoProvider.get(),
        configServiceProvider.get(), privacySettingsStoreProvider.get())));
    // The cart service owns a CartDao over the shared helper, plus its own response converter and
    // item mapper. Login, checkout and most shopping presenters share this one instance.
    this.cartServiceProvider = DoubleCheck.provider(() -> new CartService(
        new CartDao(databaseHelperProvider.get()), trackingServiceProvider.get(),
        secureStorageProvider.get(), requestExecutorProvider.get(),
        new ShoppingCartResponseConverter(new CartToItemConverter()), new CartItemMapper(),
        recoTrackerProvider.get(), appInfoProvider.get()));
    // The QuotationHelper here is private to the service. Presenters that need one build their
    // own.
    this.quotationServiceProvider = DoubleCheck.provider(() -> new QuotationServiceImpl(
        requestExecutorProvider.get(), new QuotationHelper(new ThemeStyleProvider()),
        secureStorageProvider.get()));
    this.storeServiceProvider =
        DoubleCheck.provider(() -> new ApprovalServiceImpl(requestExecutorProvider.get()));
    // LoginServiceImpl pulls in the cart, quotation and approval services, the branch DAO and
    // config, so its first get() builds all of them. PendingLoginRequests and ContactPointMapper
    // are private to it.
    this.loginServiceProvider = DoubleCheck.provider(() -> new LoginServiceImpl(
        requestExecutorProvider.get(), trackingServiceProvider.get(), secureStorageProvider.get(),
        preferenceStoreProvider.get(), branchStoreProvider.get(),
        new LoginDao(databaseHelperProvider.get()), configServiceProvider.get(),
        cartServiceProvider.get(), new ContactPointMapper(), new PendingLoginRequests(),
        quotationServiceProvider.get(), storeServiceProvider.get(), appInfoProvider.get()));
    // Needs loginServiceProvider, so nothing that login depends on may itself depend on this
    // provider. Otherwise the first get() would recurse through DoubleCheck.
    this.orderServiceProvider = DoubleCheck.provider(() -> new BranchServiceImpl(
        requestExecutorProvider.get(), branchStoreProvider.get(), secureStorageProvider.get(),
        loginServiceProvider.get(), configServiceProvider.get()));
    // Built over login and tracking, so its first get() brings in both stacks. The contract and
    // profile presenters share it.
    this.featurePromotionProvider = DoubleCheck.provider(() -> new FeaturePromotionImpl(
        secureStorageProvider.get(), loginServiceProvider.get(), trackingServiceProvider.get(),
        appInfoProvider.get()));
    this.dashboardServiceProvider = DoubleCheck.provider(() -> new DashboardServiceImpl(
        requestExecutorProvider.get(), loginServiceProvider.get()));
    // The services from here down to uploadServiceProvider mostly wrap just the executor,
    // sometimes with login, storage or a private helper. Each is created on first use and then
    // shared.
    this.topsellerServiceProvider = DoubleCheck.provider(() -> new TopsellerServiceImpl(
        requestExecutorProvider.get()));
    this.productDataServiceProvider = DoubleCheck.provider(() -> new ProductDataServiceImpl(
        requestExecutorProvider.get()));
    this.orderTemplateServiceProvider = DoubleCheck.provider(() -> new OrderTemplateServiceImpl(
        requestExecutorProvider.get(), appInfoProvider.get()));
    this.favoriteServiceProvider = DoubleCheck.provider(() -> new FavoriteServiceImpl(
        requestExecutorProvider.get()));
    // The delivery address service keeps its own ShippingAddressRepositoryImpl over the shared
    // database helper. The shipping, checkout, cart and cost unit flows share this instance.
    this.deliveryAddressServiceProvider = DoubleCheck.provider(() -> new DeliveryAddressService(
        new ShippingAddressRepositoryImpl(databaseHelperProvider.get()), loginServiceProvider.get(),
        requestExecutorProvider.get(), secureStorageProvider.get()));
    this.simpleQueryServiceProvider = DoubleCheck.provider(() -> new ShoppingCartServiceImpl(
        requestExecutorProvider.get(), appInfoProvider.get()));
    this.fastEntryServiceProvider = DoubleCheck.provider(() -> new FastEntryServiceImpl(
        requestExecutorProvider.get(), appInfoProvider.get()));
    this.encoreActionsServiceProvider = DoubleCheck.provider(() -> new EncoreActionsServiceImpl(
        secureStorageProvider.get(), configServiceProvider.get(), requestExecutorProvider.get()));
    this.searchServiceProvider = DoubleCheck.provider(() -> new SearchServiceImpl(
        requestExecutorProvider.get(), secureStorageProvider.get()));
    this.costUnitServiceProvider = DoubleCheck.provider(() -> new CostUnitServiceImpl(
        requestExecutorProvider.get()));
    this.budgetRemainingServiceProvider = DoubleCheck.provider(() -> new BudgetRemainingServiceImpl(
        requestExecutorProvider.get()));
    this.categoryServiceProvider = DoubleCheck.provider(() -> new CategoryServiceImpl(
        requestExecutorProvider.get()));
    // The FendeMex service takes login and storage and a private coupon article converter. The
    // FendeMex cart, branch, coupon and authorizer helpers below all reach it through this
    // provider.
    this.fendeMexServiceProvider = DoubleCheck.provider(() -> new FendeMexService2(
        requestExecutorProvider.get(), loginServiceProvider.get(), secureStorageProvider.get(),
        new FendeMexCouponArticleConverter()));
    // The only geocoder. The branch list and branch search use cases share it through this
    // provider rather than building their own.
    this.googleMapsGeocoderProvider = DoubleCheck.provider(() -> new GoogleMapsGeocoder(
        new GeocoderLocationService(context), requestExecutorProvider.get()));
    this.tokenServiceProvider = DoubleCheck.provider(() -> new TokenServiceImpl(
        requestExecutorProvider.get(), loginServiceProvider.get()));
    // The buy box service gets its own image encoder and RSA encryptor. The access token and order
    // presenters share it.
    this.buyBoxServiceProvider = DoubleCheck.provider(() -> new BuyBoxService(
        requestExecutorProvider.get(), new DeviceImageEncoder(context), new RsaEncryptor()));
    this.orderHistoryServiceProvider = DoubleCheck.provider(() -> new OrderServiceImpl(
        requestExecutorProvider.get()));
    this.profilePictureServiceProvider = DoubleCheck.provider(() -> new ProfilePictureServiceImpl(
        requestExecutorProvider.get(), new MimeTypeResolver()));
    this.walletPassServiceProvider = DoubleCheck.provider(() -> new WalletPassServiceImpl(
        requestExecutorProvider.get()));
    this.worldServiceProvider = DoubleCheck.provider(() -> new WorldServiceImpl(
        requestExecutorProvider.get()));
    this.glueServiceProvider = DoubleCheck.provider(() -> new GlueServiceImpl(
        requestExecutorProvider.get()));
    this.paymentServiceProvider = DoubleCheck.provider(() -> new PaymentService2(
        requestExecutorProvider.get()));
    this.contractServiceProvider = DoubleCheck.provider(() -> new ContractServiceImpl(
        requestExecutorProvider.get()));
    this.loyaltyProgramServiceProvider = DoubleCheck.provider(() -> new LoyaltyProgramServiceImpl(
        requestExecutorProvider.get()));
    this.authorizationServiceProvider = DoubleCheck.provider(() -> new AuthorizationServiceImpl(
        requestExecutorProvider.get()));
    this.subscriptionServiceProvider = DoubleCheck.provider(() -> new SubscriptionServiceImpl(
        requestExecutorProvider.get()));
    this.receiptServiceProvider = DoubleCheck.provider(() -> new ReceiptServiceImpl(
        requestExecutorProvider.get()));
    this.wiperServiceProvider = DoubleCheck.provider(() -> new WiperServiceImpl(
        requestExecutorProvider.get()));
    this.deliveryOptionsServiceProvider = DoubleCheck.provider(() -> new DeliveryOptionsServiceImpl(
        requestExecutorProvider.get()));
    // The upload service gets its own MimeTypeResolver, separate from the profile picture
    // service's.
    this.uploadServiceProvider = DoubleCheck.provider(() -> new UploadServiceImpl(
        requestExecutorProvider.get(), new MimeTypeResolver()));

    // One entry a class that is injected through AndroidInjection.
    this.injectorFactories = new HashMap<>();
    // The notification service needs only the context. Its receiver, next, gets the shared
    // NotificationServiceImpl, the same object that startup, login, the geofence receiver and the
    // connectivity service use.
    put(NotificationServiceImpl.class, service ->
        NotificationServiceMembersInjector.injectContext(service, context));
    put(NotificationServiceImpl.NotificationReceiver.class, receiver ->
        NotificationReceiverMembersInjector.injectService(receiver, notificationServiceProvider.get()));
    // Firebase messaging gets the Countly tracker and the config service. Getting Countly here
    // forces the GDPR service as well.
    put(FirebaseMessagingServiceImpl.class, service -> {
      FirebaseMessagingInjector.injectCountlyInitializer(service, trackingViewProvider.get());
      FirebaseMessagingInjector.injectConfigService(service, configServiceProvider.get());
    });
    // The boot receiver only needs the geofence monitor. Getting it builds the geofence store and
    // the database helper too.
    put(BootBroadcastReceiver.class, receiver ->
        receiver.setGeofencingService(geofenceMonitorProvider.get()));
    // All four setters receive shared singletons, so this receiver works on the same geofence
    // store that the monitor was built with.
    put(GeofenceBroadcastReceiver.class, receiver -> {
      receiver.setBranchDBService(branchStoreProvider.get());
      receiver.setGeofenceDBService(geofenceStoreProvider.get());
      receiver.setGeofencingService(geofenceMonitorProvider.get());
      receiver.setNotificationService(notificationServiceProvider.get());
    });
    // Assigned straight to the field, so that field must stay reachable from this package.
    put(ConnectivityChangeReceiverService.class, service ->
        service.notificationHelper = notificationServiceProvider.get());
    // Activities first receive the dispatching injector, which their fragments are injected
    // through, and then their presenter. The TranslationServiceImpl is new for this activity,
    // while the TranslatorSource given to it and to the presenter is the shared one.
    put(StartActivity.class, activity -> {
      activity(activity);
      StartActivityInjector.injectPresenter(activity, new AppStartupPresenter(activity,
          configServiceProvider.get(), orderServiceProvider.get(), secureStorageProvider.get(),
          notificationServiceProvider.get(), appInfoProvider.get(), new TranslationServiceImpl(
          requestExecutorProvider.get(), secureStorageProvider.get(), translatorProvider.get()),
          translatorProvider.get()));
    });
    // MainActivity gets two presenters. Building AppStartPresenter touches almost every singleton:
    // tracking, cart, login and its dependants, GDPR, quotation, branches and geofencing. If
    // nothing earlier built them, the first MainActivity injection is where most of the graph
    // comes into being. Its permission handler is tied to this activity instance.
    put(MainActivity.class, activity -> {
      activity(activity);
      MainActivityInjector.injectPresenter(activity, new AppExpirationPresenter(activity,
          configServiceProvider.get(), new LocaleNameProvider(context), secureStorageProvider.get(),
          appInfoProvider.get()));
      MainActivityInjector.injectMainPresenter(activity, new AppStartPresenter(activity,
          configServiceProvider.get(), secureStorageProvider.get(), appInfoProvider.get(),
          trackingServiceProvider.get(), new ScannedProductRepositoryImpl(databaseHelperProvider.get()),
          cartServiceProvider.get(), storeServiceProvider.get(), preferenceStoreProvider.get(),
          loginServiceProvider.get(), new NetworkConnectivityChecker(context),
          featurePromotionProvider.get(), privacySettingsStoreProvider.get(),
          quotationServiceProvider.get(), new DynamicShortcuts(context), remoteConfig(),
          new CountlyRemoteConfigUpdater(privacySettingsStoreProvider.get()),
          new DefaultPermissionChecker(), privacySettingsBuilder(),
          new MarketingEventChecker(configServiceProvider.get()), new DeviceImageEncoder(context),
          permissionManager(activity), new InstallReferrerFetcher(context), new BranchEventUseCase(
          trackingServiceProvider.get(), orderServiceProvider.get(), branchStoreProvider.get(),
          configServiceProvider.get(), geofenceStoreProvider.get(), geofenceMonitorProvider.get(),
          loginServiceProvider.get())));
    });
    // The logout presenter needs only the shared cart service.
    put(FullscreenActivity.class, activity -> {
      activity(activity);
      FullscreenActivityInjector.injectPresenter(activity,
          new LogoutPresenter(cartServiceProvider.get()));
    });
    // The choose cart presenter gets the activity as its view plus its own ShoppingCartConverter.
    put(ChooseShoppingCartActivity.class, activity -> {
      activity(activity);
      ChooseShoppingCartActivityInjector.injectPresenter(activity, new ChooseCartPresenter(activity,
          new ShoppingCartConverter(), cartServiceProvider.get(), trackingServiceProvider.get()));
    });
    // A service gets no dispatching injector, only the BranchServiceImpl held in
    // orderServiceProvider.
    put(BranchUpdateService.class, service ->
        BranchUpdateServiceInjector.injectUpdateService(service, orderServiceProvider.get()));
    // AddToCartService and SearchSuggestionLoader are new for this fragment. The services they
    // wrap are shared.
    put(SearchFragment.class, fragment -> {
      fragment(fragment);
      app.injection.PresenterInjector.injectPresenter(fragment, new SearchPresenter(fragment,
          trackingServiceProvider.get(), configServiceProvider.get(), searchServiceProvider.get(),
          new AddToCartService(cartServiceProvider.get(), loginServiceProvider.get(),
          productDataServiceProvider.get(), new AccessoryConverter(),
          new PackagingSizeConverter2()), new SearchSuggestionLoader(searchServiceProvider.get(),
          new SearchSuggestionConverter())));
    });
    // Two ArticleAvailabilityService objects are built here, one inside the availability loader's
    // converter and one for the price loader, each with its own styles and colors.
    // FilterRepository and FlagStore are fresh, so no state passes between fragment instances
    // through them.
    put(SearchResultsFragment.class, fragment -> {
      fragment(fragment);
      DetailPresenterInjector.injectPresenter(fragment, new AfterSearchPresenter(fragment,
          trackingServiceProvider.get(), loginServiceProvider.get(), new AddToCartService(
          cartServiceProvider.get(), loginServiceProvider.get(), productDataServiceProvider.get(),
          new AccessoryConverter(), new PackagingSizeConverter2()), new SearchAvailabilityLoader(
          loginServiceProvider.get(), productDataServiceProvider.get(), searchServiceProvider.get(),
          new AfterSearchConverter(new ArticleAvailabilityService(new ThemeStyleProvider(),
          new AvailabilityStyles(new AvailabilityColors()), configServiceProvider.get()))),
          new PackagingUnitsLoader(productDataServiceProvider.get(), loginServiceProvider.get(),
          new AvailabilityProductConverter(), new AvailabilityPackagingConverter(),
          new PackagingUnitConverter()), new PriceAndAvailabilityLoader(
          productDataServiceProvider.get(), new ArticleAvailabilityService(new ThemeStyleProvider(),
          new AvailabilityStyles(new AvailabilityColors()), configServiceProvider.get())),
          new FilterRepository(), new FlagStore()));
    });
    // This FilterRepository is fresh too, separate from the one SearchResultsFragment receives.
    put(SectionListFragment.class, fragment -> {
      fragment(fragment);
      app.injection.ListPresenterInjector.injectPresenter(fragment, new AfterSearchFilterPresenter(
          fragment, trackingServiceProvider.get(), new SearchRunner(searchServiceProvider.get(),
          new FilterSectionConverter()), new FilterRepository()));
    });
    // The qualified name separates this WebViewFragment from ui.webview.WebViewFragment,
    // registered further down. Lookup is by exact class, so each needs its own entry.
    put(app.presenter2.WebViewFragment.class, fragment -> {
      fragment(fragment);
      app.presenter2.PresenterInjector.setPresenter(fragment, new WebshopUrlPresenter(
          configServiceProvider.get(), fragment, new AdjustTokenProvider(appInfoProvider.get(),
          configServiceProvider.get(), privacySettingsStoreProvider.get())));
    });
    // Two FendeMexCartRepositoryImpl objects are built, one for the presenter and one inside the
    // coupon checker, each with its own CartUpdateTimestamp. They share only the database helper
    // and preference store underneath. The AccessTokenPresenter here is app.support's, not the
    // core class of the same simple name used for PlantQrFragment.
    put(app.fendemex.CartFragment.class, fragment -> {
      fragment(fragment);
      app.fendemex.ReportPresenterInjector.injectPresenter(fragment, new FendeMexCartPresenter(
          fragment, trackingServiceProvider.get(), new FendeMexCartRepositoryImpl(
          databaseHelperProvider.get(), new CartUpdateTimestamp(preferenceStoreProvider.get())),
          fendeMexServiceProvider.get(), configServiceProvider.get(), new FendeMexCartConverter(
          new CartSummaryConverter2(secureStorageProvider.get(), new FendeMexTotals()),
          secureStorageProvider.get()), secureStorageProvider.get(), new CartItemStore(),
          new CouponState(), new FendeMexCouponChecker(branchStoreProvider.get(),
          loginServiceProvider.get(), new FendeMexCartRepositoryImpl(databaseHelperProvider.get(),
          new CartUpdateTimestamp(preferenceStoreProvider.get())), fendeMexServiceProvider.get(),
          new FendeMexTotals(), secureStorageProvider.get()), new BranchLookup(
          branchStoreProvider.get(), new BranchInfoLoader(fendeMexServiceProvider.get())),
          new app.support.AccessTokenPresenter(fragment, tokenServiceProvider.get(),
          trackingServiceProvider.get(), buyBoxServiceProvider.get())));
    });
    // Two CostUnitSelector classes from different packages meet here. app.support's works from
    // login, delivery addresses and storage; app.shop2's works from the cost unit service with its
    // own converter.
    put(CheckoutSettingsFragment.class, fragment -> {
      fragment(fragment);
      CardPresenterInjector.injectPresenter(fragment, new FendeMexCheckoutPresenter2(fragment,
          secureStorageProvider.get(), new AddressDisplayItemConverter(),
          new FendeMexCheckoutItemsConverter(), new app.support.CostUnitSelector(
          loginServiceProvider.get(), deliveryAddressServiceProvider.get(),
          secureStorageProvider.get()), trackingServiceProvider.get(), loginServiceProvider.get(),
          fendeMexServiceProvider.get(), new app.shop2.CostUnitSelector(
          costUnitServiceProvider.get(), loginServiceProvider.get(),
          new CostUnitDisplayItemConverter())));
    });
    // The presenter comes from PresenterFactory.create. requireActivity throws
    // IllegalStateException if the fragment is not attached when this runs, and the same holds for
    // every entry that asks for a permission handler.
    put(ConverterInstance.class, fragment -> {
      fragment(fragment);
      OrderPresenterInjector.injectPresenter(fragment, PresenterFactory.create(fragment,
          trackingServiceProvider.get(), new ManualScanItemSaver(new FendeMexCartRepositoryImpl(
          databaseHelperProvider.get(), new CartUpdateTimestamp(preferenceStoreProvider.get()))),
          permissionManager(fragment.requireActivity())));
    });
    put(OrderSuccessFragment.class, fragment -> {
      fragment(fragment);
      TablePresenterInjector.injectPresenter(fragment, new FendeMexOrderSuccessPresenter(fragment,
          trackingServiceProvider.get(), new ThemeStyleProvider()));
    });
    // The transfer order service is built per injection over the shared FendeMex, login, branch
    // and config services, with a fresh cart repository, totals and converters.
    put(PlantFragment.class, fragment -> {
      fragment(fragment);
      HomePresenterInjector.injectPresenter(fragment, new FendeMexTransferPresenter(fragment,
          trackingServiceProvider.get(), new FendeMexTransferOrderService(
          trackingServiceProvider.get(), branchStoreProvider.get(), configServiceProvider.get(),
          loginServiceProvider.get(), fendeMexServiceProvider.get(), new FendeMexCartRepositoryImpl(
          databaseHelperProvider.get(), new CartUpdateTimestamp(preferenceStoreProvider.get())),
          new FendeMexTotals(), secureStorageProvider.get(), new FendeMexTransferOrderConverter(),
          new CouponItemConverter())));
    });
    // Three cart repositories are built (direct, inside the cart use case and inside
    // ManualScanItemSaver) and two permission handlers for the same activity (inside ToggleGate
    // and passed directly). All of these are separate objects.
    put(FendeMexFragment.class, fragment -> {
      fragment(fragment);
      GalleryPresenterInjector.injectPresenter(fragment, new FendeMexPresenter(fragment,
          trackingServiceProvider.get(), new FendeMexCartRepositoryImpl(
          databaseHelperProvider.get(), new CartUpdateTimestamp(preferenceStoreProvider.get())),
          new FendeMexCartUseCase(new FendeMexCartRepositoryImpl(databaseHelperProvider.get(),
          new CartUpdateTimestamp(preferenceStoreProvider.get())), new FendeMexArticleConverter2()),
          new ProductLookup(new BranchLookup(branchStoreProvider.get(), new BranchInfoLoader(
          fendeMexServiceProvider.get())), fendeMexServiceProvider.get(),
          new FendeMexArticleConverter(configServiceProvider.get())), new BelritraKeyFinder(
          configServiceProvider.get(), appInfoProvider.get()), new ToggleGate(permissionManager(
          fragment.requireActivity())), new ManualScanItemSaver(new FendeMexCartRepositoryImpl(
          databaseHelperProvider.get(), new CartUpdateTimestamp(preferenceStoreProvider.get()))),
          configServiceProvider.get(), secureStorageProvider.get(), permissionManager(
          fragment.requireActivity())));
    });
    // The summary presenter and its transfer order service each get their own cart repository and
    // FendeMexTotals. StoreDeactivatorChecker reads the shared branch DAO and FendeMex service.
    put(PlantDetailFragment.class, fragment -> {
      fragment(fragment);
      LoginPresenterInjector.injectPresenter(fragment, new FendeMexSummaryPresenterImpl(fragment,
          trackingServiceProvider.get(), new FendeMexCartRepositoryImpl(
          databaseHelperProvider.get(), new CartUpdateTimestamp(preferenceStoreProvider.get())),
          configServiceProvider.get(), fendeMexServiceProvider.get(), branchStoreProvider.get(),
          new SummaryConverter(new CartSummaryConverter2(secureStorageProvider.get(),
          new FendeMexTotals())), new FendeMexTransferOrderService(trackingServiceProvider.get(),
          branchStoreProvider.get(), configServiceProvider.get(), loginServiceProvider.get(),
          fendeMexServiceProvider.get(), new FendeMexCartRepositoryImpl(
          databaseHelperProvider.get(), new CartUpdateTimestamp(preferenceStoreProvider.get())),
          new FendeMexTotals(), secureStorageProvider.get(), new FendeMexTransferOrderConverter(),
          new CouponItemConverter()), new StoreDeactivatorChecker(branchStoreProvider.get(),
          fendeMexServiceProvider.get())));
    });
    // privacySettingsBuilder() runs per injection, so each privacy presenter gets its own builder
    // over the shared config and storage.
    put(GdprDetailFragment.class, fragment -> {
      fragment(fragment);
      GdprDetailInjector.setPresenter(fragment, new PrivacyPresenter(fragment,
          privacySettingsStoreProvider.get(), privacySettingsBuilder(),
          trackingServiceProvider.get(), new DefaultPermissionChecker()));
    });
    put(PrivacySettingsFragment.class, fragment -> {
      fragment(fragment);
      PrivacySettingsInjector.setPresenter(fragment, new PrivacySettingsPresenter(fragment,
          trackingServiceProvider.get(), privacySettingsStoreProvider.get(),
          privacySettingsBuilder(), new PrivacySettingsItemConverter()));
    });
    // This is app.garneto.GarneToFragment. A class with the same simple name in
    // app.login.fragments is registered further down with a different injector.
    put(app.garneto.GarneToFragment.class, fragment -> {
      fragment(fragment);
      app.garneto.GarneToFragmentInjector.injectTracker(fragment, trackingServiceProvider.get());
      app.garneto.GarneToFragmentInjector.injectService(fragment, glueServiceProvider.get());
    });
    put(ThemeWorldFragment.class, fragment -> {
      fragment(fragment);
      // The world service is shared between this entry and ApplicationWorldFragment's. Each
      // presenter gets its own converter.
      ThemeWorldFragmentInjector.injectPresenter(fragment, new ThemeWorldPresenter(
          worldServiceProvider.get(), trackingServiceProvider.get(), fragment,
          new ThemeWorldConverter()));
    });
    put(ApplicationWorldFragment.class, fragment -> {
      fragment(fragment);
      ApplicationWorldFragmentInjector.injectPresenter(fragment, new ApplicationWorldsPresenter(
          fragment, worldServiceProvider.get(), trackingServiceProvider.get(),
          ApplicationWorldConverterFactory.create()));
    });
    // QuotationHelper is built twice, once inside the converter and once for the presenter, each
    // over its own ThemeStyleProvider.
    put(QuotationDetailFragment.class, fragment -> {
      fragment(fragment);
      FilterPresenterInjector.injectPresenter(fragment, new QuotationDetailPresenter(fragment,
          quotationServiceProvider.get(), cartServiceProvider.get(), trackingServiceProvider.get(),
          orderTemplateServiceProvider.get(), new QuotationDetailConverter(new QuotationHelper(
          new ThemeStyleProvider())), new QuotationHelper(new ThemeStyleProvider()),
          permissionManager(fragment.requireActivity())));
    });
    // The filter store wraps the shared SecureStorage, like the store QuotationOverviewFragment
    // gets. The two objects differ but work on the same storage.
    put(QuotationFilterFragment.class, fragment -> {
      fragment(fragment);
      QuotationFilterPresenterInjector.injectPresenter(fragment, new QuotationFilterPresenterImpl(
          fragment, new QuotationFilterStore(secureStorageProvider.get()),
          new QuotationFilterConverter2(new ThemeStyleProvider()), trackingServiceProvider.get()));
    });
    // The overview presenter gets the cart service and storage too, and a separate
    // QuotationFilterStore over the same SecureStorage.
    put(QuotationOverviewFragment.class, fragment -> {
      fragment(fragment);
      app.quotation.ReportPresenterInjector.injectPresenter(fragment,
          new QuotationOverviewPresenter(fragment, quotationServiceProvider.get(),
          trackingServiceProvider.get(), new QuotationOverviewConverter(new QuotationHelper(
          new ThemeStyleProvider()), secureStorageProvider.get()), new QuotationFilterConverter(),
          new QuotationFilterStore(secureStorageProvider.get()), cartServiceProvider.get(),
          secureStorageProvider.get()));
    });
    // The branch detail presenter gets two handlers for the same activity, one direct and one
    // inside BranchEventCalendarHandler. It also gets a BranchInfoLoader2 that bundles display,
    // opening-time and defect converters with a FendeMex BranchInfoLoader.
    put(BranchDetailFragment.class, fragment -> {
      fragment(fragment);
      ScreenPresenterInjector.injectPresenter(fragment, new BranchDetailPresenter(
          branchStoreProvider.get(), new DefectiveBranchChecker(orderServiceProvider.get(),
          fendeMexServiceProvider.get()), fragment, trackingServiceProvider.get(),
          new BranchInfoLoader2(branchStoreProvider.get(), new BranchDisplayItemsConverter(
          new ThemeStyleProvider(), ConverterFactory5.create(), new BranchOpeningDetailConverter(
          new ThemeStyleProvider(), new OpeningTimesConverter())), new DefectBranchConverter(
          secureStorageProvider.get()), loginServiceProvider.get(), configServiceProvider.get(),
          orderServiceProvider.get(), new BranchInfoLoader(fendeMexServiceProvider.get())),
          loginServiceProvider.get(), new app.support.AccessTokenPresenter(fragment,
          tokenServiceProvider.get(), trackingServiceProvider.get(), buyBoxServiceProvider.get()),
          permissionManager(fragment.requireActivity()), fendeMexServiceProvider.get(),
          new FendeMexAuthorizer(loginServiceProvider.get(), fendeMexServiceProvider.get()),
          new ThemeStyleProvider(), new BranchEventCalendarHandler(permissionManager(
          fragment.requireActivity())), secureStorageProvider.get()));
    });
    // Another app.support AccessTokenPresenter is made here, with the fragment as its view.
    // DefectiveBranchChecker combines the branch and FendeMex services.
    put(BranchFilterFragment.class, fragment -> {
      fragment(fragment);
      BranchFilterPresenterInjector.injectPresenter(fragment, new BranchListPresenter(
          branchStoreProvider.get(), fragment, trackingServiceProvider.get(),
          configServiceProvider.get(), loginServiceProvider.get(),
          new app.support.AccessTokenPresenter(fragment, tokenServiceProvider.get(),
          trackingServiceProvider.get(), buyBoxServiceProvider.get()), ConverterFactory.create(),
          new BranchArrayConverter(secureStorageProvider.get()), secureStorageProvider.get(),
          new DefectiveBranchChecker(orderServiceProvider.get(), fendeMexServiceProvider.get())));
    });
    // Two handlers are built for the activity, one inside LocationProviderImpl and one passed
    // directly.
    put(BranchMapFragment.class, fragment -> {
      fragment(fragment);
      BranchMapPresenterInjector.injectPresenter(fragment, new BranchMapPresenterImpl(fragment,
          branchStoreProvider.get(), new LocationProviderImpl(new LocationProvider(context),
          permissionManager(fragment.requireActivity())), new BranchMapConverter(),
          permissionManager(fragment.requireActivity()), privacySettingsStoreProvider.get(),
          appInfoProvider.get(), trackingServiceProvider.get()));
    });
    // Uses the core AccessTokenPresenter with a fresh MQTT client over the app context, a server
    // time source and a credentials factory.
    put(PlantQrFragment.class, fragment -> {
      fragment(fragment);
      app.branch.PresenterInjector.injectPresenter(fragment,
          new com.torlera.core.presenters.AccessTokenPresenter(fragment, tokenServiceProvider.get(),
          new ServerTimeSourceImpl(), new MqttClientImpl(context), new MqttCredentialsFactory(),
          branchStoreProvider.get(), trackingServiceProvider.get(), fendeMexServiceProvider.get()));
    });
    // The branch presenter gets two handlers for the activity, one direct and one inside the
    // nearby branches loader's location provider. It also gets the shared geocoder through
    // BranchSearchUseCase.
    put(BranchesFragment.class, fragment -> {
      fragment(fragment);
      BranchesFragmentInjector.injectPresenter(fragment, new BranchPresenter(fragment,
          orderServiceProvider.get(), branchStoreProvider.get(), permissionManager(
          fragment.requireActivity()), trackingServiceProvider.get(), new BranchListConverter2(
          new LocaleNameProvider(context), secureStorageProvider.get(),
          new BranchOpeningDetailConverter(new ThemeStyleProvider(), new OpeningTimesConverter())),
          configServiceProvider.get(), secureStorageProvider.get(), appInfoProvider.get(),
          new BranchHolidayLoader(orderServiceProvider.get(), new NearbyBranchesLoader(
          orderServiceProvider.get(), new LocationProviderImpl(new LocationProvider(context),
          permissionManager(fragment.requireActivity())), new DefectMapConverter(
          secureStorageProvider.get())), new BranchInfoLoader(fendeMexServiceProvider.get()),
          configServiceProvider.get()), new BranchSearchUseCase(configServiceProvider.get(),
          orderServiceProvider.get(), new DefectListConverter(secureStorageProvider.get()),
          new BranchSearchConverter(new LocaleNameProvider(context), new ThemeStyleProvider()),
          cartServiceProvider.get(), googleMapsGeocoderProvider.get())));
    });
    put(CategoryFragment.class, fragment -> {
      fragment(fragment);
      // The presenter gets both the reco tracker and TrackingService2, along with the category
      // service and a fresh CatalogConverter.
      CategoryFragmentInjector.injectPresenter(fragment, new CategoryPresenter(
          categoryServiceProvider.get(), recoTrackerProvider.get(),
          fragment, new CategorySectionConverter(), trackingServiceProvider.get(),
          configServiceProvider.get(), secureStorageProvider.get(), new ThemeStyleProvider(),
          loginServiceProvider.get(), new CatalogConverter(), appInfoProvider.get()));
    });
    put(DeliveryFragment.class, fragment -> {
      fragment(fragment);
      // DeliveryFragment receives an OrderSuccessPresenter. It is built with the cart, config,
      // storage and delivery address services.
      DeliveryPresenterInjector.injectPresenter(fragment, new OrderSuccessPresenter(fragment,
          trackingServiceProvider.get(), cartServiceProvider.get(), secureStorageProvider.get(),
          configServiceProvider.get(), deliveryAddressServiceProvider.get()));
    });
    // AddToCartPresenter and RecommendationCart both receive the fragment itself, so the fragment
    // type must fit their view parameters as well as FavoritesPresenter's.
    put(FavoritesFragment.class, fragment -> {
      fragment(fragment);
      FragmentInjector.injectPresenter(fragment, new FavoritesPresenter(fragment,
          favoriteServiceProvider.get(), new FavoriteConverter(), trackingServiceProvider.get(),
          new AddToCartPresenter(productDataServiceProvider.get(), new ProductToCartItemConverter(),
          cartServiceProvider.get(), loginServiceProvider.get(), new RecommendationCart(fragment,
          new AccessoryConverter(), trackingServiceProvider.get()), fragment)));
    });
    put(LoginManagerFragment.class, fragment -> {
      fragment(fragment);
      // The login manager gets its own LoginDao over the shared helper and a display converter
      // built from the preference store.
      app.login.fragments.FragmentPresenterInjector.injectPresenter(fragment,
          new LoginManagerPresenter(fragment, preferenceStoreProvider.get(), new LoginDao(
          databaseHelperProvider.get()), LoginDisplayItemConverterFactory.create(
          preferenceStoreProvider.get(), new ThemeStyleProvider()), trackingServiceProvider.get()));
    });
    put(LoginTypeFragment.class, fragment -> {
      fragment(fragment);
      LoginTypeFragmentInjector.injectPresenter(fragment, new LoginTypePresenter(fragment,
          configServiceProvider.get(), secureStorageProvider.get()));
    });
    put(ResetPasswordFragment.class, fragment -> {
      fragment(fragment);
      ItemPresenterInjector.injectPresenter(fragment, new ResetPasswordPresenter(fragment,
          loginServiceProvider.get(), trackingServiceProvider.get(), configServiceProvider.get()));
    });
    // OrderDocumentFragment gets OrderDetailPresenter through OrderDocumentFragmentInjector, while
    // OrderHistoryFragment below goes through OrderDocumentPresenterInjector. The two injector
    // names don't match their fragments.
    put(OrderDocumentFragment.class, fragment -> {
      fragment(fragment);
      OrderDocumentFragmentInjector.setPresenter(fragment, new OrderDetailPresenter(fragment,
          orderHistoryServiceProvider.get(), trackingServiceProvider.get(),
          new BuyBoxTokenPresenter(buyBoxServiceProvider.get(), fragment,
          trackingServiceProvider.get(), new ContactPointMapper()), new CartFromOrderPresenter(
          fragment, cartServiceProvider.get()), new OrderDetailConverter(new OrderStatusPresenter(
          new ThemeStyleProvider())), permissionManager(fragment.requireActivity())));
    });
    put(OrderHistoryDetailFragment.class, fragment -> {
      fragment(fragment);
      OrderHistoryDetailFragmentInjector.setPresenter(fragment, new OrderHistoryDetailPresenter(
          fragment, orderHistoryServiceProvider.get(), trackingServiceProvider.get(),
          new OrderHistoryDetailConverter()));
    });
    // PreferenceOrderHistoryFilterStore wraps the shared SecureStorage, as the one
    // OrderHistoryFragment gets does, so both read and write the same storage.
    put(OrderHistoryFilterFragment.class, fragment -> {
      fragment(fragment);
      OrderHistoryFilterInjector.injectPresenter(fragment, new OrderHistorySearchPresenter(
          trackingServiceProvider.get(), fragment, new OrderHistoryFilterConverter(),
          new PreferenceOrderHistoryFilterStore(secureStorageProvider.get())));
    });
    put(OrderHistoryFragment.class, fragment -> {
      fragment(fragment);
      // The history presenter gets a fresh DelayedSingleService and a BuyBoxTokenPresenter bound
      // to this fragment.
      OrderDocumentPresenterInjector.setPresenter(fragment, new OrderHistoryPresenter(fragment,
          orderHistoryServiceProvider.get(), configServiceProvider.get(),
          trackingServiceProvider.get(), new DelayedSingleService(), new BuyBoxTokenPresenter(
          buyBoxServiceProvider.get(), fragment, trackingServiceProvider.get(),
          new ContactPointMapper()), new PreferenceOrderHistoryFilterStore(
          secureStorageProvider.get()), new OrderHistoryOverviewConverter(new OrderStatusPresenter(
          new ThemeStyleProvider()))));
    });
    // There is no fragment(...) call here, so OrderTemplateFragment2 receives no dispatching
    // injector, only its presenter.
    put(OrderTemplateFragment2.class, fragment -> {
      app.dalterio.PresenterInjector.injectPresenter(fragment, new AddToOrderTemplatePresenter(
          fragment, trackingServiceProvider.get(), orderTemplateServiceProvider.get(),
          new DalteRioConverter()));
    });
    put(DalteRioDetailFragment.class, fragment -> {
      fragment(fragment);
      // The detail presenter gets a cart loader and an item deleter over the shared template,
      // product and cart services.
      DalteRioDetailInjector.injectPresenter(fragment, new DalteRioDetailPresenter(fragment,
          productDataServiceProvider.get(), cartServiceProvider.get(),
          trackingServiceProvider.get(), new OrderTemplateDetailConverter(),
          new OrderTemplateCartLoader(cartServiceProvider.get(), productDataServiceProvider.get()),
          new OrderTemplateItemDeleter(orderTemplateServiceProvider.get())));
    });
    put(DalteRioOverviewFragment.class, fragment -> {
      fragment(fragment);
      // The overview presenter gets its own FlagStore and OrderTemplateDeleter.
      DalteRioOverviewInjector.injectPresenter(fragment, new DalteRioPresenter(fragment,
          orderTemplateServiceProvider.get(), trackingServiceProvider.get(),
          new DalteRioConverter(), new FlagStore(), new OrderTemplateDeleter(
          orderTemplateServiceProvider.get()), secureStorageProvider.get()));
    });
    // The scan presenter gets two handlers for the activity, one direct and one inside ToggleGate.
    // Its ScanQueueProcessor is fresh per injection, as is the one built for
    // ScanErrorBottomSheetDialogFragment.
    put(ScanFragment.class, fragment -> {
      fragment(fragment);
      ScanPresenterInjector.setPresenter(fragment, new ScanPresenter(fragment,
          configServiceProvider.get(), secureStorageProvider.get(), permissionManager(
          fragment.requireActivity()), new NetworkConnectivityChecker(context),
          new ConnectivityServiceStarter(context), new BelritraKeyFinder(
          configServiceProvider.get(), appInfoProvider.get()), loginServiceProvider.get(),
          trackingServiceProvider.get(), new ScannedProductRepositoryImpl(
          databaseHelperProvider.get()), new ScanQueueProcessor(cartServiceProvider.get(),
          productDataServiceProvider.get(), new MultipleProductConverter(new ThemeStyleProvider()),
          new ScanQueueParser()), new ScanMetaData(), new ToggleGate(permissionManager(
          fragment.requireActivity()))));
    });
    // This is app.fragment.items.ItemListFragment, a different class from
    // app.itemlist.ItemListFragment further down.
    put(app.fragment.items.ItemListFragment.class, fragment -> {
      fragment(fragment);
      app.fragment.items.ItemListFragmentInjector.injectPresenter(fragment, new LanguagesPresenter(
          configServiceProvider.get(), new ProductTitleConverter(new LocaleNameProvider(context)),
          secureStorageProvider.get(), trackingServiceProvider.get(), fragment,
          translatorProvider.get()));
    });
    put(SettingsFragment.class, fragment -> {
      fragment(fragment);
      // The settings presenter gets its own PrivacySettingsBuilder and SettingsItemBuilder, both
      // over shared config.
      PresenterFieldInjector.injectPresenter(fragment, new SettingsPresenter(fragment,
          configServiceProvider.get(), trackingServiceProvider.get(), loginServiceProvider.get(),
          privacySettingsStoreProvider.get(), preferenceStoreProvider.get(), appInfoProvider.get(),
          privacySettingsBuilder(), new SettingsItemBuilder(appInfoProvider.get(),
          configServiceProvider.get(), loginServiceProvider.get()), new LanguageUrlResolver(
          secureStorageProvider.get())));
    });
    put(DisplayListFragment.class, fragment -> {
      fragment(fragment);
      // The last viewed DAO is new here but sits on the shared database helper.
      DisplayListFragmentInjector.injectPresenter(fragment, new LastViewedPresenter(fragment,
          new LastViewedModelDao(databaseHelperProvider.get()), trackingServiceProvider.get(),
          new LastViewedConverter()));
    });
    put(ReceiptPaymentFragment.class, fragment -> {
      fragment(fragment);
      // The payment presenter uses the shared PaymentService2, the same service that checkout
      // takes.
      ReceiptPaymentFragmentInjector.injectPresenter(fragment, new ReceiptPaymentPresenter(fragment,
          new ReceiptPaymentConverter(), configServiceProvider.get(), paymentServiceProvider.get(),
          trackingServiceProvider.get()));
    });
    put(ReceiptPaymentResultFragment.class, fragment -> {
      fragment(fragment);
      ReceiptPaymentResultFragmentInjector.injectPresenter(fragment,
          new ReceiptPaymentResultPresenter(fragment, new ThemeStyleProvider(),
          trackingServiceProvider.get()));
    });
    // ShopOrderService is built per injection over the shared executor; it has no provider of its
    // own.
    put(checkout.payment.PaymentFragment.class, fragment -> {
      fragment(fragment);
      checkout.payment.PresenterBinder.setPresenter(fragment,
          new com.torlera.core.presenters.PaymentPresenter(fragment,
          new com.torlera.core.services.ShopOrderService(requestExecutorProvider.get()),
          secureStorageProvider.get(), branchStoreProvider.get(), configServiceProvider.get()));
    });
    // DeeplinkPresenter gets an AppMigration holding the cart and login services, its own
    // LoginDao, analytics tracker and converter, plus a fresh translation service.
    put(app.presenter.inject.LoginFragment.class, fragment -> {
      fragment(fragment);
      app.presenter.inject.PresenterInjector.injectPresenter(fragment, new DeeplinkPresenter(
          fragment, configServiceProvider.get(), trackingServiceProvider.get(),
          categoryServiceProvider.get(), new TranslationServiceImpl(requestExecutorProvider.get(),
          secureStorageProvider.get(), translatorProvider.get()), new AppMigration(
          secureStorageProvider.get(), preferenceStoreProvider.get(), cartServiceProvider.get(),
          loginServiceProvider.get(), new LoginDao(databaseHelperProvider.get()),
          configServiceProvider.get(), new AnalyticsEventTracker(context),
          new CartToItemConverter()), secureStorageProvider.get(), preferenceStoreProvider.get(),
          appInfoProvider.get(), loginServiceProvider.get(), new FendeMexAuthorizer(
          loginServiceProvider.get(), fendeMexServiceProvider.get()), new FlagStore()));
    });
    put(SameDayCombinationFragment.class, fragment -> {
      fragment(fragment);
      // The same-day presenter reads the shared branch DAO and product data service.
      order.sameday.FragmentPresenterInjector.injectPresenter(fragment,
          new SameDayCombinationPresenterImpl(fragment, branchStoreProvider.get(),
          productDataServiceProvider.get(), new SameDayCombinationConverter(),
          secureStorageProvider.get(), trackingServiceProvider.get()));
    });
    put(ContractFragment.class, fragment -> {
      fragment(fragment);
      // The contracts presenter is the other user of the feature promotion singleton, besides the
      // profile presenter.
      ContractFragmentInjector.injectPresenter(fragment, new ContractsPresenter(fragment,
          contractServiceProvider.get(), loginServiceProvider.get(), configServiceProvider.get(),
          trackingServiceProvider.get(), featurePromotionProvider.get(),
          new ContractItemConverter()));
    });
    put(CustomerCardFragment.class, fragment -> {
      fragment(fragment);
      CustomerCardFragmentInjector.injectPresenter(fragment, new CustomerCardPresenter(fragment,
          loginServiceProvider.get(), walletPassServiceProvider.get(),
          trackingServiceProvider.get(), configServiceProvider.get(), new CustomerCardConverter()));
    });
    // No presenter: this fragment gets only the tracking service besides the dispatching injector.
    put(NoiseMeterFragment.class, fragment -> {
      fragment(fragment);
      NoiseMeterInjector.injectTracker(fragment, trackingServiceProvider.get());
    });
    put(ProductGridFragment.class, fragment -> {
      fragment(fragment);
      // ToolSelectionPresenter gets a fresh ApplicationsConverter over no shared state.
      ProductGridFragmentInjector.injectPresenter(fragment, new ToolSelectionPresenter(fragment,
          configServiceProvider.get(), trackingServiceProvider.get(), new ApplicationsConverter()));
    });
    put(ui.webview.WebViewFragment.class, fragment -> {
      fragment(fragment);
      // TermsOfServicePresenter gets its own LanguageUrlResolver over the shared storage.
      WebViewFragmentInjector.injectPresenter(fragment, new TermsOfServicePresenter(fragment,
          configServiceProvider.get(), trackingServiceProvider.get(), new LanguageUrlResolver(
          secureStorageProvider.get())));
    });
    put(RecommendationsFragment.class, fragment -> {
      fragment(fragment);
      // RecommendationsPresenter2 reads storage and preferences directly, next to both trackers.
      RecommendationInjector.injectPresenter(fragment, new RecommendationsPresenter2(fragment,
          recoTrackerProvider.get(), trackingServiceProvider.get(),
          secureStorageProvider.get(), preferenceStoreProvider.get(),
          new RecommendationConverter2()));
    });
    put(ZenteRaFragment.class, fragment -> {
      fragment(fragment);
      // No presenter: this fragment takes just the tracking service through injectCoreService.
      ZenteRaFragmentInjector.injectCoreService(fragment, trackingServiceProvider.get());
    });
    put(LoyaltyInfoFragment.class, fragment -> {
      fragment(fragment);
      // The loyalty URL builder combines config with the shared authorization service.
      WebPresenterInjector.injectPresenter(fragment, new LoyaltyProgramPresenter(fragment,
          trackingServiceProvider.get(), configServiceProvider.get(), loginServiceProvider.get(),
          new LoyaltyLoginUrlBuilder(configServiceProvider.get(),
          authorizationServiceProvider.get()), secureStorageProvider.get(),
          new LoyaltyProgramScoreConverter()));
    });
    put(LoyaltyRegistrationFragment.class, fragment -> {
      fragment(fragment);
      // Registration gets the loyalty program service and its own PrivacySettingsBuilder.
      injection.ListPresenterInjector.injectPresenter(fragment,
          new LoyaltyProgramRegistrationPresenter(fragment, trackingServiceProvider.get(),
          configServiceProvider.get(), loginServiceProvider.get(),
          loyaltyProgramServiceProvider.get(), privacySettingsBuilder()));
    });
    put(ProfilePictureFragment.class, fragment -> {
      fragment(fragment);
      // The profile presenter gets a handler for the activity, a fresh image encoder, and the
      // shared picture, approval, quotation and feature promotion services.
      ProfilePictureInjector.injectPresenter(fragment, new ProfilePresenter(fragment,
          loginServiceProvider.get(), configServiceProvider.get(), storeServiceProvider.get(),
          new ProfileDisplayItemConverter(new ThemeStyleProvider(), loginServiceProvider.get()),
          permissionManager(fragment.requireActivity()), trackingServiceProvider.get(),
          appInfoProvider.get(), secureStorageProvider.get(), featurePromotionProvider.get(),
          profilePictureServiceProvider.get(), new ContactPointMapper(), new DeviceImageEncoder(
          context), quotationServiceProvider.get()));
    });
    put(StoreListFragment.class, fragment -> {
      fragment(fragment);
      // ContactsPresenter gets the login service and a fresh ContactPointMapper.
      StoreListPresenterInjector.injectPresenter(fragment, new ContactsPresenter(
          loginServiceProvider.get(), trackingServiceProvider.get(), fragment,
          configServiceProvider.get(), new ContactPointMapper(), new ContactConverter(
          new ThemeStyleProvider())));
    });
    // The dashboard gets the config service in its own field and a presenter. Three handlers are
    // built for the activity (inside WeatherServiceImpl's location provider, direct, and inside
    // BranchEventCalendarHandler), plus two LastViewedModelDao objects over the shared helper.
    // WeatherServiceImpl has no provider, so it is new per injection.
    put(DashboardFragment.class, fragment -> {
      fragment(fragment);
      ComponentMembersInjector.injectService(fragment, configServiceProvider.get());
      ComponentMembersInjector.injectPresenter(fragment, new DashboardPresenter(
          dashboardServiceProvider.get(), fragment, configServiceProvider.get(),
          new WeatherServiceImpl(new LocationProviderImpl(new LocationProvider(context),
          permissionManager(fragment.requireActivity())), requestExecutorProvider.get()),
          trackingServiceProvider.get(), new DashboardLastSeenConverter(new LastViewedModelDao(
          databaseHelperProvider.get())), new WeatherConverter(), secureStorageProvider.get(),
          webServiceClientProvider.get(), permissionManager(fragment.requireActivity()),
          new DashboardLoader(dashboardServiceProvider.get(), new DashboardConverter(
          new DashboardLastSeenConverter(new LastViewedModelDao(databaseHelperProvider.get())),
          new TopsellerPositionGroupConverter(new DashboardPositionConverter()),
          new OfferPositionGroupConverter(), new RecommendationPositionGroupConverter(
          new RecommendationConverter())), new DashboardLoader2(recoTrackerProvider.get(),
          topsellerServiceProvider.get(),
          new RecommendationParameterBuilder(preferenceStoreProvider.get(),
          new RecommendationParameterConverter()), privacySettingsStoreProvider.get()),
          new AppExpirationFilter(configServiceProvider.get(), appInfoProvider.get(),
          new LocaleNameProvider(context)), new GreetingProvider(loginServiceProvider.get(),
          new MarketingEventChecker(configServiceProvider.get())), new ChatBotDashboardProvider(
          loginServiceProvider.get()), new BranchEventLoader(configServiceProvider.get(),
          orderServiceProvider.get(), loginServiceProvider.get(), ConverterFactory5.create())),
          new AddToCartService(cartServiceProvider.get(), loginServiceProvider.get(),
          productDataServiceProvider.get(), new AccessoryConverter(),
          new PackagingSizeConverter2()), new BranchEventCalendarHandler(permissionManager(
          fragment.requireActivity()))));
    });
    put(app.dashboard.ProductListFragment.class, fragment -> {
      fragment(fragment);
      // This is app.dashboard.ProductListFragment, a different class from
      // telvanor.ProductListFragment further down.
      ProductListMembersInjector.injectPresenter(fragment, new DashboardDetailPresenter(fragment,
          productDataServiceProvider.get(), trackingServiceProvider.get(),
          new MultipleProductListConverter()));
    });
    // The cart presenter gets the shared cart, login, template, favorite, delivery, query, fast
    // entry, cost unit and budget services. The helpers are fresh: two CouponCodeAvailability
    // objects, a CartLoader and mapper chain, and a CartValidator with its own
    // OrderLimitValidator.
    put(cart.CartFragment.class, fragment -> {
      fragment(fragment);
      cart.PresenterInjector.injectPresenter(fragment, new CartPresenter(fragment,
          cartServiceProvider.get(), loginServiceProvider.get(), trackingServiceProvider.get(),
          orderTemplateServiceProvider.get(), configServiceProvider.get(),
          favoriteServiceProvider.get(), deliveryAddressServiceProvider.get(),
          secureStorageProvider.get(), simpleQueryServiceProvider.get(), new ScalePriceConverter2(),
          new CartItemStore(), new CouponState(), fastEntryServiceProvider.get(), new CartLoader(
          trackingServiceProvider.get(), cartServiceProvider.get(), configServiceProvider.get(),
          simpleQueryServiceProvider.get(), encoreActionsServiceProvider.get(),
          favoriteServiceProvider.get(), loginServiceProvider.get(), secureStorageProvider.get(),
          new CartViewModelMapper(new CartDisplayItemConverter(new ArticleAvailabilityService(
          new ThemeStyleProvider(), new AvailabilityStyles(new AvailabilityColors()),
          configServiceProvider.get()), new CouponCodeAvailability(configServiceProvider.get(),
          loginServiceProvider.get()), new CartSummaryBuilder(configServiceProvider.get(),
          loginServiceProvider.get())), new EncoreActionsConverter(new CouponCodeAvailability(
          configServiceProvider.get(), loginServiceProvider.get())))), new PackagingUnitsLoader(
          productDataServiceProvider.get(), loginServiceProvider.get(),
          new AvailabilityProductConverter(), new AvailabilityPackagingConverter(),
          new PackagingUnitConverter()), new SearchSuggestionProvider(searchServiceProvider.get(),
          new SearchSuggestionConverter2()), new app.shop2.CostUnitSelector(
          costUnitServiceProvider.get(), loginServiceProvider.get(),
          new CostUnitDisplayItemConverter()), new CostUnitSaver(cartServiceProvider.get()),
          new CartValidator(budgetRemainingServiceProvider.get(), cartServiceProvider.get(),
          loginServiceProvider.get(), new OrderLimitValidator()), new FlagStore()));
    });
    // The login presenter's LanguageSupportChecker and LocaleChanger each build their own
    // CompanySwitcher. Those switchers are separate objects over the shared tracking, config and
    // storage.
    put(com.welsaza.android.wuerth.wuerthapp.views.login.LoginFragment.class, fragment -> {
      fragment(fragment);
      LoginScreenPresenterInjector.injectPresenter(fragment, new LoginPresenter(fragment,
          secureStorageProvider.get(), preferenceStoreProvider.get(),
          notificationServiceProvider.get(), loginServiceProvider.get(), new LoginDao(
          databaseHelperProvider.get()), configServiceProvider.get(), trackingServiceProvider.get(),
          new LanguageSupportChecker(secureStorageProvider.get(), configServiceProvider.get(),
          translatorProvider.get(), trackingServiceProvider.get(), new ProductTitleConverter(
          new LocaleNameProvider(context)), new CompanySwitcher(trackingServiceProvider.get(),
          configServiceProvider.get(), secureStorageProvider.get())), new LocaleChanger(
          trackingServiceProvider.get(), new CompanySwitcher(trackingServiceProvider.get(),
          configServiceProvider.get(), secureStorageProvider.get()), secureStorageProvider.get(),
          translatorProvider.get()), cartServiceProvider.get()));
    });
    // No fragment(...) call: ProgressFragment gets only the QR login presenter.
    put(ProgressFragment.class, fragment -> {
      ReferencePresenterInjector.injectPresenter(fragment, new QrLoginPresenter(fragment,
          trackingServiceProvider.get(), loginServiceProvider.get(), new FlagStore()));
    });
    // Company selection builds four separate CompanySwitcher objects: inside
    // LanguageSupportChecker, directly, inside LocaleChanger and nowhere shared. It also builds
    // two ProductTitleConverter-bearing LocaleNameProviders.
    put(app.login.fragments.GarneToFragment.class, fragment -> {
      fragment(fragment);
      app.login.fragments.GarneToFragmentInjector.injectPresenter(fragment,
          new CompanySelectionPresenter(fragment, configServiceProvider.get(),
          new CompanySelectionConverter(new LocaleNameProvider(context)),
          secureStorageProvider.get(), translatorProvider.get(), new LanguageSupportChecker(
          secureStorageProvider.get(), configServiceProvider.get(), translatorProvider.get(),
          trackingServiceProvider.get(), new ProductTitleConverter(new LocaleNameProvider(context)),
          new CompanySwitcher(trackingServiceProvider.get(), configServiceProvider.get(),
          secureStorageProvider.get())), new CompanySwitcher(trackingServiceProvider.get(),
          configServiceProvider.get(), secureStorageProvider.get()), new LocaleChanger(
          trackingServiceProvider.get(), new CompanySwitcher(trackingServiceProvider.get(),
          configServiceProvider.get(), secureStorageProvider.get()), secureStorageProvider.get(),
          translatorProvider.get()), trackingServiceProvider.get()));
    });
    // No dispatching injector for this bottom sheet. Its OfflineScanPresenter builds its own
    // repository and queue processor over shared services.
    put(ScanErrorBottomSheetDialogFragment.class, fragment -> {
      ScanErrorPresenterInjector.setPresenter(fragment, new OfflineScanPresenter(fragment,
          trackingServiceProvider.get(), new ScannedProductRepositoryImpl(
          databaseHelperProvider.get()), new ScanQueueProcessor(cartServiceProvider.get(),
          productDataServiceProvider.get(), new MultipleProductConverter(new ThemeStyleProvider()),
          new ScanQueueParser())));
    });
    // No dispatching injector either. MultiScanListState is new per injection, so each instance
    // starts with fresh list state.
    put(ProductDisplayFragment.class, fragment -> {
      ProductDisplayPresenterInjector.setPresenter(fragment, new MultiScanListPresenter(fragment,
          trackingServiceProvider.get(), new ThemeStyleProvider(), new MultiScanListState()));
    });
    // FendeMexCheckoutGuideBottomSheet receives a ScanPreviewPresenter with its own packaging
    // loader, scan resolver and cart adder. It gets no dispatching injector.
    put(FendeMexCheckoutGuideBottomSheet.class, fragment -> {
      CheckoutGuidePresenterInjector.setPresenter(fragment, new ScanPreviewPresenter(fragment,
          trackingServiceProvider.get(), new PackagingUnitsLoader(productDataServiceProvider.get(),
          loginServiceProvider.get(), new AvailabilityProductConverter(),
          new AvailabilityPackagingConverter(), new PackagingUnitConverter()), new ScanResolver(
          productDataServiceProvider.get(), loginServiceProvider.get(), new CartItemConverter(
          new ArticleAvailabilityService(new ThemeStyleProvider(), new AvailabilityStyles(
          new AvailabilityColors()), configServiceProvider.get()), new LockTableProvider())),
          new CartItemAdder(cartServiceProvider.get(), loginServiceProvider.get(),
          productDataServiceProvider.get(), new CartItemConverter3()), new PositionMetaData()));
    });
    // ToggleScreen gets only a ScanSettingsPresenter over storage and tracking.
    put(ToggleScreen.class, fragment -> {
      TogglePresenterInjector.setPresenter(fragment, new ScanSettingsPresenter(
          secureStorageProvider.get(), fragment, trackingServiceProvider.get()));
    });
    put(app.itemlist.ItemListFragment.class, fragment -> {
      fragment(fragment);
      app.itemlist.ItemListFragmentInjector.injectPresenter(fragment, new TopSellerPresenter(
          topsellerServiceProvider.get(), fragment, new TopsellerConverter(),
          trackingServiceProvider.get()));
    });
    // PlantInfoDialog gets a FendeMexCheckoutPresenter with tracking alone, and no dispatching
    // injector.
    put(PlantInfoDialog.class, fragment -> {
      FormPresenterInjector.injectPresenter(fragment, new FendeMexCheckoutPresenter(fragment,
          trackingServiceProvider.get()));
    });
    put(FilterFragment.class, fragment -> {
      fragment(fragment);
      FilterFragmentInjector.injectFilterService(fragment, glueServiceProvider.get());
    });
    // Three injector calls fill three fields. The settings field receives the product data
    // service.
    put(ProductResultsFragment.class, fragment -> {
      fragment(fragment);
      ProductResultsInjector.injectTracker(fragment, trackingServiceProvider.get());
      ProductResultsInjector.injectProductService(fragment, glueServiceProvider.get());
      ProductResultsInjector.injectSettingsService(fragment, productDataServiceProvider.get());
    });
    put(OnboardingPagerFragment.class, fragment -> {
      fragment(fragment);
      onboarding.PresenterInjector.injectPresenter(fragment, new OnboardingPresenterImpl(fragment,
          secureStorageProvider.get()));
    });
    put(telvanor.ProductListFragment.class, fragment -> {
      fragment(fragment);
      // This is telvanor.ProductListFragment: its service field gets tracking and its session
      // field gets the config service.
      ProductListInjector.injectService(fragment, trackingServiceProvider.get());
      ProductListInjector.injectSession(fragment, configServiceProvider.get());
    });
    put(DowelListFragment.class, fragment -> {
      fragment(fragment);
      DowelListFragmentInjector.injectCoreService(fragment, trackingServiceProvider.get());
    });
    // The presenter is assigned straight to the fragment's field, so that field must stay
    // reachable from this package. The branch search use case and the click-and-collect stock
    // loader are both fresh, and one handler for the activity goes into the nearby branches
    // loader.
    put(BranchSearchFragment.class, fragment -> {
      fragment(fragment);
      fragment.presenter = new BranchSelectionPresenter(fragment, orderServiceProvider.get(),
          branchStoreProvider.get(), permissionManager(fragment.requireActivity()),
          trackingServiceProvider.get(), secureStorageProvider.get(), new BranchSearchUseCase(
          configServiceProvider.get(), orderServiceProvider.get(), new DefectListConverter(
          secureStorageProvider.get()), new BranchSearchConverter(new LocaleNameProvider(context),
          new ThemeStyleProvider()), cartServiceProvider.get(), googleMapsGeocoderProvider.get()),
          new FlagStore(), new FulfillmentLoader(appInfoProvider.get(), new BranchDisplayConverter(
          new ThemeStyleProvider()), cartServiceProvider.get(), new ClickAndCollectStockLoader(
          orderServiceProvider.get(), configServiceProvider.get(), new NearbyBranchesLoader(
          orderServiceProvider.get(), new LocationProviderImpl(new LocationProvider(context),
          permissionManager(fragment.requireActivity())), new DefectMapConverter(
          secureStorageProvider.get())), cartServiceProvider.get())));
    });
    // The chat presenter builds two ChatMessageToChatMessageDisplayItemsConverter objects, each
    // with its own CompanyCodeResolver, and two SqliteChatMessageTable and ChatMessageFactory
    // objects. These are separate objects over the shared helper and storage. One handler for the
    // activity goes into the message sender's location provider.
    put(ChatFragment.class, fragment -> {
      fragment(fragment);
      app.chat.PresenterBinder.setPresenter(fragment, new ChatBotPresenter(fragment,
          trackingServiceProvider.get(), new AddToCartService(cartServiceProvider.get(),
          loginServiceProvider.get(), productDataServiceProvider.get(), new AccessoryConverter(),
          new PackagingSizeConverter2()), new ChatMessageMapper(new SqliteChatMessageTable(
          databaseHelperProvider.get()), new ChatMessageToChatMessageDisplayItemsConverter(
          new app.support.CompanyCodeResolver(secureStorageProvider.get()))), new ChatMessageSender(new PicoMessageSenderImpl(
          new LocationProviderImpl(new LocationProvider(context), permissionManager(
          fragment.requireActivity())), requestExecutorProvider.get(), new ChatMessageFactory(),
          new Location()), new ChatDao(databaseHelperProvider.get()), new SqliteChatMessageTable(
          databaseHelperProvider.get()), new ChatMessageFactory(), new ChatMessageResultConverter(
          new ChatMessageToChatMessageDisplayItemsConverter(new app.support.CompanyCodeResolver(secureStorageProvider.get())))),
          new RateChatBotResponseUseCase(new ChatBotFeedbackServiceImpl(
          requestExecutorProvider.get()))));
    });
    // Four ChatDao objects, three SqliteChatMessageTable objects and two ChatRemover objects are
    // built, all over the one shared database helper.
    put(ChatFragment2.class, fragment -> {
      fragment(fragment);
      SecondPresenterBinder.setPresenter(fragment, new ChatOverviewPresenter(fragment,
          trackingServiceProvider.get(), secureStorageProvider.get(), new ChatListLoader(
          new ChatDao(databaseHelperProvider.get()), new ChatRemover(new ChatDao(
          databaseHelperProvider.get()), new SqliteChatMessageTable(databaseHelperProvider.get())),
          new ChatDisplayItemConverter()), new ChatCreator(new ChatDao(databaseHelperProvider.get()),
          new SqliteChatMessageTable(databaseHelperProvider.get()), new ChatMessageFactory()),
          new ChatRemover(new ChatDao(databaseHelperProvider.get()), new SqliteChatMessageTable(
          databaseHelperProvider.get()))));
    });
    put(PositionListFragment.class, fragment -> {
      fragment(fragment);
      // Assigned straight to the fragment's presenter field, with a fresh AddToCartService.
      fragment.presenter = new DashboardPresenterImpl(fragment, new AddToCartService(
          cartServiceProvider.get(), loginServiceProvider.get(), productDataServiceProvider.get(),
          new AccessoryConverter(), new PackagingSizeConverter2()), trackingServiceProvider.get());
    });
    // Registered so the pager still receives the dispatching injector; it takes nothing else.
    put(LoginPagerFragment.class, fragment -> {
      fragment(fragment);
    });
    put(NextFragment.class, fragment -> {
      fragment(fragment);
      NextFragmentInjector.injectPresenter(fragment, new WiperFinderPresenterImpl(
          wiperServiceProvider.get(), fragment, trackingServiceProvider.get()));
    });
    put(ReceiptOverviewFragment.class, fragment -> {
      fragment(fragment);
      // ReceiptOverviewPresenter gets the shared receipt service, the same one the receipt detail
      // and unlock presenters use.
      PresenterBinder.setPresenter(fragment, new ReceiptOverviewPresenter(fragment,
          trackingServiceProvider.get(), receiptServiceProvider.get(), configServiceProvider.get(),
          new ReceiptOverviewConverter(), permissionManager(fragment.requireActivity()),
          secureStorageProvider.get()));
    });
    put(ReceiptNumberFragment.class, fragment -> {
      fragment(fragment);
      // UnlockInvoicesPresenter is assigned straight to the field and takes the fragment last.
      fragment.presenter = new UnlockInvoicesPresenter(trackingServiceProvider.get(),
          receiptServiceProvider.get(), fragment);
    });
    // No fragment(...) call, but requireActivity still needs the bottom sheet to be attached when
    // this runs.
    put(DocumentsBottomSheetDialogFragment.class, fragment -> {
      fragment.presenter = new DocumentsPresenter(fragment, trackingServiceProvider.get(),
          productDataServiceProvider.get(), new DocumentConverter(), permissionManager(
          fragment.requireActivity()));
    });
    // The product detail presenter gets two ArticleAvailabilityService objects (inside the items
    // converter and direct) and two RecommendationCart objects (inside AddToCartPresenter and
    // direct), all bound to this fragment.
    put(ProductDetailFragment.class, fragment -> {
      fragment(fragment);
      ProductDetailFragmentInjector.injectPresenter(fragment, new ProductDetailPresenterImpl(
          fragment, productDataServiceProvider.get(), configServiceProvider.get(),
          loginServiceProvider.get(), cartServiceProvider.get(), favoriteServiceProvider.get(),
          new LastViewedServiceImpl(new LastViewedModelDao(databaseHelperProvider.get())),
          new ProductDetailItemsConverter(new ArticleAvailabilityService(new ThemeStyleProvider(),
          new AvailabilityStyles(new AvailabilityColors()), configServiceProvider.get())),
          new PackagingSizeConverter(), new ScalePriceConverter(new ScalePriceConverter2()),
          new LastOrderDetailsConverter(), secureStorageProvider.get(),
          trackingServiceProvider.get(), recoTrackerProvider.get(),
          categoryServiceProvider.get(), new CategoryConverter(),
          new RecommendationDisplayConverter(), new AddToCartPresenter(
          productDataServiceProvider.get(), new ProductToCartItemConverter(),
          cartServiceProvider.get(), loginServiceProvider.get(), new RecommendationCart(fragment,
          new AccessoryConverter(), trackingServiceProvider.get()), fragment),
          new RecommendationCart(fragment, new AccessoryConverter(), trackingServiceProvider.get()),
          new ContactPointMapper(), new ArticleAvailabilityService(new ThemeStyleProvider(),
          new AvailabilityStyles(new AvailabilityColors()), configServiceProvider.get()),
          new ShopUrlBuilder(configServiceProvider.get(), secureStorageProvider.get()),
          subscriptionServiceProvider.get()));
    });
    // ProductDetailFragment2's presenter gets a details loader with its own ResponseCache and
    // assembler chain. Two LockTableProvider objects and several SectionTitleFactory objects are
    // created, none of them shared with the model loader's assembler.
    put(ProductDetailFragment2.class, fragment -> {
      fragment(fragment);
      fragment.presenter = new ProductDetailPresenter(fragment, trackingServiceProvider.get(),
          configServiceProvider.get(), favoriteServiceProvider.get(), new LastViewedServiceImpl(
          new LastViewedModelDao(databaseHelperProvider.get())), loginServiceProvider.get(),
          recoTrackerProvider.get(), subscriptionServiceProvider.get(),
          new ProductDetailsLoader(configServiceProvider.get(), loginServiceProvider.get(),
          productDataServiceProvider.get(), recoTrackerProvider.get(),
          new ProductDetailAssembler(new ImageSliderMapper(), new HeadDataMapper(),
          new PriceAvailabilityMapper(new ArticleAvailabilityService(new ThemeStyleProvider(),
          new AvailabilityStyles(new AvailabilityColors()), configServiceProvider.get()),
          new LockTableProvider()), new LoginHintMapper(), new FilterGroupsMapper(),
          new SectionTitleFactory(), new ProductDetailSectionFactory(), new ActionButtonsMapper(),
          new LastOrderDetailsMapper(), new DiscontinuedArticleMapper(), new RecommendationFactory(
          new SectionTitleFactory()), new ContactPointsMapper(), new LockTableProvider()),
          new ResponseCache()), new ModelDataLoader(configServiceProvider.get(),
          productDataServiceProvider.get(), recoTrackerProvider.get(),
          new ModelProductDetailAssembler(new ImageSliderMapper(), new HeadDataMapper(),
          new FilterGroupsMapper(), new SectionTitleFactory(), new ProductDetailSectionFactory(),
          new ActionButtonsMapper(), new ContactPointsMapper(), new RecommendationFactory(
          new SectionTitleFactory()))), new PackagingUnitsLoader(productDataServiceProvider.get(),
          loginServiceProvider.get(), new AvailabilityProductConverter(),
          new AvailabilityPackagingConverter(), new PackagingUnitConverter()),
          new ModelFilterStatusLoader(productDataServiceProvider.get(), new FilterGroupsMapper()),
          new AddToCartService(cartServiceProvider.get(), loginServiceProvider.get(),
          productDataServiceProvider.get(), new AccessoryConverter(),
          new PackagingSizeConverter2()), new ScalePriceConverter2(), new ContactPointMapper(),
          new ShopUrlBuilder(configServiceProvider.get(), secureStorageProvider.get()),
          new FlagStore(), new ProductDetailController());
    });
    put(ShippingAddressFragment.class, fragment -> {
      fragment(fragment);
      // The overview presenter gets the delivery address service twice: once inside
      // DeliveryAddressLoader and once directly, as the same shared object both times.
      fragment.presenter = new ShippingAddressPresenter2(fragment, new DeliveryAddressLoader(
          deliveryAddressServiceProvider.get(), new ShippingAddressOverviewConverter(
          loginServiceProvider.get())), trackingServiceProvider.get(), loginServiceProvider.get(),
          deliveryAddressServiceProvider.get());
    });
    put(ShippingAddressDetailFragment.class, fragment -> {
      fragment(fragment);
      fragment.presenter = new ShippingAddressPresenter(fragment, trackingServiceProvider.get(),
          new ShippingAddressFormBuilder(deliveryAddressServiceProvider.get(),
          new DeliveryAddressFormConverter()), new AddressSaver(trackingServiceProvider.get(),
          deliveryAddressServiceProvider.get()));
    });
    put(ShippingAddressMigrationFragment.class, fragment -> {
      fragment(fragment);
      // The migration presenter gets a fresh MigrationUseCase and FlagStore, so migration progress
      // is not shared between fragment instances through them.
      fragment.presenter = new ShippingMigrationPresenterImpl(fragment,
          deliveryAddressServiceProvider.get(), configServiceProvider.get(),
          trackingServiceProvider.get(), new ShippingAddressMigrationConverter(
          new LocaleNameProvider(context)), new DeliveryAddressFormBuilder(
          deliveryAddressServiceProvider.get()), new MigrationUseCase(), new FlagStore());
    });
    put(AddProductToSubscriptionFragment.class, fragment -> {
      fragment(fragment);
      // Two SubscriptionConverter objects are built, one for the presenter and one inside
      // AddProductToSubscriptionConverter.
      fragment.presenter = new AddProductToSubscriptionPresenter(fragment,
          trackingServiceProvider.get(), fastEntryServiceProvider.get(),
          subscriptionServiceProvider.get(), productDataServiceProvider.get(),
          new SubscriptionConverter(new ThemeStyleProvider()), new AddProductToSubscriptionConverter(
          new SubscriptionConverter(new ThemeStyleProvider()), new PackagingUnitConverter()));
    });
    put(SubscriptionCartFragment.class, fragment -> {
      fragment(fragment);
      // The subscription cart presenter takes the fragment as its last argument, after the
      // services and helpers.
      fragment.presenter = new SubscriptionDetailPresenter(subscriptionServiceProvider.get(),
          trackingServiceProvider.get(), loginServiceProvider.get(), configServiceProvider.get(),
          new CartItemConverter2(new CartSummaryBuilder(configServiceProvider.get(),
          loginServiceProvider.get())), new PackagingUnitsLoader(productDataServiceProvider.get(),
          loginServiceProvider.get(), new AvailabilityProductConverter(),
          new AvailabilityPackagingConverter(), new PackagingUnitConverter()), fragment);
    });
    put(SubscriptionDetailFragment.class, fragment -> {
      fragment(fragment);
      fragment.presenter = new SubscriptionDetailPresenter2(trackingServiceProvider.get(), fragment);
    });
    put(SubscriptionRequisitionFragment.class, fragment -> {
      fragment(fragment);
      fragment.presenter = new OrderEventsPresenter(subscriptionServiceProvider.get(),
          loginServiceProvider.get(), new RequisitionFieldConverter(), fragment);
    });
    put(SubscriptionsFragment.class, fragment -> {
      fragment(fragment);
      fragment.presenter = new SubscriptionsPresenter(trackingServiceProvider.get(),
          subscriptionServiceProvider.get(), new SubscriptionConverter(new ThemeStyleProvider()),
          fragment);
    });
    put(FirstPresenterHolder.class, fragment -> {
      fragment(fragment);
      // FirstPresenterHolder gets a ModelDetailPresenter with a fresh last viewed service over the
      // shared helper.
      FirstPresenterHolderInjector.injectPresenter(fragment, new ModelDetailPresenter(fragment,
          trackingServiceProvider.get(), categoryServiceProvider.get(), configServiceProvider.get(),
          new LastViewedServiceImpl(new LastViewedModelDao(databaseHelperProvider.get())),
          recoTrackerProvider.get(), new CategoryDisplayItemConverter(),
          new ContactPointMapper(), new ShopUrlBuilder(configServiceProvider.get(),
          secureStorageProvider.get())));
    });
    put(ProductVariationsFragment.class, fragment -> {
      fragment(fragment);
      // The variations presenter gets a RecommendationCart bound to this fragment, inside its
      // AddToCartPresenter.
      fragment.presenter = new ProductVariationsPresenter(fragment, trackingServiceProvider.get(),
          new ProductVariationsLoader(productDataServiceProvider.get(),
          new ModelFilterItemConverter(), new ModelProductConverter()), new AddToCartPresenter(
          productDataServiceProvider.get(), new ProductToCartItemConverter(),
          cartServiceProvider.get(), loginServiceProvider.get(), new RecommendationCart(fragment,
          new AccessoryConverter(), trackingServiceProvider.get()), fragment));
    });
    put(ApprovalDetailFragment.class, fragment -> {
      fragment(fragment);
      // The approval detail presenter uses the shared approval service under storeServiceProvider,
      // and a converter that reads the branch DAO through CnCBranchConverter.
      fragment.presenter = new ApprovalDetailPresenter(fragment, storeServiceProvider.get(),
          trackingServiceProvider.get(), loginServiceProvider.get(),
          new ApprovalOrderDetailConverter(new ThemeStyleProvider(), new CartSummaryBuilder(
          configServiceProvider.get(), loginServiceProvider.get()), new CnCBranchConverter(
          branchStoreProvider.get()), new ArticleAvailabilityService(new ThemeStyleProvider(),
          new AvailabilityStyles(new AvailabilityColors()), configServiceProvider.get())),
          configServiceProvider.get(), secureStorageProvider.get(), cartServiceProvider.get());
    });
    // ReceiptDetailPresenter is stored in a field typed ViewWithFilters, so it must be assignable
    // to that type. It takes the fragment as its view, along with login, receipt and tracking
    // services and a handler for the fragment's activity.
    put(DetailsFragment.class, fragment -> {
      fragment(fragment);
      DetailsFragmentInjector.injectPresenter(fragment, new ReceiptDetailPresenter(fragment,
          loginServiceProvider.get(), receiptServiceProvider.get(), trackingServiceProvider.get(),
          new ReceiptDetailConverter(), permissionManager(fragment.requireActivity())));
    });
    // This entry and the next three only pass on the dispatching injector.
    put(HtmlFragment.class, fragment -> {
      fragment(fragment);
    });
    put(FullscreenFragment.class, fragment -> {
      fragment(fragment);
    });
    put(ListFragment.class, fragment -> {
      fragment(fragment);
    });
    put(InfoFragment.class, fragment -> {
      fragment(fragment);
    });
    // RatingFragment receives an ApprovalOverviewPresenter built over the shared approval service.
    put(RatingFragment.class, fragment -> {
      fragment(fragment);
      RatingFragmentInjector.injectPresenter(fragment, new ApprovalOverviewPresenter(fragment,
          storeServiceProvider.get(), trackingServiceProvider.get(),
          new ApprovalOverviewConverter()));
    });
    put(DowelOverviewFragment.class, fragment -> {
      fragment(fragment);
    });
    put(app.dashboard.SectionFragment.class, fragment -> {
      fragment(fragment);
      // The dashboard section presenter gets its own RecommendationParameterBuilder over the
      // shared preference store.
      SectionFragmentInjector.injectPresenter(fragment, new RecommendationsPresenter(fragment,
          recoTrackerProvider.get(), trackingServiceProvider.get(),
          new RecommendationsConverter(), new RecommendationParameterBuilder(
          preferenceStoreProvider.get(), new RecommendationParameterConverter())));
    });
    // The checkout presenter gets most shared services, plus fresh helpers: five
    // ItemDisplayBuilder objects, two ServerTimeSourceImpl, two AttachmentUploadChecker, two
    // DeliveryTextsFactory results, both CostUnitSelector classes, and a PredicateFactory holding
    // its own SameDayDeliveryServiceImpl.
    put(CheckoutFragment.class, fragment -> {
      fragment(fragment);
      CheckoutPresenterInjector.injectPresenter(fragment, new CheckoutPresenter(fragment,
          deliveryAddressServiceProvider.get(), loginServiceProvider.get(),
          new ServerTimeSourceImpl(), cartServiceProvider.get(), configServiceProvider.get(),
          trackingServiceProvider.get(), deliveryOptionsServiceProvider.get(),
          paymentServiceProvider.get(), uploadServiceProvider.get(), secureStorageProvider.get(),
          new CheckoutDisplayItemConverter(new ShippingAddressDisplayBuilder(),
          new ItemDisplayBuilder(), new OrderNumberDisplayBuilder(new ItemDisplayBuilder()),
          new CostUnitDisplayBuilder(new ItemDisplayBuilder()), new UnloadingPointItemsBuilder(
          new ItemDisplayBuilder()), new CheckoutConverter(configServiceProvider.get(),
          new ItemDisplayBuilder()), new CheckoutItemsBuilder(new DeliveryOptionsMapper(
          new CheckoutItemFactory(loginServiceProvider.get(), new ThemeStyleProvider(),
          DeliveryTextsFactory.create())), new PaymentItemsBuilder(DeliveryTextsFactory.create(),
          new ThemeStyleProvider())), new CheckoutDeliveryDateConverter(
          configServiceProvider.get()), new FileUploadDisplayBuilder(new AttachmentUploadChecker(
          configServiceProvider.get()))), new UnloadingPointConverter(),
          new StringListToDisplayItemConverter(), new ContactPointMapper(),
          new BranchHoursCalculator(), new app.support.CostUnitSelector(loginServiceProvider.get(),
          deliveryAddressServiceProvider.get(), secureStorageProvider.get()),
          new app.shop2.CostUnitSelector(costUnitServiceProvider.get(), loginServiceProvider.get(),
          new CostUnitDisplayItemConverter()), new PredicateFactory(orderServiceProvider.get(),
          new SameDayDeliveryServiceImpl(requestExecutorProvider.get()), cartServiceProvider.get(),
          configServiceProvider.get(), new ServerTimeSourceImpl()), new FlagStore(),
          new AttachmentUploadChecker(configServiceProvider.get())));
    });
  }

  /** The current activity's permission requests; a new handler each time, as its factory does. */
  private PermissionHandler permissionManager() {
    return permissionManager(ActivityProvider.provideActivity());
  }

  /**
   * The cast throws ClassCastException for an activity that is not an AppCompatActivity. Each call
   * builds a new handler registered with that activity's result registry.
   */
  private PermissionHandler permissionManager(Activity activity) {
    return PermissionHandlerFactory.createHandler(
        ((AppCompatActivity) activity).getActivityResultRegistry(), activity, context);
  }

  /** Remote config and its tracking, gated by the privacy settings. */
  private RemoteConfigProvider remoteConfig() {
    // privacySettingsStoreProvider is passed in unresolved and an instance is asked for at once.
    // Nothing here keeps the result, so callers get whatever the factory's get() returns each
    // time.
    return RemoteConfigProviderFactory.create(privacySettingsStoreProvider).get();
  }

  /**
   * Not cached: each call makes a new builder over the shared config service and a fresh
   * LanguageUrlResolver.
   */
  private PrivacySettingsBuilder privacySettingsBuilder() {
    return new PrivacySettingsBuilder(configServiceProvider.get(),
        new LanguageUrlResolver(secureStorageProvider.get()));
  }

  /** An activity finds its fragments' injectors through the app's dispatching injector. */
  private void activity(DaggerAppCompatActivity activity) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, androidInjector());
  }

  /** A screen finds its child screens' injectors through the app's dispatching injector. */
  private void fragment(BaseViewFragment fragment) {
    BaseViewFragmentInjector.setAndroidInjector(fragment, androidInjector());
  }

  /** Registers the members injection of one class; each instance gets its own injector. */
  private <T> void put(Class<T> type, AndroidInjector<T> injector) {
    // The factory ignores the instance it is given and returns the same lambda, so every instance
    // of the class runs this one closure. The unchecked cast lets a typed injector sit in the
    // wildcard map. A second put for the same class replaces the first.
    injectorFactories.put(type, () -> (AndroidInjector.Factory<T>) instance -> injector);
  }

  private DispatchingAndroidInjector<Object> androidInjector() {
    // Built on the first call, which can only come after initialize has registered every class.
    // The string-keyed map is empty because every key here is a class.
    if (androidInjector == null) {
      androidInjector = DispatchingAndroidInjector_Factory.newInstance(
          injectorFactories, Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
    return androidInjector;
  }

  /**
   * Any instance other than the application class fails the cast with ClassCastException. Both
   * fields receive the one lazily built dispatching injector.
   */
  @Override
  public void inject(Object instance) {
    // One injector for both fields; the supertype's first, as DaggerApplication checks it.
    DaggerApplication_MembersInjector.injectAndroidInjector((WuerthApplication) instance,
        androidInjector());
    WuerthApplicationInjector.injectAndroidInjector((WuerthApplication) instance, androidInjector());
  }

  /**
   * Holds the two required inputs. The setters reject null at once and build() rejects a missing
   * one, so a component never starts with a null application or context.
   */
  private static final class Builder implements AppComponent2.Builder {
    private Application application;

    private Context context;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException here, at the setter, rather than later in
      // initialize.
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
      // checkBuilderRequirement throws IllegalStateException naming the missing type when its
      // setter was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerAppComponent(application, context);
    }
  }
}
