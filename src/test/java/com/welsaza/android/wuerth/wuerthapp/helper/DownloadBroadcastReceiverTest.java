/*
 * Opens MainActivity, lets the dashboard queue a download and marks that download failed in
 * Robolectric's shadow DownloadManager. It then broadcasts completion first for another id and
 * then for the queued one. Only the second broadcast may produce the error toast.
 */
package com.welsaza.android.wuerth.wuerthapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.dashboard.DashboardFragment;
import app.support.LocalizedStrings;
import app.ui.SharedPrefsStore;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A download the dashboard queued reports its failure; completions of other downloads are ignored. */
@RunWith(RobolectricTestRunner.class)
public class DownloadBroadcastReceiverTest {
    @Test
    public void failedDownloadOfTheDashboardShowsAnError() {
        Context app = RuntimeEnvironment.getApplication();
        // Written before buildActivity so the stored remote config is already present when setup
        // drives the activity through its lifecycle.
        new SharedPrefsStore(app).put("preferences_remote_config",
                "{\"version\":\"1\",\"supportedCompanies\":[{\"companyID\":\"1401\"}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment in the main container is cast to DashboardFragment; the test fails if
        // another fragment is shown there.
        DashboardFragment dashboard = (DashboardFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.ll_main_container);
        dashboard.showDetails("https://example.invalid/catalogue.pdf", "catalogue.pdf");

        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // The dashboard must queue exactly one download request.
        assertEquals(1, shadow.getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        // The download id is read back from the manager's cursor, since showDetails does not
        // return it.
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        shadowOf(shadow.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        // Runs the main looper so the broadcast is delivered before the assertion.
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
        // The expected text goes through translateOrKey, so it matches whether or not translated
        // texts were loaded.
        assertEquals(LocalizedStrings.translateOrKey("error_downloading_asset"),
                ShadowToast.getTextOfLatestToast());
    }
}
