package unnamed;

import android.app.NotificationChannel;

public final class CastNotificationChannels {
    public static NotificationChannel createChannel(String name) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW, so the channel makes no sound.
        return new NotificationChannel("cast_media_notification", name, 2);
    }
}
