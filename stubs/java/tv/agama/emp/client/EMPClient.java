/*
 * Every reporting method has an empty body and ignores its arguments; only isInitialized and
 * getVersionInformation answer, with a fixed 0 and a text built from the constructor's customer
 * code and log level.
 */
package tv.agama.emp.client;

import tv.agama.emp.client.Definitions.AssetType;
import tv.agama.emp.client.Definitions.DeviceMetadata;
import tv.agama.emp.client.Definitions.DtvIdentification;
import tv.agama.emp.client.Definitions.LogLevel;
import tv.agama.emp.client.Definitions.Measurement;
import tv.agama.emp.client.Definitions.SessionMetadata;
import tv.agama.emp.client.Definitions.ShutdownType;
import tv.agama.emp.client.Definitions.ViewStates;

/**
 * Stand-in for the audience-measurement SDK's native client (an outside analytics service; its
 * library, libempcomm-combined, is served nowhere). It takes every report and sends none;
 * EmpStats only creates it once the native library has loaded, which no host here has.
 */
public final class EMPClient implements IEMPClient {
    private final String customerCode;
    private final LogLevel logLevel;

    public EMPClient(String customerCode, LogLevel logLevel) {
        this.customerCode = customerCode;
        this.logLevel = logLevel;
    }

    @Override public void setAvailable(boolean isAvailable) { }
    @Override public void setIsReporting(boolean isReporting) { }
    @Override public void setExternalConfig(String configStr) { }
    @Override public void dtvSession(DtvIdentification ids) { }
    @Override public void dtvLocalDiskTimeshiftSession(DtvIdentification ids, int timeshiftDepthSecs) { }
    @Override public void localDiskPvrSession(String url) { }
    @Override public void rtspVodSession(String url, String assetId) { }
    @Override public void simpleAbrSession(String url, AssetType assetType, String title) { }
    @Override public void simpleAppSession(String appName, String appUrl) { }
    @Override public void idleSession() { }
    @Override public void exitSession() { }
    @Override public void viewStateChanged(ViewStates viewState) { }
    @Override public void viewStateExtended(ViewStates viewState, String reason, String details) { }
    @Override public void setDeviceMetadata(DeviceMetadata deviceMeta, String metadata) { }
    @Override public void setDeviceMetadata(DeviceMetadata deviceMeta, byte[] metadata) { }
    @Override public void setDeviceMetadata(DeviceMetadata deviceMeta, int metadata) { }
    @Override public void setDeviceMetadata(DeviceMetadata deviceMeta, double metadata) { }
    @Override public void setSessionMetadata(SessionMetadata sessionMeta, long metadata) { }
    @Override public void setSessionMetadata(SessionMetadata sessionMeta, String metadata) { }
    @Override public void setMeasurement(Measurement meas, String assoc) { }
    @Override public void setMeasurement(Measurement meas, double value) { }
    @Override public void setMeasurement(Measurement meas, long start) { }
    @Override public void event(String type, String message) { }
    @Override public void eventJson(String type, String jsonMsg) { }
    @Override public void shutdown(ShutdownType flag) { }

    /** 0: started (the SDK's convention, EmpStats treats anything else as a failure). */
    @Override public int isInitialized() { return 0; }

    @Override public String getVersionInformation() { return "stand-in for " + customerCode + " (" + logLevel + ")"; }
}
