/*
 * Checks that components the system creates on its own, namely the messaging service, the boot
 * receiver and the geofence receiver, get their fields from the app's injection. It also checks
 * that the boot receiver registers stored geofences again only when location permission is
 * granted. It detects that registration by probing for the pending broadcast aimed at the geofence
 * receiver. Both the geofence store and the receivers work on the app's own database, so the
 * geofence saved in the test is the one the boot receiver reads back.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import app.common2.DatabaseHelper;
import app.support.CartUpdateTimestamp;

import com.torlera.core.models.database.Geofence;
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
        // create() runs the service's onCreate and nothing else, so both fields must already be
        // set by then.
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
        // The field is filled even though the receiver then registers nothing, so injection does
        // not depend on the permission.
        assertNotNull(boot.geofencingService);
        assertNull(geofenceTransitions(app));

        // With it, a stored geofence that has neither fired nor expired is registered again, to
        // report its transitions to the geofence receiver.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The store uses the same database helper the app uses, so the boot receiver sees this
        // row. 3_600_000 ms is one hour, so the expiration date lies ahead of the boot below.
        new SqliteGeofenceDBService(DatabaseHelper.getInstance(app, new CartUpdateTimestamp(PreferenceStoreFactory.create(() -> app).get())))
                .saveGeofence(new Geofence().setId("0101").setLatitude(48.79).setLongitude(9.18).setRadius(200f)
                        .setExpirationDate(System.currentTimeMillis() + 3_600_000));
        // A fresh receiver instance, so the second boot cannot rely on fields left over from the
        // first one.
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(geofenceTransitions(app));

        GeofenceBroadcastReceiver geofence = new GeofenceBroadcastReceiver();
        // The intent is empty, so this call only shows that receiving injects the notification
        // service, not any transition handling.
        geofence.onReceive(app, new Intent());
        assertTrue(geofence.notificationService instanceof NotificationServiceImpl);
    }

    private static PendingIntent geofenceTransitions(Application app) {
        // FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists, so
        // the probe never creates one itself. A match needs request code 0 and an intent for the
        // geofence receiver.
        return PendingIntent.getBroadcast(app, 0, new Intent(app, GeofenceBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }
}
