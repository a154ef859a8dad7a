package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.torlera.core.services.ConfigServiceImpl;
import com.welsaza.android.wuerth.wuerthapp.helper.BootBroadcastReceiver;
import com.welsaza.android.wuerth.wuerthapp.helper.GeofenceBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The services and receivers that the system starts get what they use from the app's component. */
@RunWith(RobolectricTestRunner.class)
public class InjectedJobsTest {
    @Test
    public void messagingServiceIsInjectedWhenCreated() {
        FirebaseMessagingServiceImpl service = Robolectric.buildService(FirebaseMessagingServiceImpl.class).create().get();
        assertTrue(service.countlyInitializer instanceof CountlyAnalyticsTracker);
        assertTrue(service.configService instanceof ConfigServiceImpl);
    }

    @Test
    public void bootAndGeofenceReceiversRunWithTheirServices() {
        Application app = RuntimeEnvironment.getApplication();
        BootBroadcastReceiver boot = new BootBroadcastReceiver();
        // Without the location permission nothing is registered again, and nothing fails.
        boot.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(boot.geofencingService);

        GeofenceBroadcastReceiver geofence = new GeofenceBroadcastReceiver();
        geofence.onReceive(app, new Intent());
        assertTrue(geofence.notificationService instanceof NotificationServiceImpl);
    }
}
