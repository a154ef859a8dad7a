package com.welsaza.android.wuerth.wuerthapp.server;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order history against the stand-in server: its overview, then an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryJobsTest {
    @Test
    public void anOrderOfTheHistoryShowsItsArticles() {
        FragmentActivity history = AppStart.open(AppStart.startLoggedIn(), MainActivity::showOffline);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        AppStart.until("the orders", () -> AppStart.texts(list).contains("€79.00"));
        assertTrue(AppStart.texts(list).contains("€12.00"));

        list.getChildAt(0).performClick();
        AppStart.until("the order's articles", () -> AppStart.texts(history).contains("Pressfitting 15 mm"));
    }
}
