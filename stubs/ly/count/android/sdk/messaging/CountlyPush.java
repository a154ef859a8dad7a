// Stand-in for Countly's push messaging (ly.count.android:sdk, not served): decodes the Countly
// keys of a push payload and shows it as a plain notification, whose tap opens the message's link
// ("c.l") where it has one, else the app's intent; the token stays in memory.
package ly.count.android.sdk.messaging;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

public class CountlyPush {
    public static final String CHANNEL_ID = "ly.count.android.sdk.CountlyPush.CHANNEL_ID";

    private static CountlyConfigPush config;
    private static String token;

    public static synchronized void init(CountlyConfigPush pushConfig) {
        // Only stores the config; Countly's init also creates the CHANNEL_ID notification channel
        // on Android 8 and up, which nothing here does.
        config = pushConfig;
    }

    public static synchronized void onTokenRefresh(String newToken) {
        token = newToken;
    }

    public static Message decodeMessage(Map<String, String> data) {
        if (data == null || data.get("c.i") == null) {
            return null;
        }
        return new Message(data.get("c.i"), data.get("title"), data.get("message"), data.get("c.l"));
    }

    public static Boolean displayNotification(Context context, Message msg, int notificationSmallIcon, Intent notificationIntent) {
        if (msg == null) {
            return null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        // No action buttons or media are shown here; Countly's notifications add them when the
        // message has them.
        builder.setSmallIcon(notificationSmallIcon)
                .setContentTitle(msg.title())
                .setContentText(msg.message())
                .setAutoCancel(true);
        if (msg.link != null) {
            notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.link));
        }
        if (notificationIntent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, msg.id().hashCode(), notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(msg.id().hashCode(), builder.build());
        return true;
    }

    public static class Message {
        private final String id;
        private final String title;
        private final String message;
        private final String link;

        Message(String id, String title, String message, String link) {
            this.id = id;
            this.title = title;
            this.message = message;
            this.link = link;
        }

        public String id() {
            return id;
        }

        public String title() {
            return title;
        }

        public String message() {
            return message;
        }
    }
}
