/*
 * Runs every navigation method of MainActivity once and gathers all failures into one list, so a
 * single run reports every screen that broke. Each map key is "method fragment" and its lambda
 * makes that call; the text after the first space is the simple class name expected among the
 * shown fragments. For each entry, open builds a fresh MainActivity, runs the call, follows a
 * started FullscreenActivity if there is one, and lists the host's fragments. AppStart is started
 * logged in and branch 0101 must be readable before the loop; endSession resets AppStart
 * afterwards.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common2.DatabaseHelper;
import app.support.AfterSearchFilterState;
import app.support.CartUpdateTimestamp;
import app.support.ProductDetailState;

import com.torlera.core.models.presenters.BusEvents;
import com.torlera.core.models.presenters.ProductVariationsNavigationParams;
import com.torlera.core.models.presenters.QuotationFilterEvent;
import com.torlera.core.models.services.GetGDPRCompanyVersionResponse;
import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.torlera.core.presenters.ShopMode;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.BranchDao;
import com.welsaza.android.wuerth.wuerthapp.platformspecific.PreferenceStoreFactory;
import com.welsaza.android.wuerth.wuerthapp.server.AppStart;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import startup.StartupType;

/** Each screen that the main screen's navigation opens starts and shows its view. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Runs after each test, even a failing one, so the session from startLoggedIn does not carry
     * over into later tests.
     */
    @After
    public void endSession() {
        AppStart.reset();
    }

    @Test
    public void everyScreenOfTheNavigationStarts() {
        // LinkedHashMap keeps registration order, so failures are reported in the order the
        // screens are listed. A repeated key would silently replace an earlier entry; the keys
        // stay distinct because each one includes the method name, even where several methods
        // expect the same fragment.
        Map<String, Consumer<MainActivity>> screens = new LinkedHashMap<>();
        // Each call gets minimal arguments: "1" for strings, 0 or false for numbers and flags,
        // empty lists or arrays, and newly created model objects.
        screen(screens, "hideKeyboard", "GarneToFragment", a -> a.hideKeyboard());
        screen(screens, "openProductVariations", "ProductVariationsFragment", a -> a.openProductVariations(new ProductVariationsNavigationParams()));
        screen(screens, "showContactDetails", "FirstPresenterHolder", a -> a.showContactDetails("1", "1", "1"));
        screen(screens, "showTabAt", "SettingsFragment", a -> a.showTabAt(0));
        screen(screens, "showMessage", "FendeMexFragment", a -> a.showMessage("1"));
        screen(screens, "showWarning", "SubscriptionDetailFragment", a -> a.showWarning("1"));
        screen(screens, "showTitle", "CartFragment", a -> a.showTitle("1"));
        screen(screens, "showTitleAndText", "SearchFragment", a -> a.showTitleAndText("1", "1"));
        screen(screens, "showEmptyState", "ShippingAddressFragment", a -> a.showEmptyState());
        screen(screens, "hideEmptyState", "RecommendationsFragment", a -> a.hideEmptyState());
        screen(screens, "applyOrderFilter", "OrderHistoryFilterFragment", a -> a.applyOrderFilter(new BusEvents.OrderHistoryFilterEvent()));
        screen(screens, "refreshOrders", "ConverterInstance", a -> a.refreshOrders());
        screen(screens, "showPicker", "BranchSearchFragment", a -> a.showPicker(StartupType.BRANCH_OFFICE, "1"));
        screen(screens, "showProgress", "StoreListFragment", a -> a.showProgress());
        screen(screens, "hideProgress", "ZenteRaFragment", a -> a.hideProgress());
        screen(screens, "applyQuotationFilter", "QuotationFilterFragment", a -> a.applyQuotationFilter(new QuotationFilterEvent()));
        screen(screens, "showQuotationId", "PlantFragment", a -> a.showQuotationId("1"));
        screen(screens, "showDisplayList", "DisplayListFragment", a -> a.showDisplayList());
        screen(screens, "resetFilters", "CartFragment", a -> a.resetFilters());
        screen(screens, "showItems", "DalteRioDetailFragment", a -> a.showItems(new ArrayList<>()));
        screen(screens, "showAddressForm", "CategoryFragment", a -> a.showAddressForm("1", "1", "1", "1"));
        screen(screens, "showSubtitle", "WebViewFragment", a -> a.showSubtitle("1"));
        screen(screens, "showNamedValue", "ReceiptPaymentFragment", a -> a.showNamedValue("1", "1"));
        screen(screens, "showCart", "ProfilePictureFragment", a -> a.showCart());
        screen(screens, "goBack", "QuotationOverviewFragment", a -> a.goBack());
        screen(screens, "showSelectionList", "PositionListFragment", a -> a.showSelectionList(new ArrayList<>(), "1", "1", "1", "1"));
        screen(screens, "showAllItems", "ScanFragment", a -> a.showAllItems());
        screen(screens, "showPage", "ListFragment", a -> a.showPage(new ArrayList<>(), 0));
        screen(screens, "showOptions", "BranchFilterFragment", a -> a.showOptions("1", "1", new String[0]));
        // The second argument is null here, so this screen must open without it.
        screen(screens, "showDialogWithPresenter", "PlantQrFragment", a -> a.showDialogWithPresenter("1", null, ShopMode.BUYBOX));
        screen(screens, "showSupportCall", "BranchesFragment", a -> a.showSupportCall());
        screen(screens, "openBranchMap", "BranchMapFragment", a -> a.openBranchMap("1"));
        screen(screens, "startScan", "ContractFragment", a -> a.startScan());
        screen(screens, "showGdprStatus", "GdprDetailFragment", a -> a.showGdprStatus(false, new GetGDPRCompanyVersionResponse()));
        screen(screens, "openSettings", "CheckoutFragment", a -> a.openSettings());
        screen(screens, "hideDetails", "CustomerCardFragment", a -> a.hideDetails());
        screen(screens, "showLogin", "ProductGridFragment", a -> a.showLogin());
        screen(screens, "showAccount", "SectionListFragment", a -> a.showAccount(AfterSearchFilterState.create("1", "1")));
        screen(screens, "dismiss", "DalteRioOverviewFragment", a -> a.dismiss());
        screen(screens, "setFavorite", "GarneToFragment", a -> a.setFavorite(false));
        screen(screens, "showGdprVersion", "GdprDetailFragment", a -> a.showGdprVersion(false, new GetGDPRCompanyVersionResponse()));
        screen(screens, "showLogout", "FavoritesFragment", a -> a.showLogout());
        screen(screens, "openLink", "ReceiptOverviewFragment", a -> a.openLink());
        screen(screens, "showDocument", "ProductDetailFragment", a -> a.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        screen(screens, "showRetry", "ItemListFragment", a -> a.showRetry());
        screen(screens, "showSplash", "LoyaltyRegistrationFragment", a -> a.showSplash());
        screen(screens, "showUrl", "PlantDetailFragment", a -> a.showUrl("1"));
        screen(screens, "showNoResults", "PaymentFragment", a -> a.showNoResults());
        screen(screens, "hideNoResults", "ReceiptNumberFragment", a -> a.hideNoResults());
        screen(screens, "showWebView", "LoginManagerFragment", a -> a.showWebView());
        screen(screens, "showLabeledValue", "ChatFragment", a -> a.showLabeledValue("1", "1"));
        screen(screens, "finishActivity", "SubscriptionsFragment", a -> a.finishActivity());
        screen(screens, "showFolder", "HtmlFragment", a -> a.showFolder("1"));
        screen(screens, "showEditDialog", "DetailsFragment", a -> a.showEditDialog("1", "1", "1", "1"));
        screen(screens, "showMenu", "OrderTemplateFragment2", a -> a.showMenu("1", 0, s -> null));
        // Branch number 0101 is the same branch the test waits for before the loop, so a lookup of
        // it finds data.
        screen(screens, "showDetailPair", "BranchDetailFragment", a -> a.showDetailPair("0101", "branch-overview-event"));
        screen(screens, "showSnackbar", "PaymentFragment", a -> a.showSnackbar("1"));
        screen(screens, "showHelp", "ItemListFragment", a -> a.showHelp());
        screen(screens, "setFieldValid", "CheckoutSettingsFragment", a -> a.setFieldValid("1", false));
        screen(screens, "showCompleted", "ResetPasswordFragment", a -> a.showCompleted());
        // The View argument is built from the activity passed to the lambda, because no activity
        // exists when the map is filled.
        screen(screens, "openAppWorld", "ThemeWorldFragment", a -> a.openAppWorld(new ApplicationWorldDisplayItem().setTitle("Holz").setDescription("Befestigen in Holz")
                .setImageUrl("https://www.company.example/media/appworlds/holz_800px.jpg").setAppWorldID("12"), new View(a)));
        screen(screens, "setTextFlag", "ReceiptPaymentResultFragment", a -> a.setTextFlag("1", false));
        screen(screens, "showOffline", "OrderHistoryFragment", a -> a.showOffline());
        screen(screens, "showImage", "LoginFragment", a -> a.showImage("1"));
        screen(screens, "showNext", "NextFragment", a -> a.showNext());
        screen(screens, "showChoices", "ShippingAddressDetailFragment", a -> a.showChoices("1", new ArrayList<>()));
        screen(screens, "showTextPair", "DeliveryFragment", a -> a.showTextPair("DEFAULT", "max.mustermann@example.com"));
        screen(screens, "showDeepLink", "QuotationDetailFragment", a -> a.showDeepLink("1"));
        screen(screens, "hideSoftInput", "ApplicationWorldFragment", a -> a.hideSoftInput());
        screen(screens, "reload", "NoiseMeterFragment", a -> a.reload());
        screen(screens, "showCheckout", "ShippingAddressMigrationFragment", a -> a.showCheckout());
        screen(screens, "showStyledText", "WebViewFragment", a -> a.showStyledText("1", false, false, false, 0));
        screen(screens, "showThreeLines", "OrderHistoryDetailFragment", a -> a.showThreeLines("1", "1", "1"));
        screen(screens, "showEmpty", "WebViewFragment", a -> a.showEmpty());
        screen(screens, "hideEmpty", "LoginTypeFragment", a -> a.hideEmpty());
        screen(screens, "notifyChanged", "ChatFragment2", a -> a.notifyChanged());
        screen(screens, "setSwipeEnabled", "LoyaltyInfoFragment", a -> a.setSwipeEnabled(false));
        screen(screens, "showNameAndCode", "SearchResultsFragment", a -> a.showNameAndCode("1", "1"));
        screen(screens, "showCode", "OrderSuccessFragment", a -> a.showCode("1"));
        screen(screens, "showRating", "RatingFragment", a -> a.showRating());
        screen(screens, "showFilterPair", "OrderDocumentFragment", a -> a.showFilterPair("1", "1"));
        // Both arguments are JSON text. The first maps a key to a list of number and stock
        // entries; the second holds price and delivery timing fields, all set to zero.
        screen(screens, "showRatingPair", "SameDayCombinationFragment", a -> a.showRatingPair("{\"1\":[{\"number\":\"1\",\"stock\":1}]}", "{\"price\":0.0,\"lastOrderTime\":0,\"deliveryFrom\":0,\"deliveryTo\":0}"));
        screen(screens, "showRatingText", "AddProductToSubscriptionFragment", a -> a.showRatingText("1"));
        // The config, the login and the branches come from the stand-in server (stubs/server/run.sh start).
        AppStart.startLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The DAO wraps a DatabaseHelper obtained from getInstance with the application and a
        // CartUpdateTimestamp over the preference store from PreferenceStoreFactory.
        BranchDao branches = new BranchDao(DatabaseHelper.getInstance(app, new CartUpdateTimestamp(PreferenceStoreFactory.create(() -> app).get())));
        // AppStart.until gets a label and a condition; the condition turns true once
        // getBranch("0101") returns a non-null branch.
        AppStart.until("the branches", () -> branches.getBranch("0101") != null);
        // Failures are collected rather than asserted inside the loop, so one failing screen does
        // not hide the screens after it.
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, Consumer<MainActivity>> screen : screens.entrySet()) {
            // Example: for the key "showTabAt SettingsFragment", indexOf finds the space at 9, so
            // substring(10) yields SettingsFragment. A key with no space would give -1 + 1 = 0,
            // which is the whole key.
            String expected = screen.getKey().substring(screen.getKey().indexOf(' ') + 1);
            try {
                List<String> shown = open(screen.getValue());
                // Entries in shown are simple class names, with " without view" appended when a
                // fragment has no view. A fragment that exists but never created its view
                // therefore does not match, and the whole list is reported.
                if (!shown.contains(expected)) failures.add(screen.getKey() + ": " + shown);
            } catch (Throwable t) {
                // Throwable is caught so that errors as well as exceptions from one screen are
                // recorded and the loop continues.
                StringWriter trace = new StringWriter();
                // The full stack trace goes into the failure text, so the final assertion shows
                // where each screen failed.
                t.printStackTrace(new PrintWriter(trace));
                failures.add(screen.getKey() + ": " + trace);
            }
        }
        // Comparing against an empty list makes a failing assertion print every collected entry at
        // once.
        assertEquals(new ArrayList<String>(), failures);
    }

    /**
     * Builds the key as the method name, one space and the fragment's simple name; the loop splits
     * it back at the first space.
     */
    private static void screen(Map<String, Consumer<MainActivity>> screens, String call, String fragment,
            Consumer<MainActivity> navigation) {
        screens.put(call + " " + fragment, navigation);
    }

    private static List<String> open(Consumer<MainActivity> navigation) {
        // A new activity for each call keeps one screen's navigation state from reaching the next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during setup run before the start queue is cleared.
        ShadowLooper.idleMainLooper();
        // Discards activities started during setup, so getNextStartedActivity afterwards returns
        // only one started by the navigation call.
        shadowOf(main).clearNextStartedActivities();
        navigation.accept(main);
        // Runs work the navigation call posted, such as pending fragment transactions, before
        // looking for a started activity.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(main).getNextStartedActivity();
        FragmentActivity host = main;
        // Only a FullscreenActivity is followed, and it is built from the captured intent so its
        // fragments are listed instead. Any other started activity is ignored, and the main
        // activity's fragments are listed.
        if (started != null && FullscreenActivity.class.getName().equals(started.getComponent().getClassName())) {
            host = Robolectric.buildActivity(FullscreenActivity.class, started).setup().get();
        }
        // Idled again so that fragments added by a newly built FullscreenActivity are in place
        // before listing.
        ShadowLooper.idleMainLooper();
        List<String> shown = new ArrayList<>();
        // getFragments returns every fragment added to the host's support manager, not only the
        // one in a particular container, so an expected fragment counts wherever it was added.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            View view = f.getView();
            shown.add(view == null ? f.getClass().getSimpleName() + " without view" : f.getClass().getSimpleName());
        }
        return shown;
    }
}
