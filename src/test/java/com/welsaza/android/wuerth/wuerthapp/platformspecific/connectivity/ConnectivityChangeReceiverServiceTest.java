/*
 * Checks that the connectivity service, once created, reacts to a connectivity broadcast by
 * scheduling an alarm for its notice and stopping itself.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific.connectivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityChangeReceiverServiceTest {
    @Test
    public void networkBackSchedulesTheNoticeAndStops() {
        ServiceController<ConnectivityChangeReceiverService> controller =
                Robolectric.buildService(ConnectivityChangeReceiverService.class).create();
        ConnectivityChangeReceiverService service = controller.get();

        // The broadcast is sent from the service's own context. Robolectric queues it on the main
        // looper, so idling the looper is what delivers it.
        service.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        // isStoppedBySelf is true only once the service has called stopSelf, so the service ends
        // after handling one change.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
