/*
 * Hands the receiver the intent a scheduled notification fires with, then checks three results on
 * the notification manager. The channel is created from the JSON channel configuration, the
 * notification shows the message, and tapping it opens the deep link within the app's own package.
 * The intent's extra keys must match those the receiver reads.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.support.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A scheduled notification fires: the app injects the receiver, which posts the notification; a tap
 * opens its link in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
    @Test
    public void receivedAlarmPostsTheNotificationOnItsChannelWithItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        // An explicit intent with the reminder's action, addressed to the receiver class, like the
        // one an alarm would deliver.
        Intent alarm = new Intent("cart_reminder", null, app, NotificationServiceImpl.NotificationReceiver.class);
        alarm.putExtra("notification_message", "Your cart is waiting");
        alarm.putExtra("deeplink", AppConfig.getTenant() + "://link/?screen=Cart");
        // A channelPriority of "1" must produce IMPORTANCE_HIGH on the reminders channel, as
        // asserted below.
        alarm.putExtra("channel_config",
                "{\"channelId\":\"reminders\",\"channelName\":\"reminders\",\"channelPriority\":\"1\"}");

        new NotificationServiceImpl.NotificationReceiver().onReceive(app, alarm);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("reminders").getImportance());
        // Index 0 is enough because this is the only notification posted in the fresh test
        // environment.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your cart is waiting", shadowOf(posted).getContentText().toString());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(AppConfig.getTenant() + "://link/?screen=Cart", tap.getDataString());
        // The tap intent is bound to the app's package, so the link is handled inside the app and
        // not by another app claiming the scheme.
        assertEquals(app.getPackageName(), tap.getPackage());
    }
}
