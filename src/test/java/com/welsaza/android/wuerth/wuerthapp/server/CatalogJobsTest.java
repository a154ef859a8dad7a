/*
 * Drives the catalogue through its screens under Robolectric and checks what the server's answers
 * make them show. Answers arrive asynchronously, so the tests poll with AppStart's until helper,
 * either directly or through waitFor, lineMenu and choose. These helpers find views by their
 * visible text and tap them. Static state outlives each test's app: AppStart and PreferenceCache
 * are reset in endSession after every test, and the finder tests clear the finder's singletons by
 * reflection before and after they run. Tests that need a download manager or a microphone opt
 * into the two shadow classes through @Config.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.byText;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.tap;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.texts;
import static com.welsaza.android.wuerth.wuerthapp.server.AppStart.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DashboardFragment;
import app.dashboard.PositionListFragment;
import app.model.DowelDatabaseHelper;
import app.model.ZenteRa;
import app.productdetail2.DocumentsBottomSheetDialogFragment;
import app.variations.FirstPresenterHolder;

import cart.CartFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torlera.core.models.views.DashboardDisplayItem;
import com.torlera.core.services.RequestExecutor;
import com.mypopsy.widget.FloatingSearchView;

import app.support.LocalizedStrings;
import app.support.PreferenceCache;
import app.support.ProductDetailState;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

import telvanor.NoiseMeterFragment;

/** The catalogue's jobs against the stand-in server (stubs/server, CatalogOps), on a tall screen that shows whole lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CatalogJobsTest {
    /**
     * Runs after every test. Clearing PreferenceCache undoes the show_new_product_detail switch
     * that some tests set, so that switch cannot reach later tests.
     */
    @After
    public void endSession() {
        AppStart.reset();
        PreferenceCache.setValues(new java.util.HashMap<>());
    }

    /** The first view with the id under the view that reacts to a click. */
    private static View clickable(View view, int id) {
        // Depth-first, in child order. A view must have both the id and a click listener to match,
        // so a view that only shares the id is passed over and its children are searched instead.
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when neither this view nor any view below it matches.
        return null;
    }

    /** Picks the spinner's option once the server's options are in it. */
    private static void choose(FragmentActivity screen, int spinnerId, String option) {
        android.widget.Spinner spinner = screen.findViewById(spinnerId);
        // The adapter and its entries come from a server answer, so the wait needs both a set
        // adapter and the option among its items. The option text also labels the wait if it times
        // out.
        until(option, () -> spinner.getAdapter() != null && position(spinner, option) >= 0);
        // The selection listener runs from the main looper, so the idle that follows is what lets
        // the app react before choose returns.
        spinner.setSelection(position(spinner, option));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Compares the String.valueOf form of each adapter item, so items that are not strings match
     * by their toString text. Returns -1 when no item matches. It reads the adapter directly, so
     * callers first wait for an adapter to be set.
     */
    private static int position(android.widget.Spinner spinner, String option) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (option.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static void waitFor(FragmentActivity screen, String... shown) {
        try {
            // Passes only when every given text is on screen at the same time. The texts joined
            // with commas label the wait, so waitFor(cart, "Holzschraube 4x40", "€12.00") is named
            // "Holzschraube 4x40, €12.00".
            until(String.join(", ", shown), () -> texts(screen).containsAll(java.util.List.of(shown)));
        } catch (AssertionError e) {
            // Rethrows with the texts that were actually on screen, so a failure shows what
            // appeared in place of the expected texts.
            throw new AssertionError(e.getMessage() + " in " + texts(screen));
        }
    }

    /** Opens the cart, types the product number into its fast entry and taps the fast entry's button. */
    private static FragmentActivity fastEntry(MainActivity main, String number) {
        FragmentActivity cart = AppStart.open(main, MainActivity::resetFilters);
        // Typing waits until the empty cart's header shows. The cart therefore starts with no
        // lines, and any line that appears later comes from this entry.
        waitFor(cart, LocalizedStrings.translate("cart_empty_header"));
        FloatingSearchView search = cart.findViewById(R.id.fastEntrySearch);
        ((TextView) search.findViewById(R.id.searchInput)).setText(number);
        // Triggers the submit menu item as a tap on it would. This returns without waiting, so
        // callers wait for the cart line themselves.
        search.getMenu().performIdentifierAction(R.id.submitItem, 0);
        return cart;
    }

    /**
     * Taps the cart line until its menu offers the option (a menu of the line as it was before the
     * cart's latest answer is closed again), then taps the option.
     */
    private static void lineMenu(FragmentActivity host, String line, String option) {
        // Each round of the wait does one of three things: accepts a menu that offers the option,
        // dismisses a menu that does not, or taps the line when it shows. A stale menu is closed
        // and the line tapped again until the cart's newer state answers.
        View cart = AppStart.find(host, CartFragment.class).requireView();
        until(option, () -> {
            Dialog menu = menu();
            if (menu != null && byText(menu.getWindow().getDecorView(), option) != null) {
                return true;
            } else if (menu != null) {
                menu.dismiss();
            } else if (byText(cart, line) != null) {
                tap(cart, line);
            }
            return false;
        });
        // The wait ends with the matching menu still showing, so menu() finds that same dialog
        // here.
        tap(menu().getWindow().getDecorView(), option);
    }

    /** The latest showing menu, or null. */
    private static Dialog menu() {
        // Walks every shown dialog and keeps the last one that is a MaterialDialog and still
        // showing. Later dialogs replace earlier ones, and other dialog types, such as a wait
        // dialog, are skipped.
        Dialog menu = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            menu = dialog instanceof MaterialDialog && dialog.isShowing() ? dialog : menu;
        }
        return menu;
    }

    @Test
    public void aPositionPutInTheCartFromAListLeftAtOnceCrashesNothing() throws InterruptedException {
        MainActivity main = AppStart.startLoggedIn();
        // Opens the position list with a single product position that allows adding to the cart.
        main.showSelectionList(new ArrayList<>(List.of(new DashboardDisplayItem.Position().setNumber("0700 0001")
                .setPositionType("PRODUCT").setAddToCartEnabled(true))), "TOP", "CS001", "fs", "Neu");
        RecyclerView list = (RecyclerView) AppStart.first(AppStart.find(main, PositionListFragment.class).requireView(), RecyclerView.class);
        // Rows appear only once the list has bound its data, so the button lookup below needs at
        // least one child.
        until("the position", () -> list.getChildCount() > 0);
        // Crashes are collected rather than thrown, so the assertion at the end can report every
        // one of them after the handler is put back.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Kept so the finally block can restore the thread's original handler even if a wait
        // fails.
        Thread.UncaughtExceptionHandler device = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // The count is static and keeps requests that earlier tests or the home left unanswered.
        int before = RequestExecutor.pendingRequests;
        try {
            // The first Button in the first row.
            AppStart.first(list.getChildAt(0), Button.class).performClick();
            // Back twice: the first closes the wait dialog, the second the list.
            ShadowDialog.getLatestDialog().onBackPressed();
            main.onBackPressed();
            // Only the main looper ends a request, so the add has started once one is pending.
            while (RequestExecutor.pendingRequests <= before) {
                // Polls every 5 ms until the add's request is counted as pending.
                Thread.sleep(5);
            }
            // The count falling back to its starting value means the answers of the add have been
            // handled.
            until("the add's answers", () -> RequestExecutor.pendingRequests <= before);
            // Runs whatever those answers posted to the main looper, so a crash from it happens
            // before the check.
            ShadowLooper.idleMainLooper();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(device);
        }
        // Comparing against an empty list puts any caught crashes into the failure message.
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void fastEntryPutsAProductNumberInTheCart() {
        FragmentActivity cart = fastEntry(AppStart.startLoggedIn(), "0700 0001");
        // The cart shows the price with a euro sign and a decimal point, unlike the product page's
        // "12,00".
        waitFor(cart, "Holzschraube 4x40", "€12.00");
    }

    @Test
    public void favoritesTakeACartLineListItAndLetItGo() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity cart = fastEntry(main, "0700 0001");
        // The line's menu offers the add option only while the product is not a favorite.
        lineMenu(cart, "Holzschraube 4x40", LocalizedStrings.translate("cart_add_favorite"));
        waitFor(cart, LocalizedStrings.translate("cart_add_favorite_success"));
        // MainActivity::showLogout leads to the favorites list here, as the texts awaited next
        // show.
        AppStart.open(main, MainActivity::showLogout);
        waitFor(main, "Holzschraube 4x40", AppStart.text("favorites_product_number", "0700 0001"));
        // The empty-list hint must be gone while the favorite is listed.
        assertFalse(texts(main).contains(LocalizedStrings.translate("STR_Favorites_No_Items_Hint")));
        // The cart knows the line as a favorite now (its menu offers the removal).
        cart = AppStart.open(main, MainActivity::resetFilters);
        lineMenu(cart, "Holzschraube 4x40", LocalizedStrings.translate("cart_remove_favorite"));
        waitFor(cart, LocalizedStrings.translate("cart_remove_favorite_success"));
        AppStart.open(main, MainActivity::showLogout);
        // The hint coming back means the favorites list is empty again after the removal.
        waitFor(main, LocalizedStrings.translate("STR_Favorites_No_Items_Hint"));
    }

    @Test
    public void homeShowsTheLastBoughtAndARecommendationThatOpensItsModel() {
        MainActivity main = AppStart.startLoggedIn();
        // The home's tiles are the first RecyclerView in the dashboard's view.
        RecyclerView home = (RecyclerView) AppStart.first(AppStart.find(main, DashboardFragment.class).requireView(), RecyclerView.class);
        // Scrolled down to the last tiles as they come in; the offers slider shows its price.
        until("the offers, the last bought and the recommendations", () -> {
            // Each round scrolls to the last item, so tiles added late are laid out too. With no
            // adapter or no items the target is 0: a count of 0 gives max(0, -1) = 0.
            home.scrollToPosition(home.getAdapter() == null ? 0 : Math.max(0, home.getAdapter().getItemCount() - 1));
            return texts(home).containsAll(java.util.List.of("3,95 Stk", "Zuletzt gekauft", "Holzschraube 4x40", "Pressfitting 15 mm",
                    "Empfehlungen fuer Sie", "Spanplattenschraube"));
        });
        tap(home, "Spanplattenschraube");
        // A versions count of 1 shows that the recommendation opened its model's page.
        waitFor(main, "Spanplattenschraube 4x30", AppStart.text("productdetail_versions_count", 1));
    }

    @Test
    public void homesLoginTileOpensTheLoginAndItsBannerItsCategory() {
        // Started without a login, so the home shows the login tile.
        MainActivity main = AppStart.start();
        RecyclerView home = (RecyclerView) AppStart.first(AppStart.find(main, DashboardFragment.class).requireView(), RecyclerView.class);
        until("the login tile and the banner", () -> texts(home).containsAll(java.util.List.of("Jetzt anmelden", "Neu im Sortiment")));
        // Clears the activities started so far, so the next peek sees only what the tap starts.
        shadowOf(main).clearNextStartedActivities();
        tap(home, "Jetzt anmelden");
        // Peeking leaves the intent in place. The check passes only when the started activity
        // hosts LoginTypeFragment through its fragment-class extra.
        until("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null && app.login.fragments.LoginTypeFragment.class.equals(
                shadowOf(main).peekNextStartedActivity().getSerializableExtra(com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity.EXTRA_FRAGMENT_CLASS)));
        tap(home, "Neu im Sortiment");
        // The banner's category: its subcategories.
        waitFor(main, "Schrauben", "Duebel");
    }

    /** The finder keeps its tree, filter and database in static fields, which outlive the app of a test. */
    private static void forgetFinder() throws ReflectiveOperationException {
        // Nulls the static field named instance of each class through reflection. If a class has
        // no such field, getDeclaredField throws, and so does the calling test.
        for (Class<?> type : new Class<?>[] {ZenteRa.class, DowelDatabaseHelper.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Starts the app on the finder and taps through the given steps of it, each once it shows. */
    private static MainActivity openTheFinderAt(String... steps) {
        // Starts without a login. MainActivity::hideProgress is the step that opens the finder.
        MainActivity main = AppStart.start();
        AppStart.open(main, MainActivity::hideProgress);
        for (String step : steps) {
            // Each step is awaited before its tap, so a step that never shows fails with the
            // screen's texts.
            waitFor(main, step);
            tap(main.getWindow().getDecorView(), step);
        }
        return main;
    }

    @Test
    public void dowelFinderNarrowsTheDowelsToTheSubstrate() throws ReflectiveOperationException {
        // Cleared both before the run and in finally, so neither an earlier test's finder nor this
        // test's finder reaches the next run.
        forgetFinder();
        try {
            // The last step taps the result count to open the results.
            MainActivity main = openTheFinderAt("Application", "Substrate", "Substrate 1", "2 results");
            waitFor(main, "Ankerbolzen");
            // A dowel outside the picked substrate must not be listed.
            assertFalse(texts(main).contains("Nylonduebel"));
        } finally {
            forgetFinder();
        }
    }

    /** A typed component thickness moves the slider to its position: with the data's minimum 10, 20 is position 11. */
    @Test
    public void dowelFinderMovesTheSliderToATypedThickness() throws ReflectiveOperationException {
        forgetFinder();
        try {
            MainActivity main = openTheFinderAt("Component", "Component thickness");
            // The input exists only once the thickness step has opened.
            until("the thickness input", () -> main.findViewById(R.id.view_edittext) != null);
            // The id belongs to the clearable control, whose inner EditText takes the typed text.
            android.widget.EditText input = ((com.welsaza.android.wuerth.common.controls.WuerthClearableEditText)
                    main.findViewById(R.id.view_edittext)).getEditTextView();
            input.setText("20");
            // Only an ACTION_DOWN Enter key is sent, so the slider must move on that key event
            // alone.
            input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            assertEquals(11, ((android.widget.SeekBar) main.findViewById(R.id.view_seek_bar)).getProgress());
        } finally {
            forgetFinder();
        }
    }

    @Test
    public void categoryTabLeadsThroughSubcategoriesToAModelsVariations() {
        MainActivity main = AppStart.startLoggedIn();
        // setChecks(false, false) leads to the category tab.
        AppStart.open(main, screen -> screen.setChecks(false, false));
        waitFor(main, "Befestigung", "Installation");
        tap(main.getWindow().getDecorView(), "Befestigung");
        waitFor(main, "Schrauben", "Duebel");
        tap(main.getWindow().getDecorView(), "Schrauben");
        waitFor(main, "Holzschraube Senkkopf", "Spanplattenschraube");
        tap(main.getWindow().getDecorView(), "Holzschraube Senkkopf");
        // The model page counts three versions for this model.
        waitFor(main, "Holzschraube 4x40", AppStart.text("productdetail_versions_count", 3));
    }

    @Test
    public void aModelsPageLoadsWhenTheScreenStartsAgainWhileLoading() {
        MainActivity main = AppStart.startLoggedIn();
        // Hosts the model page for category M-111 in its own FullscreenActivity. The fragment's
        // arguments are taken from newInstance, so the page gets the same arguments as when the
        // app opens it.
        Intent model = new Intent(main, FullscreenActivity.class)
                .putExtra(FullscreenActivity.EXTRA_FRAGMENT_CLASS, FirstPresenterHolder.class)
                .putExtra(FullscreenActivity.EXTRA_FRAGMENT_ARGS, FirstPresenterHolder.newInstance(ProductDetailState.ofCategory("M-111")).getArguments());
        ActivityController<FullscreenActivity> host = Robolectric.buildActivity(FullscreenActivity.class, model);
        // No step before visible() runs the main looper, so the screen stops before the answer reaches it.
        host.create().start().resume().pause().stop().restart().resume().visible();
        // The page still has to show the model once its answer arrives after the restart.
        waitFor(host.get(), "Holzschraube 4x40", AppStart.text("productdetail_versions_count", 3));
    }

    @Test
    public void theNewProductPageOfAModelShowsTheModelsData() {
        MainActivity main = AppStart.startLoggedIn();
        // The remote config's switch (no stand-in values) turns on the new product page.
        PreferenceCache.setValues(new java.util.HashMap<>(java.util.Map.of("show_new_product_detail", true)));
        AppStart.open(main, screen -> screen.setChecks(false, false));
        // Each step is awaited before its tap, since each list comes from its own answer.
        for (String step : new String[] {"Befestigung", "Schrauben", "Holzschraube Senkkopf"}) {
            waitFor(main, step);
            tap(main.getWindow().getDecorView(), step);
        }
        // The model's head: its name and selling point, from the essential model data.
        waitFor(main, "Holzschraube Senkkopf", "Schnell eindrehen ohne Vorbohren");
    }

    @Test
    public void theNewProductPageOfAProductShowsThePropertiesItsModelsProductsShareAndItsRecommendationsHeading() {
        MainActivity main = AppStart.startLoggedIn();
        PreferenceCache.setValues(new java.util.HashMap<>(java.util.Map.of("show_new_product_detail", true)));
        // showDocument with a product number opens that product's page.
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0700 0101")));
        // The model's only product: each of its attributes is a property of the model.
        waitFor(main, "Spanplattenschraube 4x30", LocalizedStrings.translate("category_product_properties_lowercase"),
                "Durchmesser", "4 mm", "Laenge", "30 mm");
        // The recommendation slider of the models near it is headed by its text.
        waitFor(main, "Goes well with it");
    }

    @Test
    public void searchSuggestsResultsAndFiltersNarrowThem() {
        MainActivity main = AppStart.startLoggedIn();
        // showTitleAndText(null, null) returns the search screen.
        FragmentActivity search = AppStart.open(main, screen -> screen.showTitleAndText(null, null));
        ((TextView) search.findViewById(R.id.searchEditText)).setText("schraube");
        // Typing alone brings suggestions, and they name products.
        waitFor(search, "Holzschraube 4x40", "Spanplattenschraube 4x30");
        search.findViewById(R.id.searchButton).performClick();
        // The search button brings results that name models rather than products.
        waitFor(search, "Holzschraube Senkkopf", "Spanplattenschraube");
        // The filter screen is opened by the filter button on the results.
        FragmentActivity filters = AppStart.open(main, screen -> screen.findViewById(R.id.filterButton).performClick());
        waitFor(filters, "Laenge", "30 mm");
        tap(filters.getWindow().getDecorView(), "30 mm");
        // The title button is clicked after the value is tapped, and back then returns to the
        // results.
        filters.findViewById(R.id.titleButton).performClick();
        AppStart.back();
        // The removal is awaited first, then the remaining model. A list that is empty while it
        // reloads would pass the first wait but not the second.
        until("the narrowed results", () -> !texts(main).contains("Holzschraube Senkkopf"));
        waitFor(main, "Spanplattenschraube");
    }

    @Test
    public void searchForAnUnknownTextShowsNothingFound() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity search = AppStart.open(main, screen -> screen.showTitleAndText(null, null));
        ((TextView) search.findViewById(R.id.searchEditText)).setText("xyzzy");
        // An unknown text shows the nothing-found heading rather than an empty list.
        waitFor(search, LocalizedStrings.translate("search_nothing_found_heading"));
    }

    @Test
    public void productDetailShowsPriceLinksAndAddsToTheCart() {
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        // Besides name and price, the page shows linked products: a dowel and another screw
        // length.
        waitFor(main, "Holzschraube 4x40", "12,00", "Duebel 8x40", "Holzschraube 4x50");
        tap(main.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_addToCart"));
        // showTitle("1") opens the screen where the added product is awaited.
        AppStart.open(main, screen -> screen.showTitle("1"));
        waitFor(main, "Holzschraube 4x40");
    }

    @Test
    public void productDetailShowsWhetherTheProductIsInStock() {
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0700 0003")));
        // Product 0700 0003 comes with an availability that shows as not available.
        waitFor(main, "Holzschraube 5x50", LocalizedStrings.translate("productdetail_availability_notAvailable"));
    }

    @Test
    public void productDetailOfAnUnknownOrNoLongerSoldNumberSaysSo() {
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0700 9999")));
        // An unknown number and one that is no longer sold lead to different messages.
        waitFor(main, LocalizedStrings.translate("STR_WuerthProduct_Not_Found_Text"));
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0700 2099")));
        waitFor(main, LocalizedStrings.translate("STR_ProductView_Stock_Unavailable"));
    }

    @Test
    public void productDetailListsTheProductsDocuments() {
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        waitFor(main, "Holzschraube 4x40", LocalizedStrings.translate("productdetail_tab_documents"));
        tap(main.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_tab_documents"));
        // The sheet fragment and then its dialog appear after the tap, so each is checked for null
        // before its texts are read.
        until("the documents", () -> {
            DocumentsBottomSheetDialogFragment documents = AppStart.find(main, DocumentsBottomSheetDialogFragment.class);
            return documents != null && documents.getDialog() != null
                    && texts(documents.getDialog().getWindow().getDecorView()).containsAll(java.util.List.of("Datenblatt", "Datenblatt 1"));
        });
    }

    @Test
    public void productDetailListsTheProductsDocumentsWhenTheirSheetStartsAgainWhileLoading() {
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        waitFor(main, "Holzschraube 4x40", LocalizedStrings.translate("productdetail_tab_documents"));
        tap(main.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_tab_documents"));
        // The sheet opens and the app is left with no run of the main looper, so before the answer reaches the sheet.
        AppStart.find(main, app.productdetail2.ProductDetailFragment.class).getChildFragmentManager().executePendingTransactions();
        // Kept before leaving, so the check below reads this same sheet instance after the
        // restart.
        DocumentsBottomSheetDialogFragment documents = AppStart.find(main, DocumentsBottomSheetDialogFragment.class);
        AppStart.leave();
        AppStart.back();
        // The sheet that was stopped and restarted must still get its documents.
        until("the documents", () -> texts(documents.getDialog().getWindow().getDecorView()).containsAll(java.util.List.of("Datenblatt", "Datenblatt 1")));
    }

    /**
     * The platform's download manager, whose Robolectric cursor lacks the media type and whose
     * downloads leave no file: each queued request answers with its status, the media type its file
     * name gives, and its destination as the downloaded file.
     */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            // The queued requests as the parent shadow reports them.
            Cursor queued = super.query(query);
            // Only the id, status and media type columns are filled, so a caller reading any other
            // column of this cursor finds none.
            MatrixCursor answer = new MatrixCursor(new String[] {
                    DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_MEDIA_TYPE});
            while (queued.moveToNext()) {
                // The media type is guessed from the local file name. A name ending in .pdf gives
                // application/pdf, which the download test then expects on the opening intent.
                answer.addRow(new Object[] {queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)),
                        queued.getInt(queued.getColumnIndex(DownloadManager.COLUMN_STATUS)),
                        URLConnection.guessContentTypeFromName(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)))});
            }
            // The parent's cursor is closed once its rows are copied. Callers get the new cursor,
            // which they close themselves.
            queued.close();
            return answer;
        }

        @Implementation
        protected Uri getUriForDownloadedFile(long id) {
            ShadowDownloadManager.ShadowRequest request = Shadow.extract(getRequest(id));
            // Gives the destination only for a successful request and null otherwise, so a
            // download still pending or failed has no file.
            return request.getStatus() == DownloadManager.STATUS_SUCCESSFUL ? request.getDestination() : null;
        }
    }

    /** Opens the screw's documents from its product page, taps its data sheet and returns the queued download's id. */
    private static long queueTheDataSheet(Application app, MainActivity main) {
        // The storage permission is granted before the tap that queues the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart.open(main, screen -> screen.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        waitFor(main, "Holzschraube 4x40", LocalizedStrings.translate("productdetail_tab_documents"));
        tap(main.getWindow().getDecorView(), LocalizedStrings.translate("productdetail_tab_documents"));
        // One-element array, because the lambda can only capture effectively final locals but must
        // hand the sheet's view out.
        View[] sheet = new View[1];
        until("the documents", () -> {
            DocumentsBottomSheetDialogFragment documents = AppStart.find(main, DocumentsBottomSheetDialogFragment.class);
            sheet[0] = documents == null || documents.getDialog() == null ? null : documents.getDialog().getWindow().getDecorView();
            return sheet[0] != null && texts(sheet[0]).contains("Datenblatt 1");
        });
        tap(sheet[0], "Datenblatt 1");

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request: the data sheet's.
        until("the queued download", () -> shadowOf(manager).getRequestCount() == 1);
        // With the Downloads shadow in place, this query goes through Downloads.query, whose
        // cursor carries the id column read here.
        Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        queued.close();
        return id;
    }

    @Test
    @Config(shadows = Downloads.class)
    public void aProductsDocumentIsDownloadedAndOpened() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AppStart.startLoggedIn();
        long id = queueTheDataSheet(app, main);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request goes to the address of the data sheet's file.
        assertEquals("https://media.shop.example/docs/0700_0001_datenblatt.pdf",
                shadowOf(downloads.getRequest(id)).getUri().toString());
        // Marked successful before the completion broadcast, so getUriForDownloadedFile returns
        // the destination.
        shadowOf(downloads.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));

        Intent[] opened = new Intent[1];
        until("the opened document", () -> {
            // getNextStartedActivity removes each intent it returns. Intents that do not view a
            // document are skipped, and polling goes on.
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                opened[0] = started;
            }
            return opened[0] != null;
        });
        // The type comes from the media type the shadow's query guesses from the file name.
        assertEquals("application/pdf", opened[0].getType());
        // The opened file's name is the document's title with an underscore and the .pdf ending.
        assertEquals("Datenblatt_1.pdf", opened[0].getData().getLastPathSegment());
    }

    /** A document download the user cancels is dropped by the download manager, whose completion then leaves the page as it is. */
    @Test
    @Config(shadows = Downloads.class)
    public void aCancelledDocumentDownloadLeavesTheProductPage() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AppStart.startLoggedIn();
        long id = queueTheDataSheet(app, main);
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // After remove, the completion broadcast below carries an id the manager no longer has.
        manager.remove(id);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Lets the app handle the broadcast before the page is checked.
        ShadowLooper.idleMainLooper();
        waitFor(main, "Holzschraube 4x40");
    }

    @Test
    public void noiseMeterListsTheEarProtection() {
        MainActivity main = AppStart.startLoggedIn();
        // MainActivity::reload opens the noise meter.
        AppStart.open(main, MainActivity::reload);
        // The product list is opened without measuring.
        tap(main.getWindow().getDecorView(), LocalizedStrings.translate("applications_telvanor_products"));
        waitFor(main, "Kapselgehoerschutz Komfort", "Gehoerschutzstoepsel Kordel");
    }

    /** A loud room: the microphone's peak amplitude, 20000 of 32767, which the meter reads as 84 dB. */
    @Implements(MediaRecorder.class)
    public static class LoudRoom extends ShadowMediaRecorder {
        @Implementation
        protected int getMaxAmplitude() {
            // The same peak on every call, so each reading during the measurement gives one level.
            return 20000;
        }
    }

    @Test
    @Config(shadows = LoudRoom.class)
    public void noiseMeterMeasuresALevelAndListsItsEarProtection() {
        // Recording needs the microphone permission before measuring starts.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, MainActivity::reload);
        // The second button starts measuring.
        AppStart.find(main, NoiseMeterFragment.class).requireView().findViewById(R.id.secondButton).performClick();
        // About seven seconds of measuring; the list opens a second after it.
        until("the level's ear protection", () -> {
            // Each round moves the main looper's clock one second ahead, so the measurement's
            // timed steps run without real waiting.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return texts(main).containsAll(java.util.List.of("Gehoerschutzstoepsel Schaum", "Gehoerschutzstoepsel Einweg"));
        });
        // A product listed at other levels must be missing at this level.
        assertFalse(texts(main).contains("Kapselgehoerschutz Komfort"));
    }

    /** A level of 101 dB at a company other than 1401 (the meter opens the list with its level) lists the five ear protection products of that level. */
    @Test
    public void aHighLevelAtAnotherCompanyListsItsEarProtection() {
        MainActivity main = AppStart.start();
        // The company code is stored before the list is built, so the list reads it.
        new app.ui.SharedPrefsStore(main).put("preferences_company_code", "1543");
        // Builds the list for a level of 101, with no measuring.
        main.addFragment(new telvanor.ProductListFragmentBuilder().withDbValue(101).build());
        waitFor(main, "Kapselgehoerschutz Profi", "Kapselgehoerschutz Extrem");
    }

    /** Back within the second between a loud result and its list closes the meter, and no list opens after it. */
    @Test
    @Config(shadows = LoudRoom.class)
    public void leavingTheNoiseMeterBeforeItsListOpensLeavesTheScreen() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, MainActivity::reload);
        View start = AppStart.find(main, NoiseMeterFragment.class).requireView().findViewById(R.id.secondButton);
        start.performClick();
        // The start button is enabled again once a level has been measured. Back then falls inside
        // the second before the list opens.
        until("the measured level", start::isEnabled);
        main.onBackPressed();
        // Two seconds of looper time, more than the delay before the list would open.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(texts(main).contains("Gehoerschutzstoepsel Schaum"));
    }

    @Test
    public void glueFinderNarrowsTheMaterialsToTheGlues() {
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, MainActivity::hideKeyboard);
        // Each group spinner is picked before its material spinner, because a group's materials
        // arrive only after the group is chosen: formSpinner3 before formSpinner1, and
        // formSpinner4 before formSpinner2.
        choose(main, R.id.formSpinner3, "Metall");
        choose(main, R.id.formSpinner1, "Stahl");
        choose(main, R.id.formSpinner4, "Kunststoff");
        choose(main, R.id.formSpinner2, "PVC");
        // The button is enabled once the result count for the four picks has come.
        until("the result count", () -> main.findViewById(R.id.formButton).isEnabled());
        main.findViewById(R.id.formButton).performClick();
        waitFor(main, "Klebstoff Multi");
        assertFalse(texts(main).contains("Sekundenkleber"));
    }

    /** Back while a material group's materials load: their answer no longer reaches the finder that was left. */
    @Test
    public void leavingTheGlueFinderBeforeItsMaterialsComeDropsTheirAnswer() {
        MainActivity main = AppStart.startLoggedIn();
        AppStart.open(main, MainActivity::hideKeyboard);
        android.widget.Spinner groups = main.findViewById(R.id.formSpinner3);
        android.widget.Spinner materials = main.findViewById(R.id.formSpinner1);
        until("Metall", () -> position(groups, "Metall") >= 0);
        // The group is picked as its spinner reports a pick, and back comes before the main looper runs again.
        groups.getOnItemSelectedListener().onItemSelected(groups, null, position(groups, "Metall"), 0);
        main.onBackPressed();
        // Gives the answer three seconds of wall-clock time. The wait ends early only if materials
        // do arrive.
        long end = System.currentTimeMillis() + 3000;
        until("the materials' answer", () -> materials.getAdapter().getCount() > 1 || System.currentTimeMillis() > end);
        // One entry, the count before any materials came, so the answer did not reach the spinner.
        assertEquals(1, materials.getAdapter().getCount());
    }

    @Test
    public void applicationWorldsOpenTheirThemeWorlds() {
        MainActivity main = AppStart.startLoggedIn();
        // MainActivity::hideSoftInput opens the application worlds.
        AppStart.open(main, MainActivity::hideSoftInput);
        waitFor(main, "Holz");
        tap(main.getWindow().getDecorView(), "Holz");
        waitFor(main, "Schrauben fuer Holz", "Holzschraube Senkkopf", "Duebel Nylon");
        // A product from another world must not be listed.
        assertFalse(texts(main).contains("Pressfitting Kupfer"));
    }

    @Test
    public void wiperFinderNarrowsToTheBlades() {
        MainActivity main = AppStart.startLoggedIn();
        // MainActivity::showNext opens the wiper finder. Make, model, years and body are then
        // picked in that order, each once it shows.
        AppStart.open(main, MainActivity::showNext);
        waitFor(main, "Audi", "VW");
        tap(main.getWindow().getDecorView(), "Audi");
        waitFor(main, "A4", "A6");
        tap(main.getWindow().getDecorView(), "A4");
        waitFor(main, "2015-2019");
        tap(main.getWindow().getDecorView(), "2015-2019");
        waitFor(main, "Limousine");
        tap(main.getWindow().getDecorView(), "Limousine");
        waitFor(main, "Wischblatt 600 mm", "Wischblatt 475 mm");
        // A rear blade must not be among the results for this car.
        assertFalse(texts(main).contains("Heckwischblatt 350 mm"));
    }
}
