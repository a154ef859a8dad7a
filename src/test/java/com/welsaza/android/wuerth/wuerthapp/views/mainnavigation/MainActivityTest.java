/*
 * Launches MainActivity under Robolectric after a minimal remote config has been written to shared
 * preferences, then checks which fragment occupies ll_main_container. One test checks the two
 * presenters and the dashboard shown by default. The other passes a search deep link and checks
 * that the search fragment survives the activity being stopped and restarted.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.dashboard.DashboardFragment;
import app.injection.SearchFragment;
import app.ui.SharedPrefsStore;

import com.torlera.core.presenters.AppExpirationPresenter;
import com.torlera.core.presenters.AppStartPresenter;
import com.welsaza.android.wuerth.wuerthapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** After the start sequence stored a config, the main screen starts on the dashboard tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherStartsOnTheDashboard() {
        // Written before buildActivity, so the config is already stored when setup() creates the
        // activity. Both tests store the same JSON, which names one supported company.
        new SharedPrefsStore(RuntimeEnvironment.getApplication()).put("preferences_remote_config",
                "{\"version\":\"1\",\"supportedCompanies\":[{\"companyID\":\"1401\"}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.mainPresenter instanceof AppStartPresenter);
        assertTrue(activity.startupPresenter instanceof AppExpirationPresenter);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_main_container)
                instanceof DashboardFragment);
    }

    @Test
    public void aSearchLinkOpensTheSearchOnce() {
        new SharedPrefsStore(RuntimeEnvironment.getApplication()).put("preferences_remote_config",
                "{\"version\":\"1\",\"supportedCompanies\":[{\"companyID\":\"1401\"}]}");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.EXTRA_DEEPLINK_URL, "search");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, link).setup();
        Fragment search = main.get().getSupportFragmentManager().findFragmentById(R.id.ll_main_container);
        assertTrue(search instanceof SearchFragment);
        // Another screen in front and closed again: the same search is still shown.
        main.pause().stop().restart().start().resume();
        // assertSame rather than instanceof: a new SearchFragment created during the restart would
        // be of the right type but would still fail here.
        assertSame(search, main.get().getSupportFragmentManager().findFragmentById(R.id.ll_main_container));
    }
}
