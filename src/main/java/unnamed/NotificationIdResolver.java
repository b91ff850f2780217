/*
 * Gives every media session the library's default notification id, so all sessions share one
 * notification id rather than getting distinct ones.
 */
package unnamed;

import androidx.media3.session.DefaultMediaNotificationProvider;
import androidx.media3.session.MediaSession;

public final class NotificationIdResolver implements DefaultMediaNotificationProvider.NotificationIdProvider {
    @Override // androidx.media3.session.DefaultMediaNotificationProvider.NotificationIdProvider
    public int getNotificationId(MediaSession session) {
        int id;
        id = DefaultMediaNotificationProvider.DEFAULT_NOTIFICATION_ID;
        return id;
    }
}
