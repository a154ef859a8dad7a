/*
 * Holds the ic_notification drawable id as the constant notificationSmallIcon.
 */
package res;

/**
 * The drawable ids that the notification service looks up, by their names in the app's resources.
 */
public abstract class IconResources {
    public static final int notificationSmallIcon = R.drawable.ic_notification;
}
