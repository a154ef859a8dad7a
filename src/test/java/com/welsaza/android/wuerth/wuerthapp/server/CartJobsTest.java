package com.welsaza.android.wuerth.wuerthapp.server;

import androidx.fragment.app.FragmentActivity;

import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    @Test
    public void explore() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        FragmentActivity cart = AppStart.open(main, a -> a.showTitle("1"));
        for (int i = 0; i < 60; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("CART TEXTS " + AppStart.texts(cart));
        FragmentActivity detail = AppStart.open(AppStart.back(), a -> a.showDocument(app.support.ProductDetailState.ofProductNumber("0700 0001")));
        for (int i = 0; i < 60; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("DETAIL TEXTS " + AppStart.texts(detail));
    }
}
