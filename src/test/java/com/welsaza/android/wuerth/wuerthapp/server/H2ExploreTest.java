package com.welsaza.android.wuerth.wuerthapp.server;

import androidx.fragment.app.FragmentActivity;

import app.support.ProductDetailState;

import com.torlera.core.models.views.ApplicationWorldDisplayItem;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class H2ExploreTest {
    private static void settle() {
        for (int i = 0; i < 60; i++) { ShadowLooper.idleMainLooper(); try { Thread.sleep(50); } catch (InterruptedException e) { } }
    }

    private static void show(MainActivity main, String name, Consumer<MainActivity> nav) {
        try {
            FragmentActivity a = AppStart.open(main, nav);
            settle();
            System.out.println("H2 " + name + " " + a.getClass().getSimpleName() + " " + AppStart.texts(a));
            if (a != main) AppStart.back();
        } catch (Throwable t) {
            System.out.println("H2 " + name + " FAILED " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void explore() {
        MainActivity main = AppStart.startLoggedIn();
        settle();
        System.out.println("H2 home " + AppStart.texts(main));
        show(main, "categorytab", m -> m.setChecks(false, false));
        show(main, "subcategory", m -> m.showAddressForm("Befestigung", "", "C-100", null));
        show(main, "search", m -> m.showTitleAndText(null, null));
        show(main, "detail", m -> m.showDocument(ProductDetailState.ofProductNumber("0700 0001")));
        show(main, "appworlds", m -> m.hideSoftInput());
        show(main, "themeworld", m -> m.openAppWorld(new ApplicationWorldDisplayItem().setTitle("Holz").setAppWorldID("12"), new android.view.View(m)));
        show(main, "favorites", m -> m.showLogout());
        show(main, "recommendations", m -> m.hideEmptyState());
        show(main, "wiper", m -> m.showNext());
        show(main, "glue", m -> m.hideKeyboard());
        show(main, "dowel", m -> m.hideProgress());
        show(main, "noise", m -> m.reload());
        show(main, "grid", m -> m.showLogin());
    }
}
