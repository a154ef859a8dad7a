/*
 * Schedules a delayed notification through AlarmManager and uses requestNotificationPermission as
 * a lookup. Its callback reports whether an alarm for the given action is pending. The test traces
 * the alarm's trigger time and extras, lookups by matching and other actions, and cancellation,
 * which removes the alarm and makes the lookup report false.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;

import app.tracking.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** A delayed notification waits as an alarm that its action finds again and cancels. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSchedulingTest {
    @Test
    public void scheduledNotificationIsFoundByItsActionUntilCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationServiceImpl service = new NotificationServiceImpl();
        // The service is built with new and gets no injection, so its context is assigned by hand
        // before any call.
        service.context = app;
        // A one-element array lets the lambdas write the result. It starts true, so a false proves
        // the callback ran and found nothing.
        boolean[] scheduled = {true};
        service.requestNotificationPermission("LoginNotification", found -> scheduled[0] = found);
        assertFalse(scheduled[0]);

        long before = System.currentTimeMillis();
        // The delay is in seconds: 259200 s is 72 hours, and the assertion below multiplies it by
        // 1000 for the alarm's milliseconds.
        service.showNotification("LoginNotification", "Please log in", 259200, "shop://link/?screen=Login",
                NotificationHelper.CHANNEL_DEFAULTS);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The check uses >= because the service reads the clock after before was taken.
        assertTrue(alarm.getTriggerAtMs() >= before + 259200 * 1000L);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("Please log in", fired.getStringExtra("notification_message"));
        assertEquals("shop://link/?screen=Login", fired.getStringExtra("deeplink"));

        // A different action finds nothing, so the lookup matches by action and not by any pending
        // alarm.
        service.requestNotificationPermission("offline_scan", found -> scheduled[0] = found);
        assertFalse(scheduled[0]);
        service.requestNotificationPermission("LoginNotification", found -> scheduled[0] = found);
        assertTrue(scheduled[0]);

        service.cancelNotification("LoginNotification");
        // Cancelling by action removes the only alarm, and the lookup after it reports false
        // again.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        service.requestNotificationPermission("LoginNotification", found -> scheduled[0] = found);
        assertFalse(scheduled[0]);
    }
}
