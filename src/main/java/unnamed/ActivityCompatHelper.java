/*
 * Static pass-throughs to the Activity permission calls and to a shared-element ready listener.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;

public final class ActivityCompatHelper
{
    /**
     * The listener arrives as Object and is cast, so passing any other type throws
     * ClassCastException.
     */
    public static void notifySharedElementsReady(final Object listener) {
        ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
    }
    
    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
    
    public static boolean shouldShowRationale(final Activity activity, final String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
