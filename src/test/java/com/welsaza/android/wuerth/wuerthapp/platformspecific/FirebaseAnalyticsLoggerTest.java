/*
 * Checks that the logger passes a catalog selection to Firebase Analytics only when its consent
 * flags allow it. The test injects a real instance into the logger and counts the bundles in the
 * instance's private events list, read by reflection.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Events reach Firebase Analytics only while the privacy settings accept it. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAnalyticsLoggerTest {
    @Test
    public void eventsAreCollectedOnlyWithConsent() throws Exception {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        FirebaseAnalyticsLogger logger = new FirebaseAnalyticsLogger();
        // The logger has to use this very instance, or the events list read below would never
        // change.
        FirebaseAnalyticsInjector.injectFirebaseAnalytics(logger, analytics);

        // With the first flag false, tracking must not add a bundle, so the count taken next is
        // also the count expected after the call.
        logger.setButtonsEnabled(false, true);
        int before = events(analytics).size();
        logger.trackCatalogSelect("Befestigung");
        assertEquals(before, events(analytics).size());

        logger.setButtonsEnabled(true, false);
        logger.trackCatalogSelect("Befestigung");
        // The new event is the first one past the earlier count, at index before, so events
        // recorded earlier cannot match by mistake.
        Bundle event = events(analytics).get(before);
        assertEquals("catalog_select", event.getString("event_name"));
        assertEquals("Befestigung", event.getString(FirebaseAnalytics.Param.ITEM_ID));
    }

    @SuppressWarnings("unchecked")
    private static List<Bundle> events(FirebaseAnalytics analytics) throws ReflectiveOperationException {
        // getDeclaredField also finds private fields, and setAccessible must come before get, or
        // reading the field throws IllegalAccessException.
        Field events = FirebaseAnalytics.class.getDeclaredField("events");
        events.setAccessible(true);
        return (List<Bundle>) events.get(analytics);
    }
}
