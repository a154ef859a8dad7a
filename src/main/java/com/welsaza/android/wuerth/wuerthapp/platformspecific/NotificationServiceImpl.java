/*
 * Schedules and shows local notifications. showNotification sets an AlarmManager alarm that later
 * broadcasts to NotificationReceiver, carrying the message, deep link and channel settings as
 * JSON. The receiver decodes them and calls createChannel, which registers the channel on API 26+
 * and posts the notification. requestNotificationPermission and cancelNotification rebuild the
 * same broadcast intent to find the pending alarm, so all three must build it identically. Every
 * method reads the context field, which must be set first.
 */
package com.welsaza.android.wuerth.wuerthapp.platformspecific;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.support.LocalizedStrings;
import app.tracking.NotificationHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import dagger.android.DaggerBroadcastReceiver;
import dagger.android.DaggerService;

import java.lang.reflect.Type;
import java.util.Map;

import compat.NotificationChannelFactory;
import res.IconResources;
import res.ImageResources;
import res.StringResources;

public class NotificationServiceImpl extends DaggerService implements NotificationHelper {

    Context context;

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    private void createNotificationChannel(Context context, Map channelData) {
        // Create the NotificationChannel, only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            CharSequence name = LocalizedStrings.translateOrKey((String) channelData.get("channelName"));
            String description = LocalizedStrings.translateOrKey((String) channelData.get("channelDescription"));

            // channelPriority must be an integer string: 1 selects high importance and any other
            // number default importance. A missing or non-numeric value makes parseInt throw
            // NumberFormatException.
            int priority = Integer.parseInt((String) channelData.get("channelPriority")) == 1
                    ? NotificationManager.IMPORTANCE_HIGH
                    : NotificationManager.IMPORTANCE_DEFAULT;

            EmptyPlatformInit.initialize();
            NotificationChannel channel = NotificationChannelFactory.create((String) channelData.get("channelId"), name, priority);

            channel.setDescription(description);

            // Register the channel with the system
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            // Registering an id that already exists updates its name and description but keeps the
            // importance it was first created with.
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void createChannel(String title, String message, String deepLink, Map channelData) {

        // Create the NotificationChannel, only on API 26+
        createNotificationChannel(context, channelData);

        // Open the deep link within this app when the notification is tapped
        PendingIntent contentIntent = null;
        // Without a deep link the notification has no tap action. The view intent is limited to
        // this app's package, so no other app handles the link.
        if (deepLink != null) {
            Intent contentIntentImpl = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
            contentIntentImpl.setPackage(context.getPackageName());
            contentIntent = PendingIntent.getActivity(context, 0, contentIntentImpl, PendingIntent.FLAG_IMMUTABLE);
        }

        // Same mapping as the channel importance, for NotificationCompat on devices below API 26.
        int priority = Integer.parseInt((String) channelData.get("channelPriority")) == 1
                ? NotificationCompat.PRIORITY_HIGH
                : NotificationCompat.PRIORITY_DEFAULT;


        Bitmap picture = BitmapFactory.decodeResource(context.getResources(), ImageResources.notificationLargeIcon);

        // A null title falls back to the defaultNotificationTitle string, which is what
        // NotificationReceiver always triggers.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, (String) channelData.get("channelId"))
                .setSmallIcon(IconResources.notificationSmallIcon)
                .setLargeIcon(picture)
                .setContentTitle(title != null ? title : context.getString(StringResources.defaultNotificationTitle))
                .setContentIntent(contentIntent)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setVisibility(2)
                .setPriority(priority)
                .setAutoCancel(true);

        // The id is the millisecond clock cast to int, keeping only the low 32 bits, which may be
        // negative. Each call therefore posts a separate notification, unless two calls land in
        // the same millisecond.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // the current time serves as notification id
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    @Override
    public void showNotification(String intentAction, String content, int delayInSec, String deepLink, Map channelData) {
        // create the intent
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Gson gson = new GsonBuilder().create();

        // The broadcast is matched by action, receiver class and package, not by extras, so a
        // later call with the same action replaces the earlier alarm.
        Intent notificationIntent = new Intent(intentAction, null, context, NotificationReceiver.class);
        notificationIntent.setPackage(context.getPackageName());
        notificationIntent.putExtra("notification_message", content);
        notificationIntent.putExtra("deeplink", deepLink);
        // The raw map travels as a JSON string, and the receiver parses it back into string
        // values.
        notificationIntent.putExtra("channel_config", gson.toJson(channelData));

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        // RTC uses wall-clock time and does not wake a sleeping device. delayInSec * 1000 is
        // computed in int, so delays must stay at or below 2147483 seconds; for example, 60 fires
        // 60000 ms from now.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delayInSec * 1000, pendingIntent);

    }

    @Override
    public void requestNotificationPermission(String intentAction, NotificationPermissionCallback callback) {
        // create the intent

        Intent notificationIntent = new Intent(intentAction, null, context, NotificationReceiver.class);
        notificationIntent.setPackage(context.getPackageName());

        // FLAG_NO_CREATE returns an existing matching PendingIntent or null. The callback
        // therefore gets true only while a broadcast for this action is pending, and no permission
        // is requested here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE
        );
        callback.onResult(pendingIntent != null);
    }

    @Override
    public void cancelNotification(String intentAction) {
        // cancel the intent

        Intent notificationIntent = new Intent(intentAction, null, context, NotificationReceiver.class);
        notificationIntent.setPackage(context.getPackageName());

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                notificationIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE
        );
        // When no matching PendingIntent exists, nothing is cancelled.
        if (pendingIntent != null) {
            pendingIntent.cancel();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        }
    }

    public static class NotificationReceiver extends DaggerBroadcastReceiver {

        /**
         * Read after super.onReceive, where DaggerBroadcastReceiver performs injection, so it must
         * be set by then.
         */
        NotificationServiceImpl service;
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);

            Gson gson = new GsonBuilder().create();

            String content = intent.getStringExtra("notification_message");
            String deepLink = intent.getStringExtra("deeplink");
            // The TypeToken makes Gson produce string values, which the Integer.parseInt calls on
            // channelPriority expect.
            Type mapType = new TypeToken<Map<String,String>>(){}.getType();

            Map channelData = gson.fromJson(intent.getStringExtra("channel_config"), mapType);
            service.createChannel(null, content, deepLink, channelData);
        }
    }
}
