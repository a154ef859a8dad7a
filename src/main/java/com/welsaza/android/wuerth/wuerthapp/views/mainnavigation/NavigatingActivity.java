/*
 * Turns each MainView navigation callback into a screen change. Most callbacks build a fragment
 * through its factory or builder and pass it to one of five abstract display methods that a
 * subclass supplies, so this class decides what is shown and the subclass decides how. A few
 * callbacks leave the fragment stack instead: one starts StartActivity in a fresh task, one opens
 * the system notification settings, and one can hand a URL to an external viewer. openAppWorld
 * attaches freshly built shared-element transitions before handing its fragment over, and showMenu
 * presents a bottom sheet itself through the support fragment manager. Only each body, not the
 * callback's name, tells which screen opens.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import app.injection.SearchFragment;
import app.injection.SearchResultsFragment;
import app.injection.SectionListFragment;
import app.presenter2.WebViewFragment;
import app.fendemex.CartFragment;
import app.fendemex.CheckoutSettingsFragment;
import app.fendemex.ConverterInstance;
import app.fendemex.OrderSuccessFragment;
import app.fendemex.PlantFragment;
import app.fendemex.FendeMexFragment;
import app.fendemex.PlantDetailFragment;

import ui.privacy.GdprDetailFragmentBuilder;
import ui.privacy.PrivacySettingsFragmentBuilder;

import app.subscriptions.AddProductToSubscriptionFragment;
import app.subscriptions.SubscriptionDetailFragment;
import app.subscriptions.SubscriptionsFragment;

import app.garneto.GarneToFragmentBuilder;

import app.ui.screens.ThemeWorldFragment;
import app.ui.screens.ThemeWorldFragmentBuilder;
import app.ui.screens.ApplicationWorldFragmentBuilder;

import app.quotation.QuotationDetailFragment;
import app.quotation.QuotationFilterFragmentBuilder;
import app.quotation.QuotationOverviewFragment;

import app.branch.BranchDetailFragment;
import app.branch.BranchFilterFragmentBuilder;
import app.branch.BranchMapFragmentBuilder;
import app.branch.PlantQrFragment;

import app.support.AfterSearchFilterState;
import app.support.PreferenceCache;
import app.support.ProductDetailState;

import app.branches.BranchesFragmentBuilder;
import app.branches.BranchSearchFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;

import app.ui.category.CategoryFragmentBuilder;

import checkout.ui.CheckoutFragmentBuilder;
import checkout.ui.DeliveryFragmentBuilder;

import app.contract.ProductView;

import app.dashboard.PositionListFragment;

import app.favorites.FragmentArgsBuilder;

import app.login.fragments.LoginManagerFragment;
import app.login.fragments.LoginTypeFragmentBuilder;
import app.login.fragments.ResetPasswordFragment;

import app.variations.FirstPresenterHolder;
import app.variations.ProductVariationsFragment;

import app.shipping.ShippingAddressDetailFragment;
import app.shipping.ShippingAddressFragment;
import app.shipping.ShippingAddressMigrationFragment;

import app.common2.BaseViewFragment;

import app.orderhistory.OrderDocumentFragmentBuilder;
import app.orderhistory.OrderHistoryDetailFragmentBuilder;
import app.orderhistory.OrderHistoryFilterFragmentBuilder;
import app.orderhistory.OrderHistoryFragment;

import app.ui.MainView;

import app.productdetail2.ProductDetailFragment2;
import app.productdetail2.ProductDetailFragmentBuilder;

import app.dalterio.OrderTemplateFragment2;
import app.dalterio.DalteRioDetailFragmentBuilder;
import app.dalterio.DalteRioOverviewFragmentBuilder;

import app.chat.ChatFragment;
import app.chat.ChatFragment2;

import app.presenters.binding.ScanFragment;

import app.fragment.items.ItemListFragmentBuilder;
import app.fragment.items.SettingsFragment;

import app.displaylist.DisplayListFragmentBuilder;

import app.presenter.ReceiptNumberFragment;
import app.presenter.ReceiptOverviewFragment;

import receipt.ui.ReceiptPaymentFragmentBuilder;
import receipt.ui.ReceiptPaymentResultFragmentBuilder;

import app.presenter.inject.LoginFragment;

import order.sameday.SameDayCombinationFragmentBuilder;

import fragments.HtmlFragmentArgsBuilder;

import contract.ui.ContractFragmentArgsBuilder;

import app.customercard.CustomerCardFragmentBuilder;

import telvanor.NoiseMeterFragmentBuilder;

import ui.products.ProductGridFragmentBuilder;

import ui.webview.WebViewFragmentBuilder;

import ui.recommendations.RecommendationFragmentBuilder;

import zentera.ZenteRaFragmentBuilder;

import injection.LoyaltyInfoFragment;
import injection.LoyaltyRegistrationFragment;

import checkout.payment.PaymentFragment;

import profile.picture.ProfilePictureFragmentBuilder;

import app.ui.store.StoreListFragmentBuilder;


import lists.ListFragment;

import details.DetailsFragmentBuilder;

import app.next.NextFragmentBuilder;

import rating.RatingFragment;

import startup.StartupType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.welsaza.android.wuerth.wuerthapp.views.StartActivity;
import com.welsaza.android.wuerth.wuerthapp.views.WuerthActivity;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.presenters.ShopMode;

import java.util.ArrayList;
import java.util.List;

public abstract class NavigatingActivity extends WuerthActivity implements MainView {
  /**
   * Builds a new set in which ChangeBounds and ChangeTransform run at the same time, so a shared
   * view's bounds and transform animate together. A new instance is returned on every call, so the
   * enter and return transitions never share one object.
   */
  private Transition createSharedElementTransition() {
    TransitionSet t = new TransitionSet();
    t.setOrdering(TransitionSet.ORDERING_TOGETHER);
    t.addTransition(new ChangeBounds());
    t.addTransition(new ChangeTransform());
    return t;
  }

  /**
   * Opens the fragment from the imported app.garneto GarneToFragmentBuilder through showFragment;
   * nothing here touches the soft keyboard.
   */
  @Override
  public void hideKeyboard() {
    showFragment(
        new GarneToFragmentBuilder().build());
  }

  /**
   * Returns the built fragment without showing it, so the caller decides how to display it. This
   * builder is the one in app.login.fragments, written out in full because a different
   * GarneToFragmentBuilder is imported.
   */
  @Override
  public ProductView buildSheet(boolean visibility) {
    return new app.login.fragments.GarneToFragmentBuilder().fromLogin(visibility)
        .build();
  }

  @Override
  public void openProductVariations(ProductVariationsNavigationParams params) {
    showFragment(ProductVariationsFragment.newInstance(params));
  }

  @Override
  public void showContactDetails(String codeAndVersion,
                                 String catalogId, String definitionId) {
    // The state is created from catalogId and definitionId, and codeAndVersion is then applied
    // through setCatalogId before the holder fragment is built.
    showFragment(FirstPresenterHolder.newInstance(ProductDetailState.ofCategoryMedia(catalogId, definitionId)
        .setCatalogId(codeAndVersion)));
  }

  @Override
  public void showTabAt(int index) {
    // The tab index is forwarded as the flags argument, so it means whatever the subclass's
    // showFragmentWithFlags makes of that number.
    showFragmentWithFlags(SettingsFragment.newInstance(), index);
  }

  @Override
  public void showMessage(String message) {
    showFragment(FendeMexFragment.create(message));
  }

  @Override
  public void showWarning(String categoryId) {
    showFragment(SubscriptionDetailFragment.newInstance(categoryId));
  }

  @Override
   public void showTitle(String title) {
    // This CartFragment is the imported app.fendemex class; resetFilters uses a different class
    // with the same simple name.
    showFragmentWithFlags(CartFragment.newInstance(title), 0);
  }

  @Override
  public void showTitleAndText(String title, String text) {
    showFragment(SearchFragment.newInstance(title, text));
  }

  @Override
  public void showEmptyState() {
    showFragmentWithFlags(ShippingAddressFragment.newInstance(), 0);
  }

  @Override
  public void hideEmptyState() {
    showFragment(new RecommendationFragmentBuilder().build());
  }

  @Override
  public void setButtonEnabled(boolean buttonEnabled) {
    // Restarts the app at StartActivity: FLAG_ACTIVITY_CLEAR_TASK together with
    // FLAG_ACTIVITY_NEW_TASK clears the existing task first, so Back cannot return to this
    // activity, and buttonEnabled reaches StartActivity as EXTRA_FLAG.
    Intent intent = new Intent(this, StartActivity.class);
    intent.putExtra(StartActivity.EXTRA_FLAG, buttonEnabled);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
   public void applyOrderFilter(BusEvents.OrderHistoryFilterEvent event) {
    showFragmentWithFlags(new OrderHistoryFilterFragmentBuilder().withFilterEvent(event).build(), 0);
  }

  @Override
  public void refreshOrders() {
    showFragment(ConverterInstance.newInstance());
  }

  @Override
  public void showPicker(StartupType type, String reason) {
    showFragment(BranchSearchFragment.newInstance(type, reason));
  }

  /**
   * Packs a fragment into an intent for FullscreenActivity: only the fragment's class and its
   * arguments Bundle travel as extras, not the instance or its state. setFlags replaces any flags
   * already on the intent with the given value.
   */
  protected Intent createFullscreenIntent(BaseViewFragment state, int flags) {
    Intent intent = new Intent(this, FullscreenActivity.class);
    intent.putExtra(FullscreenActivity.EXTRA_FRAGMENT_CLASS, state.getClass());
    intent.putExtra(FullscreenActivity.EXTRA_FRAGMENT_ARGS, state.getArguments());
    intent.setFlags(flags);
    return intent;
  }

  @Override
  public void showProgress() {
    showFragment(new StoreListFragmentBuilder().build());
  }

  @Override
  public void hideProgress() {
    showFragment(new ZenteRaFragmentBuilder().build());
  }

  @Override
  public void applyQuotationFilter(QuotationFilterEvent event) {
    showFragmentWithFlags(new QuotationFilterFragmentBuilder().withFilterEvent(event).build(), 0);
  }

  @Override
  public void showQuotationId(String quotationId) {
    showFragment(PlantFragment.newInstance(quotationId));
  }

  @Override
  public void showDisplayList() {
    showFragment(new DisplayListFragmentBuilder().build());
  }

  @Override
  public void resetFilters() {
    // Fully qualified because the imported CartFragment comes from app.fendemex and is a different
    // class.
    showFragment(cart.CartFragment.create());
  }

  @Override
  public void showItems(List items) {
    // Copies the items into a new ArrayList, so the builder always receives an ArrayList whatever
    // List type the caller used, and it is a separate list from the caller's. A null items
    // argument makes the ArrayList constructor throw NullPointerException.
    showFragment(new DalteRioDetailFragmentBuilder().items(new ArrayList(items)).build());
  }

  @Override
  public void showAddressForm(String key, String code, String type, String category) {
    // The parameters are mapped by position: key becomes the title, code the catalogId, type the
    // categoryId and category the mediaCode.
    showFragment(new CategoryFragmentBuilder().title(key).catalogId(code).categoryId(type).mediaCode(category).build());
  }

  @Override
  public void showSubtitle(String subtitle) {
    showFragment(WebViewFragment.newInstance(subtitle));
  }

  @Override
  public void showNamedValue(String invoiceValue, String requisitionInt) {
    showFragmentWithFlags(new ReceiptPaymentFragmentBuilder().setReceiptNo(invoiceValue).setReceiptYear(requisitionInt).build(), 0);
  }

  @Override
  public void closeScreen() {
    Intent intent = new Intent();
    // Opens the system notification settings screen for this app; the extra that names the app
    // depends on the platform level.
    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

    // Up to API 25 the package name and uid travel in the "app_package" and "app_uid" extras. From
    // Oreo on, only the package is sent, in Settings.EXTRA_APP_PACKAGE.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
      // pre-Oreo
      intent.putExtra("app_package", getPackageName());
      intent.putExtra("app_uid", getApplicationInfo().uid);
    } else {
      intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
    }

    startActivity(intent);
  }

  @Override
  public void showCart() {
    // Opens the fragment from ProfilePictureFragmentBuilder; no cart fragment is involved.
    showFragment(new ProfilePictureFragmentBuilder().build());
  }

  @Override
  public void goBack() {
    showFragment(QuotationOverviewFragment.newInstance());
  }

  @Override
  public void showSelectionList(List positions, String type, String mediaCode, String firstSpiritId, String title) {
    showFragment(PositionListFragment.create(positions, type, mediaCode, firstSpiritId, title));
  }

  @Override
  public void showAllItems() {
    showFragment(ScanFragment.getInstance());
  }

  @Override
  public void showPage(List items, int position) {
    // The list is cast to ArrayList, so callers must pass an ArrayList. Any other List
    // implementation throws ClassCastException here, while null passes the cast unchanged.
    showFragment(ListFragment.newInstance(position, (ArrayList) items));
  }

  @Override
  public void showOptions(String companyId, String countryISO, String[] filters) {
    showFragment(new BranchFilterFragmentBuilder().companyId(companyId).countryISO(countryISO).filters(filters).build());
  }

  @Override
  public void showDialogWithPresenter(String reference, String plantName, ShopMode dialog) {
    // plantName goes to newInstance first and reference second, the reverse of this method's
    // parameter order.
    showFragment(PlantQrFragment.newInstance(plantName, reference, dialog));
  }

  @Override
  public void showSupportCall() {
    showFragment(new BranchesFragmentBuilder().build());
  }

  @Override
  public void openBranchMap(String plant) {
    showFragment(new BranchMapFragmentBuilder().plant(plant).build());
  }

  @Override
  public void startScan() {
    showFragment(new ContractFragmentArgsBuilder().build());
  }

  @Override
  public void showGdprStatus(boolean gdprStatus, GetGDPRCompanyVersionResponse response) {
    // Goes through showFragmentWithFlags with 0, whereas showGdprVersion passes its privacy
    // settings fragment to showFragmentWithoutBackStack.
    showFragmentWithFlags(new GdprDetailFragmentBuilder().withOpenedFromSettings(gdprStatus).withResponse(response).newInstance(), 0);
  }

  @Override
  public void openSettings() {
    showFragmentWithFlags(new CheckoutFragmentBuilder().build(), 0);
  }

  @Override
  public void hideDetails() {
    showFragment(new CustomerCardFragmentBuilder().build());
  }

  @Override
  public void showLogin() {
    showFragment(new ProductGridFragmentBuilder().build());
  }

  @Override
  public void showAccount(AfterSearchFilterState filterState) {
    showFragmentWithFlags(SectionListFragment.newInstance(filterState), 0);
  }

  @Override
  public void dismiss() {
    showFragment(new DalteRioOverviewFragmentBuilder().build());
  }

  @Override
  public void setFavorite(boolean favoriteAdd) {
    // Uses the same builder as buildSheet, but here the fragment is shown at once with flags 0
    // instead of being returned.
    showFragmentWithFlags(new app.login.fragments.GarneToFragmentBuilder().fromLogin(favoriteAdd).build(), 0);
  }

  @Override
  public void showGdprVersion(boolean gdprStatus, GetGDPRCompanyVersionResponse response) {
    // Uses showFragmentWithoutBackStack instead of showFragment; how that affects Back is up to
    // the subclass.
    showFragmentWithoutBackStack(new PrivacySettingsFragmentBuilder().withOpenedFromSettings(gdprStatus).withResponse(response).newInstance());
  }

  @Override
  public void showLogout() {
    showFragment(new FragmentArgsBuilder().build());
  }

  @Override
  public void openLink() {
    showFragment(ReceiptOverviewFragment.create());
  }

  @Override
  public void showDocument(ProductDetailState state) {
    // The "show_new_product_detail" preference, false when unset, routes every state to
    // ProductDetailFragment2; otherwise the choice depends on what the state carries.
    if (PreferenceCache.getBoolean("show_new_product_detail", false))
      showFragment(ProductDetailFragment2.newInstance(state));
    else {
      // When both name and product number are null, the state goes to FirstPresenterHolder. If
      // either one is set, for example a null name with product number present,
      // ProductDetailFragmentBuilder builds the screen.
      if (state.getName() == null && state.getProductNumber() == null)
        showFragment(FirstPresenterHolder.newInstance(state));
      else
        showFragment(new ProductDetailFragmentBuilder().setState(state).build());
    }
  }

  @Override
  public void showRetry() {
    showFragmentWithFlags(new ItemListFragmentBuilder().build(), 0);
  }

  @Override
  public void showSplash() {
    showFragment(LoyaltyRegistrationFragment.newInstance());
  }

  @Override
  public void showUrl(String url) {
    showFragment(PlantDetailFragment.newInstance(url));
  }

  @Override
  public void showNoResults() {
    // Passes null to PaymentFragment.create; showSnackbar reaches the same factory with a message
    // and goes through showFragmentWithFlags with 0.
    showFragment(PaymentFragment.create(null));
  }

  @Override
  public void hideNoResults() {
    showFragmentWithFlags(ReceiptNumberFragment.newInstance(), 0);
  }

  @Override
  public void showWebView() {
    showFragmentWithFlags(LoginManagerFragment.create(), 0);
  }

  @Override
  public void showLabeledValue(String message, String invoiceTotal) {
    showFragmentWithFlags(ChatFragment.newInstance(message, invoiceTotal), 0);

  }

  @Override
  public void finishActivity() {
    showFragment(SubscriptionsFragment.newInstance());
  }

  @Override
  public void showFolder(String htmlString) {
    showFragment(new HtmlFragmentArgsBuilder().html(htmlString).build());

  }

  @Override
  public void showEditDialog(String titleKey, String subtitleKey, String content, String emailPhoneUrl) {
    showFragment(new DetailsFragmentBuilder().title(titleKey).subtitle(subtitleKey).code(content).value(emailPhoneUrl).build());

  }

  @Override
  public void showMenu(String listType, int itemCount, Function1<String, Unit> option) {
    // The listener is attached before show, so it is in place when the sheet appears. This path
    // skips the abstract display methods and adds the sheet through the support fragment manager
    // directly.
    OrderTemplateFragment2 fragment = OrderTemplateFragment2.create(listType, itemCount);
    fragment.setListener(option);
    // The tag lets the fragment manager find this sheet again by that string.
    fragment.show(getSupportFragmentManager(), "AddProductToOrderTemplateBottomSheetDialogFragment");
  }

  @Override
  public void showDetailPair(String requisitionNo, String invoiceNo) {
    showFragment(BranchDetailFragment.newInstance(requisitionNo, invoiceNo));
  }

  @Override
  public void showSnackbar(String message) {
    showFragmentWithFlags(PaymentFragment.create(message), 0);
  }

  @Override
  public void showHelp() {
    showFragment(new app.itemlist.ItemListFragmentBuilder().build());
  }

  @Override
  public void setFieldValid(String message, boolean checked) {
    // checked only changes how the screen is presented: true shows it through showDialogFragment,
    // false through showFragment, and message is passed in both cases.
    if (checked) {
      showDialogFragment(CheckoutSettingsFragment.newInstance(message));
    } else
      showFragment(CheckoutSettingsFragment.newInstance(message));
  }

  @Override
  public void showCompleted() {
    showFragmentWithFlags(ResetPasswordFragment.create(), 0);
  }

  @Override
  public void openAppWorld(ApplicationWorldDisplayItem applicationWorldDisplayItem, View heroImage) {
    // Two separate calls to createSharedElementTransition give the enter and return transitions
    // their own sets, and both are set before the fragment is handed over.
    ThemeWorldFragment fragment = new ThemeWorldFragmentBuilder().setApplicationWorldDisplayItem(applicationWorldDisplayItem).build();
    fragment.setSharedElementEnterTransition(createSharedElementTransition());
    fragment.setSharedElementReturnTransition(createSharedElementTransition());
    // heroImage is the view passed on as the shared element for this transition.
    showFragmentWithSharedElement(fragment, heroImage);
  }

  @Override
  public void setTextFlag(String invoiceTotal, boolean reimbursementTotal) {
    showFragmentWithFlags(new ReceiptPaymentResultFragmentBuilder().setReceiptNo(invoiceTotal).setSuccess(reimbursementTotal).build(), 0);
  }

  @Override
  public void showOffline() {
    showFragment(OrderHistoryFragment.newInstance());
  }

  @Override
  public void showImage(String url) {
    showFragment(LoginFragment.newInstance(url));
  }

  @Override
  public void showNext() {
    showFragment(new NextFragmentBuilder().build());
  }

  @Override
  public void showChoices(String title, List options) {
    showFragmentWithFlags(ShippingAddressDetailFragment.newInstance(title, options), 0);
  }

  @Override
  public void showTextPair(String street, String firstName) {
    // street is passed as the delivery type and firstName as the mail value.
    showFragment(new DeliveryFragmentBuilder().setDeliveryType(street).setMail(firstName).build());
  }

  @Override
  public void showDeepLink(String url) {
    showFragment(QuotationDetailFragment.newInstance(url));
  }

  @Override
  public void hideSoftInput() {
    showFragment(new ApplicationWorldFragmentBuilder().build());
  }

  @Override
  public void reload() {
    showFragment(new NoiseMeterFragmentBuilder().build());
  }

  @Override
  public void showCheckout() {
    showFragmentWithFlags(ShippingAddressMigrationFragment.newInstance(), 0);
  }

  @Override
  public void showStyledText(String reference, boolean generateUrl, boolean headers, boolean parameters, int showBackButton) {
    // When generateUrl is true, reference is parsed as a Uri and handed to whatever app handles
    // ACTION_VIEW for it; headers, parameters and showBackButton are then ignored, and
    // startActivity throws ActivityNotFoundException if no app can open it. Otherwise the in-app
    // web view opens, with showBackButton used as the flags value.
    if (generateUrl) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(reference)));
    }else {
      showFragmentWithFlags(WebViewFragment.Factory.create(reference, headers, parameters), showBackButton);
    }
  }

  @Override
  public void showThreeLines(String key, String value, String label) {
    // key is passed as the requisition number, value as the hmac and label as the order number.
    showFragment(new OrderHistoryDetailFragmentBuilder().requisitionNumber(key).hmac(value).orderNumber(label).build());
  }

  @Override
  public void showEmpty() {
    showFragmentWithFlags(new WebViewFragmentBuilder().build(), 0);
  }

  @Override
  public void hideEmpty() {
    showFragmentWithFlags(new LoginTypeFragmentBuilder().build(), 0);
  }

  @Override
  public void notifyChanged() {
    showFragment(ChatFragment2.newInstance());
  }

  @Override
  public void setSwipeEnabled(boolean swipeEnabled) {
    LoyaltyInfoFragment fragment = LoyaltyInfoFragment.newInstance();
    // Works like setFieldValid: true presents the fragment through showDialogFragment, false
    // through showFragment.
    if (swipeEnabled)
      showDialogFragment(fragment);
    else
      showFragment(fragment);
  }

  @Override
  public void showNameAndCode(String catalogId, String contractNumber) {
    showFragment(SearchResultsFragment.newInstance(catalogId, contractNumber));
  }

  @Override
  public void showCode(String successMessage) {
    showFragment(OrderSuccessFragment.newInstance(successMessage));
  }

  @Override
  public void showRating() {
    showFragment(RatingFragment.newInstance());
  }

  @Override
  public void showFilterPair(String orderUuid, String erpOrderNo) {
    showFragment(new OrderDocumentFragmentBuilder().orderUuid(orderUuid).erpOrderNo(erpOrderNo).build());
  }

  @Override
  public void showRatingPair(String combinationJson, String timeframeJson) {
    // Both JSON strings are passed to the builder as raw text; nothing is parsed here.
    showFragment(new SameDayCombinationFragmentBuilder().withCombinationJson(combinationJson).withTimeframeJson(timeframeJson).build());
  }

  @Override
  public void showRatingText(String requisitionId) {
    showFragmentWithFlags(AddProductToSubscriptionFragment.newInstance(requisitionId), 0);
  }

  /**
   * The subclass interprets the int. Callers in this class pass 0, a tab index from showTabAt, or
   * showBackButton from showStyledText.
   */
  protected abstract void showFragmentWithFlags(BaseViewFragment fragment, int flags);

  /**
   * Used only by showGdprVersion.
   */
  protected abstract void showFragmentWithoutBackStack(BaseViewFragment fragment);

  /**
   * The default path used by most callbacks here.
   */
  protected abstract void showFragment(BaseViewFragment fragment);

  /**
   * Used by openAppWorld, which has already set shared-element transitions on the fragment.
   */
  protected abstract void showFragmentWithSharedElement(BaseViewFragment fragment, View sharedElement);

  /**
   * Used by setFieldValid and setSwipeEnabled when their boolean argument is true.
   */
  protected abstract void showDialogFragment(BaseViewFragment fragment);
}
