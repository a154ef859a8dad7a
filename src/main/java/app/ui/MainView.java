/*
 * Declares the operations callers can perform on the main screen. These include showing and hiding
 * progress, empty and no-results states, dialogs, messages, lists and pages, moving to other
 * screens, and applying filter events. It holds no state or logic, and each implementation decides
 * how a call appears. showMenu takes a Kotlin Function1, the type a Kotlin lambda compiles to, so
 * Kotlin callers can pass a lambda that receives the chosen string.
 */
package app.ui;

import app.support.AfterSearchFilterState;
import app.support.ProductDetailState;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.contract.ProductView;
import startup.StartupType;
import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.presenters.ShopMode;

import java.util.List;

public interface MainView {
    /**
     * Returns a ProductView built by the implementation according to the flag.
     */
    ProductView buildSheet(boolean z);

    void closeScreen();

    void finishActivity();

    void goBack();

    void hideDetails();

    void hideEmpty();

    void hideKeyboard();

    void hideNoResults();

    void hideProgress();

    void hideSoftInput();

    void notifyChanged();

    void openLink();

    void openProductVariations(ProductVariationsNavigationParams productVariationsNavigationParams);

    void openSettings();

    void refreshOrders();

    void reload();

    void dismiss();

    void resetFilters();

    void setButtonEnabled(boolean z);

    void setFavorite(boolean z);

    void setLoadingState(boolean z, boolean z2);

    void setSwipeEnabled(boolean z);

    void showAccount(AfterSearchFilterState afterSearchFilterState);

    void showAddressForm(String str, String str2, String str3, String str4);

    void showAllItems();

    void showCart();

    void showDocument(ProductDetailState productDetailState);

    void showCheckout();

    /**
     * Takes a raw list, so the element type is agreed between caller and implementation rather
     * than checked by the compiler.
     */
    void showChoices(String str, List list);

    void showCode(String str);

    void showCompleted();

    void showContactDetails(String str, String str2, String str3);

    void showDeepLink(String str);

    void showDetailPair(String str, String str2);

    void showDialogWithPresenter(String str, String str2, ShopMode shopMode);

    void showEditDialog(String str, String str2, String str3, String str4);

    void showEmpty();

    void showFilterPair(String str, String str2);

    void showFolder(String str);

    void showGdprStatus(boolean z, GetGDPRCompanyVersionResponse getGDPRCompanyVersionResponse);

    void showGdprVersion(boolean z, GetGDPRCompanyVersionResponse getGDPRCompanyVersionResponse);

    void showHelp();

    void showImage(String str);

    /**
     * Like showChoices, showPage and showSelectionList, this takes a raw list whose elements the
     * implementation must cast.
     */
    void showItems(List list);

    void showLabeledValue(String str, String str2);

    void showLogin();

    void showLogout();

    /**
     * Takes a function, which the implementation uses to report back.
     */
    void showMenu(String str, int i, Function1<String, Unit> callback2);

    void showMessage(String str);

    void showNamedValue(String str, String str2);

    void showNameAndCode(String str, String str2);

    void showNext();

    void showNoResults();

    void showOffline();

    void showOptions(String str, String str2, String[] strArr);

    void showEmptyState();

    void showPage(List list, int i);

    void showPair(String str, String str2);

    void showPicker(StartupType startupType, String str);

    void hideEmptyState();

    void showProgress();

    void showQuotationId(String str);

    void showDisplayList();

    void showRating();

    void showRatingPair(String str, String str2);

    void showRatingText(String str);

    void showRetry();

    void showSearchHint(String str);

    /**
     * The four strings are passed by position only, so their order must match what the
     * implementation reads.
     */
    void showSelectionList(List list, String str, String str2, String str3,
            String str4);

    void showSnackbar(String str);

    void showSplash();

    void showStyledText(String str, boolean z, boolean z2, boolean z3, int i);

    void showSubtitle(String str);

    void showSupportCall();

    /**
     * Selects a tab by index; the implementation sets which indices are valid.
     */
    void showTabAt(int i);

    void showTextPair(String str, String str2);

    void showThreeLines(String str, String str2, String str3);

    void showTitle(String str);

    void showTitleAndText(String str, String str2);

    void openBranchMap(String plant);

    void showUrl(String str);

    void showWarning(String str);

    void showWebView();

    void startScan();

    void setTextFlag(String str, boolean z);

    void applyQuotationFilter(QuotationFilterEvent quotationFilterEvent);

    void applyOrderFilter(BusEvents.OrderHistoryFilterEvent orderHistoryFilterEvent);

    void openAppWorld(ApplicationWorldDisplayItem applicationWorldDisplayItem, View view);

    void setFieldValid(String str, boolean z);
}
