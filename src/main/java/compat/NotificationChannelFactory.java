/*
 * A static, non-instantiable wrapper that builds a NotificationChannel from id, name and
 * importance; that class exists from API 26.
 */
package compat;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    public static NotificationChannel create(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
