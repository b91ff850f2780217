/*
 * Ends one exposure of an ad unit on the tracker by lowering that unit's open-exposure count. When
 * the count reaches zero, it records how long the unit was exposed since its start time. When no
 * unit is left open afterwards, it also records the time since the first exposure and clears that
 * first time. A missing start time or an unknown id is only logged as a warning.
 */
package unnamed;

public final class AdExposureEndRunnable implements Runnable {
    public final AdExposureTracker owner;
    public final String adUnitId;
    public final long timestamp;

    public AdExposureEndRunnable(AdExposureTracker owner, String adUnitId, long timestamp) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AdExposureTracker owner = this.owner;
        owner.ensureState();
        String adUnitId = this.adUnitId;
        ThreadAssertions.assertNotNull(adUnitId);
        ExposureMap exposureMap = owner.exposureCounts;
        Integer count = (Integer) exposureMap.get(adUnitId);
        AppContextHolder holder = (AppContextHolder) owner.holder;
        if (count != null) {
            ServiceManager serviceManager = holder.serviceManager;
            AppContextHolder.requireService(serviceManager);
            ExposureState state = serviceManager.getExposureState(false);
            // Counts are kept per ad unit. A count of 2 is stored back as 1 and nothing is
            // recorded; only a count of 1 falling to 0 ends the exposure and removes the entry.
            int remaining = count - 1;
            if (remaining == 0) {
                exposureMap.remove(adUnitId);
                ExposureMap exposureMap2 = owner.startTimes;
                Long firstStartTime = (Long) exposureMap2.get(adUnitId);
                long adUnitExposure = this.timestamp;
                ServiceLogger logger = holder.logger;
                if (firstStartTime == null) {
                    AppContextHolder.requireLogger(logger);
                    logger.sink.warn("First ad unit exposure time was never set");
                } else {
                    long longValue = firstStartTime;
                    exposureMap2.remove(adUnitId);
                    // The duration is this runnable's timestamp minus the stored start time, so a
                    // start of 1000 and a timestamp of 1500 record 500. The start entry is removed
                    // first, so a later exposure needs a fresh start.
                    owner.recordAdUnitExposure(adUnitId, adUnitExposure - longValue, state);
                }
                if (exposureMap.isEmpty()) {
                    long l = owner.firstExposureTime;
                    // A value of zero means the first exposure time was never set. It is written
                    // back to zero after recording, so the next batch of exposures starts from a
                    // new first time.
                    if (l == 0L) {
                        AppContextHolder.requireLogger(logger);
                        logger.sink.warn("First ad exposure time was never set");
                    } else {
                        owner.recordFirstAdExposure(adUnitExposure - l, state);
                        owner.firstExposureTime = 0L;
                    }
                }
            } else {
                exposureMap.put(adUnitId, remaining);
            }
        } else {
            ServiceLogger logger = holder.logger;
            AppContextHolder.requireLogger(logger);
            logger.sink.warn("Call to endAdUnitExposure for unknown ad unit id", adUnitId);
        }
    }
}
