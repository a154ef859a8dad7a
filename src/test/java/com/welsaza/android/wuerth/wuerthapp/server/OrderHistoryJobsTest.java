/*
 * Drives the order history through MainActivity with a logged-in session, waiting on
 * AppStart.until for screen texts instead of fixed delays. One test opens an order and reads its
 * article list. One sets a product number and a date option in the separate filter activity and
 * expects a single order back. One switches every supported company's config to the extended
 * history, so an order leads to its documents screen and from there into the cart. The last test
 * restores the flag in a finally block because the saved config is shared with later tests.
 */
package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SharedPrefsStore;

import com.mypopsy.widget.FloatingSearchView;
import com.torlera.core.models.services.ConfigResponse;
import com.torlera.core.models.views.OrderHistoryDetailDisplayItem;
import com.torlera.core.services.ConfigServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order history against the stand-in server: its overview and filter, an order's detail, a reorder. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryJobsTest {
    @After
    public void endSession() {
        // JUnit runs this after every test, passed or failed, so each test begins again from
        // AppStart.startLoggedIn.
        AppStart.reset();
    }

    @Test
    public void anOrderOfTheHistoryShowsItsArticles() {
        FragmentActivity history = AppStart.open(AppStart.startLoggedIn(), MainActivity::showOffline);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // The list fills after the screen opens; waiting for the €79.00 total ensures the row
        // exists before row looks it up.
        AppStart.until("the orders", () -> AppStart.texts(list).contains("€79.00"));

        // row returns the entry showing that text; clicking it opens the order, recognised below
        // by its number.
        AppStart.row(list, "€79.00").performClick();
        AppStart.until("the order", () -> AppStart.texts(history).contains("4711000123"));
        ListView articles = history.findViewById(R.id.articleList);
        // The adapter item at index 1 is cast to ArticleDisplayItem; another item type there fails
        // with a ClassCastException, not an assertion error.
        assertEquals("Pressfitting 15 mm", ((OrderHistoryDetailDisplayItem.ArticleDisplayItem) articles.getItemAtPosition(1)).getName());
    }

    @Test
    public void theProductNumberFilterKeepsTheMonthsOrdersOfTheProduct() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity history = AppStart.open(main, MainActivity::showOffline);
        AppStart.until("the orders", () -> AppStart.texts(history).contains("€79.00"));
        // The filter opens as its own activity from main's filter button, leaving the history
        // activity underneath to be read after back.
        FragmentActivity filter = AppStart.open(main, m -> m.findViewById(R.id.filterButton).performClick());
        ((FloatingSearchView) filter.findViewById(R.id.searchView)).setText("0700 1501");
        ((ViewGroup) filter.findViewById(R.id.dateOptionsContainer)).getChildAt(3).performClick();
        // Child 3 of the date options was picked above; searching finishes the filter activity, so
        // isFinishing is the signal to return.
        filter.findViewById(R.id.searchButton).performClick();
        AppStart.until("the filter to close", filter::isFinishing);

        AppStart.back();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Exactly one order must remain for that product number and date option, and it must be
        // the €79.00 one.
        AppStart.until("the filtered orders", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(AppStart.texts(list).contains("€79.00"));
    }

    @Test
    public void anOrderGoesIntoTheCartAgain() {
        MainActivity main = AppStart.startLoggedIn();
        // A company whose config has the extended history: an order opens its documents screen,
        // whose cart button orders it again. The config service keeps the company in a static
        // field, which the last save clears.
        ConfigServiceImpl configs = new ConfigServiceImpl(null, new SharedPrefsStore(RuntimeEnvironment.getApplication()), null, null);
        ConfigResponse config = configs.getConfig();
        // Every supported company gets the flag, since nothing here picks which company is
        // current.
        config.getSupportedCompanies().forEach(company -> company.setOrderHistoryExtended(true));
        configs.saveConfig(config);
        // The finally block resets the flag even when a wait or assertion fails, because the saved
        // config outlives this test.
        try {
            FragmentActivity history = AppStart.open(main, MainActivity::showOffline);
            RecyclerView list = history.findViewById(R.id.recyclerView);
            AppStart.until("the orders", () -> AppStart.texts(list).contains("€79.00"));
            AppStart.row(list, "€79.00").performClick();
            FragmentActivity documents = DocumentsJobsTest.follow(history);
            // The download button is checked for existence before visibility, since findViewById
            // returns null until the documents view is built.
            AppStart.until("the order's documents", () -> documents.findViewById(R.id.downloadButton) != null
                    && documents.findViewById(R.id.downloadButton).getVisibility() == View.VISIBLE);
            documents.findViewById(R.id.downloadButton).performClick();
            // Adding the order shows a ProgressDialog; its closing is taken as the end of the add.
            ProgressDialog adding = AppStart.dialog(ProgressDialog.class);
            AppStart.until("the order in the cart", () -> !adding.isShowing());

            // AppStart.back's result is handed to CartJobsTest.cart, which opens the cart from
            // there.
            FragmentActivity cart = CartJobsTest.cart(AppStart.back());
            AppStart.until("the order's line", () -> AppStart.texts(cart).contains("Pressfitting 15 mm"));
        } finally {
            config.getSupportedCompanies().forEach(company -> company.setOrderHistoryExtended(false));
            configs.saveConfig(config);
        }
    }
}
