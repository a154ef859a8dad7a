package com.welsaza.android.wuerth.wuerthapp.server;

import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    @Test
    public void explore() throws Exception {
        MainActivity main = AppStart.startLoggedIn();
        for (int i = 0; i < 100; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        System.out.println("TEXTS after " + AppStart.texts(main));
    }
}
