/*
 * Task that, when run, tells the ad manager's service that exposure has ended for one ad unit ID,
 * passing along the timestamp held by the base task.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.os.RemoteException;

/**
 * Ends the exposure of an ad unit.
 */
public final class AdUnitExposureTask extends AdEventTask {
    public final AdManagerHolder adManager;
    public final String adUnitId;

    public AdUnitExposureTask(
            AdManagerHolder adManager,
            String adUnitId) {
        super(adManager, true);
        this.adManager = adManager;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void execute() throws RemoteException {
        AdExposureService adExposureService = adManager.service;
        // Throws at once if the service is not set yet, instead of calling through a null
        // reference.
        Intrinsics.checkNotNull(adExposureService);
        adExposureService.endAdUnitExposure(adUnitId, timestamp);
    }
}
