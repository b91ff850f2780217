/*
 * Builds a notification channel with the given id and display name at default importance.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id, String name) {
        // 3 is the default notification importance
        return new NotificationChannel(id, name, 3);
    }
}
