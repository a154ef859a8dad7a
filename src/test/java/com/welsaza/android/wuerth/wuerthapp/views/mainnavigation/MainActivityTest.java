package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import static org.junit.Assert.assertTrue;

import app.dashboard.DashboardFragment;
import app.ui.SharedPrefsStore;

import com.torlera.core.presenters.AppExpirationPresenter;
import com.torlera.core.presenters.AppStartPresenter;
import com.welsaza.android.wuerth.wuerthapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After the start sequence stored a config, the main screen starts on the dashboard tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsOnTheDashboard() {
        new SharedPrefsStore(RuntimeEnvironment.getApplication()).put("preferences_remote_config",
                "{\"version\":\"1\",\"supportedCompanies\":[{\"companyID\":\"1401\"}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.mainPresenter instanceof AppStartPresenter);
        assertTrue(activity.startupPresenter instanceof AppExpirationPresenter);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_main_container)
                instanceof DashboardFragment);
    }
}
