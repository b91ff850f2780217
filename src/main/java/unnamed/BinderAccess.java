package unnamed;

import android.os.IBinder;

import androidx.core.app.JobIntentService;

/**
 * A binder accessor helper class for JobIntentService
 */
public final class BinderAccess {

    /**
     * Static delegate so code in this package can call getBinder on the item.
     */
    public static IBinder getBinder(JobIntentService.e item) {
        return item.getBinder();
    }

}
