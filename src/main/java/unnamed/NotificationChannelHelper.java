/*
 * Looks up one notification channel by a fixed id; the manager returns null when that channel has
 * not been created.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelHelper {
   public static NotificationChannel getChannel(NotificationManager manager) {
      return manager.getNotificationChannel("com.google.android.gms.availability");
   }
}
