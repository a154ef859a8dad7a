/*
 * Creates notification channels, shows and cancels notifications, and asks for notification
 * permission with the answer delivered to a callback instead of returned.
 */
package app.tracking;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public interface NotificationHelper {
   /**
    * Default channel settings as a Guava ImmutableMap, so any attempt to change it throws
    * UnsupportedOperationException; every value is a string, so priority 0 is stored as the text
    * "0".
    */
   Map CHANNEL_DEFAULTS = ImmutableMap.of("channelId", "general_channel", "channelName", "notification_channel_automatic_name", "channelDescription", "notification_channel_automatic_description", "channelPriority", Integer.toString(0));

   void createChannel(String channelId, String name, String description, Map options);

   void cancelNotification(String notificationId);

   void requestNotificationPermission(String message, NotificationHelper.NotificationPermissionCallback callback);

   void showNotification(String title, String body, int notificationId, String channelId, Map data);

   public interface NotificationPermissionCallback {
      void onResult(boolean granted);
   }
}
