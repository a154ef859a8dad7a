/*
 * Opens FullscreenActivity with an intent that names HtmlFragment as the fragment class and
 * carries its argument bundle. It checks that the activity created a LogoutPresenter and that the
 * fragment in content_frame is a resumed HtmlFragment.
 */
package com.welsaza.android.wuerth.wuerthapp.views.mainnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torlera.core.presenters.LogoutPresenter;
import com.welsaza.android.wuerth.wuerthapp.R;

import fragments.HtmlFragment;
import fragments.HtmlFragmentArgsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen named in the intent is shown on its own, with its arguments. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenActivityTest {
    @Test
    public void showsTheScreenNamedInTheIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenActivity.class)
                .putExtra(FullscreenActivity.EXTRA_FRAGMENT_CLASS, HtmlFragment.class)
                .putExtra(FullscreenActivity.EXTRA_FRAGMENT_ARGS,
                        new HtmlFragmentArgsBuilder().html("<b>Hi</b>").build().getArguments());
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();

        assertTrue(activity.presenter instanceof LogoutPresenter);
        HtmlFragment shown = (HtmlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown.isResumed());
        // The bundle put on the intent must reach the fragment intact, with the markup readable
        // under the key html.
        assertEquals("<b>Hi</b>", shown.getArguments().getString("html"));
    }
}
