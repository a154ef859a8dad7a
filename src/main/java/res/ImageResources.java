/*
 * Holds ic_notification as notificationLargeIcon, the same drawable another class uses as the
 * small icon.
 */
package res;

/**
 * The drawable ids that the notification service looks up, by their names in the app's resources.
 */
public abstract class ImageResources {
    public static final int notificationLargeIcon = R.drawable.ic_notification;
}
