/*
 * Runs on a Looper and, for message code 1 only, checks API availability against
 * ApiAvailabilityInfo.versionCode and posts an error notification for a small set of status codes,
 * attaching a PendingIntent when a resolution intent exists. Any other message code is only logged
 * as a warning.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("HandlerLeak")
public final class AvailabilityHandler extends LooperHandler {
    public final ApiAvailability availability;
    public final Context context;

    public AvailabilityHandler(ApiAvailability apiAvailability, Context context) {
        // Falls back to the main looper when the constructing thread has no Looper, so the handler
        // can be created from any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = apiAvailability;
        // Keeping the application context rather than the passed one keeps the handler from
        // holding on to a shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + i);
            return;
        }
        int i2 = ApiAvailabilityInfo.versionCode;
        ApiAvailability apiAvailability = this.availability;
        Context context = this.context;
        int status = apiAvailability.isAvailable(context, i2);
        AtomicBoolean atomicBoolean = PlayServicesUtil.notificationFlag;
        // Only statuses 1, 2, 3 and 9 lead to a notification; every other result returns without
        // doing anything.
        if (status != 1 && status != 2 && status != 3 && status != 9) {
            return;
        }
        Intent intent = apiAvailability.getErrorResolutionIntent(context, status, "n");
        PendingIntent pendingIntent = null;
        // When no resolution intent exists, the notification is still shown, just with a null
        // PendingIntent.
        if (intent != null) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 201326592);
        }
        apiAvailability.showErrorNotification(context, status, pendingIntent);
    }
}
