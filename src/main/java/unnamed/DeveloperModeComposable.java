/*
 * A Compose lambda object that renders DeviceInfoScreen for a captured manager and device id
 * whenever the runtime invokes it with a composer and an int.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DeveloperModeComposable implements Function2Result {
    public final DeveloperModeManager developerModeManager;
    public final String deviceId;
    public final int changedFlags;

    public DeveloperModeComposable(DeveloperModeManager manager, String deviceId, int changedFlags) {
        this.developerModeManager = manager;
        this.deviceId = deviceId;
        this.changedFlags = changedFlags;
    }

    @Override // unnamed.Function2Result
    public final Object invoke2(Object obj, Object obj2) {
        androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
        ((Integer) obj2).intValue();
        DeveloperModeManager developerModeManager = this.developerModeManager;
        // Both captured values are checked for null on every invocation, before the screen is
        // called.
        Intrinsics.checkNotNullParameter(developerModeManager, "$developerModeManager");
        String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
        // Sets bit 0 of the captured flags before passing them through CommonUtils.interleaveBits;
        // for example, flags 6 become 7 before the call.
        DeviceInfoScreenKt.DeviceInfoScreen(developerModeManager, deviceId, composer, CommonUtils.interleaveBits(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
