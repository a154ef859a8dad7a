package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mypopsy.widget.FloatingSearchView;
import com.torlera.core.models.views.OrderHistoryDetailDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order history against the stand-in server: its overview and filter, an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryJobsTest {
    @After
    public void endSession() {
        AppStart.reset();
    }

    @Test
    public void anOrderOfTheHistoryShowsItsArticles() {
        FragmentActivity history = AppStart.open(AppStart.startLoggedIn(), MainActivity::showOffline);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        AppStart.until("the orders", () -> AppStart.texts(list).contains("€79.00"));

        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains("€79.00")) {
                list.getChildAt(i).performClick();
            }
        }
        AppStart.until("the order", () -> AppStart.texts(history).contains("4711000123"));
        ListView articles = history.findViewById(R.id.articleList);
        assertEquals("Pressfitting 15 mm", ((OrderHistoryDetailDisplayItem.ArticleDisplayItem) articles.getItemAtPosition(1)).getName());
    }

    @Test
    public void theProductNumberFilterKeepsTheMonthsOrdersOfTheProduct() {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity history = AppStart.open(main, MainActivity::showOffline);
        AppStart.until("the orders", () -> AppStart.texts(history).contains("€79.00"));
        FragmentActivity filter = AppStart.open(main, m -> m.findViewById(R.id.filterButton).performClick());
        ((FloatingSearchView) filter.findViewById(R.id.searchView)).setText("0700 1501");
        ((ViewGroup) filter.findViewById(R.id.dateOptionsContainer)).getChildAt(3).performClick();
        filter.findViewById(R.id.searchButton).performClick();
        AppStart.until("the filter to close", filter::isFinishing);

        AppStart.back();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        AppStart.until("the filtered orders", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(AppStart.texts(list).contains("€79.00"));
    }
}
