package com.welsaza.android.wuerth.wuerthapp.server;

import androidx.fragment.app.FragmentActivity;

import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BranchJobsTest {
    @Test
    public void explore() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        for (int i = 0; i < 60; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        FragmentActivity branches = AppStart.open(main, MainActivity::showSupportCall);
        for (int i = 0; i < 60; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("TEXTS branches " + AppStart.texts(branches));
    }
}
