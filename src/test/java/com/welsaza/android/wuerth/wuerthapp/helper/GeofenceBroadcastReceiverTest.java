/*
 * Drives GeofenceBroadcastReceiver the way a dwell event would. After a first call with an empty
 * intent, the test stores one branch with plant "42" and three geofences, two of them branch
 * events for that plant. It then sends a dwell intent whose geofence list holds the three
 * geofences marshalled to bytes. The expected result is a single notification with the key for
 * multiple events, a high-importance channel, and every stored geofence removed.
 */
package com.welsaza.android.wuerth.wuerthapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.torlera.core.models.database.Branch;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dwelling in branch-event geofences gives one notification a branch and marks all of them triggered. */
@RunWith(RobolectricTestRunner.class)
public class GeofenceBroadcastReceiverTest {
    /**
     * The dwell intent carries its geofences as marshalled Parcel bytes, so each Geofence is
     * written to a Parcel and the raw bytes are returned; recycle frees the Parcel afterwards.
     */
    private static byte[] parcelled(String requestId) {
        // The builder needs a region and transition types, and a dwell transition also needs a
        // loitering delay; only the request id matters to the receiver here.
        Geofence geofence = new Geofence.Builder().setRequestId(requestId).setCircularRegion(48.8, 9.2, 15000)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_DWELL)
                .setLoiteringDelay(1000).build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) geofence).writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Test
    public void dwellingInEventsOfOneBranchGivesOneNotificationForIt() {
        Application app = RuntimeEnvironment.getApplication();
        GeofenceBroadcastReceiver receiver = new GeofenceBroadcastReceiver();
        // The first call with an empty intent comes before the receiver's DB service getters are
        // used below.
        receiver.onReceive(app, new Intent());
        Branch branch = new Branch().setPlant("42");
        branch.setBranch("Stuttgart");
        receiver.getBranchDBService().saveBranches(new Branch[]{branch});
        ArrayList<byte[]> triggered = new ArrayList<>();
        // Two event ids refer to plant 42, and OTHER_7 matches no branch.
        for (String id : new String[]{"BRANCHEVENT_42_1", "BRANCHEVENT_42_2", "OTHER_7"}) {
            com.torlera.core.models.database.Geofence stored = new com.torlera.core.models.database.Geofence();
            stored.setId(id);
            // The expiry is set a minute ahead, so none of the stored geofences has expired when
            // the intent arrives.
            stored.setExpirationDate(System.currentTimeMillis() + 60_000);
            receiver.getGeofenceDBService().saveGeofence(stored);
            triggered.add(parcelled(id));
        }

        Intent dwell = new Intent()
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_DWELL)
                .putExtra("com.google.android.location.intent.extra.geofence_list", triggered);
        receiver.onReceive(app, dwell);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // Two events for the same branch give one notification with the untranslated message key
        // for multiple events.
        assertEquals("branch_event_geofence_notification_message_multiple",
                shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("branch_events_channel").getImportance());
        // All stored geofences are gone afterwards, including OTHER_7, which matched no branch.
        assertTrue(receiver.getGeofenceDBService().getGeofences().isEmpty());
    }
}
