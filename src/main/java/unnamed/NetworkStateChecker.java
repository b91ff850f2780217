/*
 * Reports whether the device has an active network that is connected. It uses the
 * ConnectivityManager from the Context held in the component's kind field, and onInitialize does
 * nothing.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStateChecker extends InitializableComponent {
    @Override
    public final void onInitialize() {
    }

    public final boolean isNetworkConnected() {
        checkInitialized();
        ConnectivityManager connectivityManager = (ConnectivityManager) ((AppContextHolder) super.kind).context.getSystemService("connectivity");
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            // A SecurityException, such as one caused by a missing network-state permission,
            // leaves networkInfo null, so the method returns false instead of throwing.
            try {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        return networkInfo != null && networkInfo.isConnected();
    }

    public NetworkStateChecker(MeasurementService measurementService) {
        super(measurementService);
    }
}
