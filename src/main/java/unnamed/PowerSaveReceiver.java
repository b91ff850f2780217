/*
 * On each broadcast, asks PowerManager whether the device is in idle mode and whether this package
 * is exempt from battery optimizations, then pushes a new DeviceState to the monitor's
 * deviceStates. Only idle mode without the exemption yields the state built from an empty builder;
 * every other combination reads the state from the context.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class PowerSaveReceiver extends BroadcastReceiver {
    public final DeviceStateMonitor manager;

    public PowerSaveReceiver(DeviceStateMonitor manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        DeviceStateMonitor monitor = this.manager;
        String packageName = context.getPackageName();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isIgnoringBatteryOptimizations = pm.isIgnoringBatteryOptimizations(packageName);
        boolean isDeviceIdleMode = pm.isDeviceIdleMode();
        // In idle mode without a battery optimization exemption, publish an empty state.
        if (isDeviceIdleMode && !isIgnoringBatteryOptimizations) {
            DeviceState.Builder builder = new DeviceState.Builder();
            monitor.deviceStates.onNext(new DeviceState(builder));
        } else {
            monitor.deviceStates.onNext(DeviceState.fromContext(context));
        }
    }
}
