/*
 * Reuses the app_name string as the default title, under defaultNotificationTitle.
 */
package res;

/**
 * The string ids that the notification service looks up, by their names in the app's resources.
 */
public abstract class StringResources {
    public static final int defaultNotificationTitle = R.string.app_name;
}
