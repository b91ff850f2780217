package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class CastNotificationChannels {
    public static NotificationChannel createChannel(String name) {
        // Low importance: the channel makes no sound.
        return new NotificationChannel("cast_media_notification", name, NotificationManager.IMPORTANCE_LOW);
    }
}
