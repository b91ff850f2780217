/*
 * Holds one app's measurement state keyed by appId: identifiers, version strings, many timestamps
 * and counters, enablement and consent flags, and a pending event list. Every method, the
 * constructor included, first passes measurement.scheduler to AppContextHolder.checkInitialized
 * and then calls checkOnWorkerThread, so the record is meant to be read and written only on the
 * scheduler's worker thread. Each setter compares the new value with the stored one and ORs any
 * difference into dirty, and incrementBundleIndex sets dirty outright. No method here clears
 * dirty, so a caller can see whether anything changed since the flag was last reset elsewhere.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用数据记录结构体
 */
public final class AppDataRecord {

    /**
     * Supplies the scheduler that every method checks against and the logger used for the bundle
     * index overflow warning.
     */
    public final AppContextHolder measurement;
    /**
     * Fixed at construction after passing checkNotEmpty; it is the only identifier the overflow
     * warning reports.
     */
    public final String appId;
    public String appInstanceId;
    public String fidValue;
    public String gmpAppId;
    public String appVersion;
    /**
     * The long fields below share one setter pattern: a different value marks the record dirty,
     * while an equal value leaves dirty as it was.
     */
    public long installTime;
    public long sessionStartTime;
    public long endTime;
    public long uptime;
    public long startTime;
    public long lastRequestTime;
    public long firstActiveTime;
    public long lastReportTime;
    public long sampleRate;
    public long lastTriggerTime;
    public long lastTimeLoggedIn;
    public String pendingAppInstanceId;
    public long firstOpenTime;
    public long bundleIndex;
    public long sessionId;
    public String adId;
    public String firebaseInstanceId;
    public boolean measurementEnabled;
    public boolean adsEnabled;
    public String userAgent;
    /**
     * Backs getLastRunTime and setLastRunTime.
     */
    public long lastRunTime2;
    /**
     * Boxed, so it can hold null as well as true or false.
     */
    public Boolean consentStatus;
    public String countryCode;
    /**
     * Once set by any change it stays true through later writes of equal values, because the
     * setters OR into it rather than assign.
     */
    public boolean dirty;
    /**
     * Raw list; setPendingEvents stores its own copy here rather than the caller's list.
     */
    public ArrayList pendingEvents;

    /**
     * Arguments go to ThreadAssertions before any field is set, and the worker thread assertion
     * runs only after both fields are assigned, since it reads measurement.
     */
    public AppDataRecord(AppContextHolder measurement, String appId) {
        ThreadAssertions.checkNotNull(measurement);
        ThreadAssertions.checkNotEmpty(appId);
        this.measurement = measurement;
        this.appId = appId;
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
    }

    /**
     * Getters only assert the thread and return the stored field; none of them touches dirty.
     */
    public final boolean isAdsEnabled() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return adsEnabled;
    }

    public final long getInstallTime() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return installTime;
    }

    public final long getLastRunTime() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return lastRunTime2;
    }

    public final String getUserAgent() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return userAgent;
    }

    /**
     * Returns the pending id and clears it through setPendingAppInstanceId(null), so a second call
     * returns null. Example: pending "x" returns "x", the field becomes null and dirty becomes
     * true; if the field was already null, dirty is left unchanged.
     */
    public final String consumePendingAppInstanceId() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        String pending = pendingAppInstanceId;
        this.setPendingAppInstanceId(null);
        return pending;
    }

    public final String getAppId() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return appId;
    }

    public final String getAppInstanceId() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return appInstanceId;
    }

    public final String getFidValue() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return this.fidValue;
    }

    public final String getAppVersion() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return appVersion;
    }

    public final String getGmpAppId() {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        return gmpAppId;
    }

    /**
     * Advances the bundle index by one and marks the record dirty on every call, including when
     * the value wraps.
     */
    public final void incrementBundleIndex() {
        AppContextHolder measurement = this.measurement;
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        // Computed in long so the int limit can be tested without overflow: from 2147483647 the
        // next value 2147483648 exceeds the limit, a warning naming the appId is logged and the
        // index restarts at 0.
        long nextIndex = this.bundleIndex + 1L;
        if (nextIndex > 2147483647L) {
            ServiceLogger logger = measurement.logger;
            AppContextHolder.checkInitialized(logger);
            logger.warnLog.log("Bundle index overflow. appId", ServiceLogger.loggableValue(this.appId));
            nextIndex = 0L;
        }

        // Set unconditionally, unlike the setters, because the index always changes here.
        this.dirty = true;
        this.bundleIndex = nextIndex;
    }

    public final void setUserAgent(String userAgent) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        // Empty strings are stored as null, so setting "" while the field is already null leaves
        // dirty unchanged.
        if (true == TextUtils.isEmpty(userAgent)) {
            userAgent = null;
        }

        // EqualityUtils.equal compares old and new value; the OR keeps an earlier true even when
        // this value is equal.
        this.dirty |= !EqualityUtils.equal(this.userAgent, userAgent);
        this.userAgent = userAgent;
    }

    /**
     * Unlike setUserAgent and setGmpAppId, no empty-to-null normalization happens here, so an
     * empty string counts as different from null.
     */
    public final void setAppInstanceId(String appInstanceId) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= !EqualityUtils.equal(this.appInstanceId, appInstanceId);
        this.appInstanceId = appInstanceId;
    }

    public final void setFirebaseInstanceId(String firebaseInstanceId) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= !EqualityUtils.equal(this.firebaseInstanceId, firebaseInstanceId);
        this.firebaseInstanceId = firebaseInstanceId;
    }

    public final void setFidValue(String fidValue) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= !EqualityUtils.equal(this.fidValue, fidValue);
        this.fidValue = fidValue;
    }

    /**
     * Comparison uses !=, so writing the same timestamp again never sets dirty on its own.
     */
    public final void setInstallTime(long installTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.installTime != installTime;
        this.installTime = installTime;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.sessionStartTime != sessionStartTime;
        this.sessionStartTime = sessionStartTime;
    }

    public final void setEndTime(long endTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.endTime != endTime;
        this.endTime = endTime;
    }

    public final void setUptime(long uptime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.uptime != uptime;
        this.uptime = uptime;
    }

    public final void setStartTime(long startTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.startTime != startTime;
        this.startTime = startTime;
    }

    public final void setLastRequestTime(long lastRequestTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.lastRequestTime != lastRequestTime;
        this.lastRequestTime = lastRequestTime;
    }

    public final void setFirstActiveTime(long firstActiveTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.firstActiveTime != firstActiveTime;
        this.firstActiveTime = firstActiveTime;
    }

    public final void setLastReportTime(long lastReportTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.lastReportTime != lastReportTime;
        this.lastReportTime = lastReportTime;
    }

    public final void setSampleRate(long sampleRate) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.sampleRate != sampleRate;
        this.sampleRate = sampleRate;
    }

    /**
     * Writes lastRunTime2, the field getLastRunTime reads.
     */
    public final void setLastRunTime(long lastRunTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.lastRunTime2 != lastRunTime;
        this.lastRunTime2 = lastRunTime;
    }

    public final void setLastTriggerTime(long lastTriggerTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.lastTriggerTime != lastTriggerTime;
        this.lastTriggerTime = lastTriggerTime;
    }

    public final void setAppVersion(String appVersion) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= !EqualityUtils.equal(this.appVersion, appVersion);
        this.appVersion = appVersion;
    }

    public final void setGmpAppId(String gmpAppId) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        // Same empty-to-null rule as setUserAgent, so this setter never stores an empty string.
        if (true == TextUtils.isEmpty(gmpAppId)) {
            gmpAppId = null;
        }

        this.dirty |= !EqualityUtils.equal(this.gmpAppId, gmpAppId);
        this.gmpAppId = gmpAppId;
    }

    public final void setLastTimeLoggedIn(long lastTimeLoggedIn) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.lastTimeLoggedIn != lastTimeLoggedIn;
        this.lastTimeLoggedIn = lastTimeLoggedIn;
    }

    /**
     * consumePendingAppInstanceId calls this with null to clear the value, which goes through the
     * same dirty check.
     */
    public final void setPendingAppInstanceId(String pendingAppInstanceId) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= !EqualityUtils.equal(this.pendingAppInstanceId, pendingAppInstanceId);
        this.pendingAppInstanceId = pendingAppInstanceId;
    }

    public final void setFirstOpenTime(long firstOpenTime) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.firstOpenTime != firstOpenTime;
        this.firstOpenTime = firstOpenTime;
    }

    /**
     * The condition bundleIndex >= 0 goes to ThreadAssertions.checkArgument before the thread
     * check; incrementBundleIndex keeps the value within 0 to 2147483647 by wrapping.
     */
    public final void setBundleIndex(long bundleIndex) {
        ThreadAssertions.checkArgument(bundleIndex >= 0L);
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.bundleIndex != bundleIndex;
        this.bundleIndex = bundleIndex;
    }

    public final void setSessionId(long sessionId) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.sessionId != sessionId;
        this.sessionId = sessionId;
    }

    public final void setMeasurementEnabled(boolean measurementEnabled) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= this.measurementEnabled != measurementEnabled;
        this.measurementEnabled = measurementEnabled;
    }

    public final void setAdId(String adId) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        this.dirty |= !EqualityUtils.equal(this.adId, adId);
        this.adId = adId;
    }

    /**
     * Only a list that differs by EqualityUtils.equal marks dirty and replaces the field with a
     * fresh ArrayList copy, so later edits to the caller's list do not reach this record; null is
     * stored as null. An equal list leaves both the stored copy and dirty untouched.
     */
    public final void setPendingEvents(List events) {
        WorkerScheduler scheduler = measurement.scheduler;
        AppContextHolder.checkInitialized(scheduler);
        scheduler.checkOnWorkerThread();
        if (!EqualityUtils.equal(this.pendingEvents, events)) {
            this.dirty = true;
            this.pendingEvents = events != null ? new ArrayList(events) : null;
        }
    }
}
