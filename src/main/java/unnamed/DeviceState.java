/*
 * Captures connectivity and charging in an immutable snapshot, filled through a Builder whose
 * package-private fields start false.
 */
package unnamed;

import android.content.Context;
import android.os.BatteryManager;

/**
 * What the device offers background work now: a network and external power. An empty state (a
 * bare Builder) offers neither, as in idle mode without a battery exemption (PowerSaveReceiver).
 */
public final class DeviceState {
    public final boolean connected;
    public final boolean charging;

    public DeviceState(Builder builder) {
        connected = builder.connected;
        charging = builder.charging;
    }

    public static DeviceState fromContext(Context context) {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        Builder builder = new Builder();
        builder.connected = NetworkUtils.isConnected(context);
        // Without a BatteryManager service the state reports not charging rather than failing.
        builder.charging = battery != null && battery.isCharging();
        return new DeviceState(builder);
    }

    /**
     * Only the DeviceState constructor reads these fields, so later Builder changes don't alter a
     * state already made.
     */
    public static final class Builder {
        boolean connected;
        boolean charging;
    }
}
