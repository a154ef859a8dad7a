/*
 * Checks that the launcher intent resolves to StartActivity, which gets an AppStartupPresenter. On
 * the first start, with no company chosen, the activity starts a FullscreenActivity that carries
 * GarneToFragment as its fragment class, and then finishes.
 */
package com.welsaza.android.wuerth.wuerthapp.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.login.fragments.GarneToFragment;

import com.torlera.core.presenters.AppStartupPresenter;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.FullscreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher starts here; with no company chosen yet, it hands over to the company selection and
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Test
    public void firstStartOpensTheCompanySelection() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());

        // Setting the activity up runs its startup, which records the next activity and starts
        // finishing.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        assertTrue(activity.presenter instanceof AppStartupPresenter);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullscreenActivity.class.getName(), next.getComponent().getClassName());
        // The fragment class travels as a serializable extra under FullscreenActivity's key.
        assertEquals(GarneToFragment.class, next.getSerializableExtra(FullscreenActivity.EXTRA_FRAGMENT_CLASS));
        assertTrue(activity.isFinishing());
    }
}
