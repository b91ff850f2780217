/*
 * Declares the client contract for reporting viewing and device activity. It has calls that open a
 * session of a given kind (digital TV, local-disk timeshift, local PVR, RTSP VOD, ABR, app, idle,
 * exit), report view-state changes, attach typed device and session metadata and measurements,
 * send events and shut down. The interface itself holds no state and fixes no call order.
 */
package tv.agama.emp.client;

import tv.agama.emp.client.Definitions.AssetType;
import tv.agama.emp.client.Definitions.DeviceMetadata;
import tv.agama.emp.client.Definitions.DtvIdentification;
import tv.agama.emp.client.Definitions.Measurement;
import tv.agama.emp.client.Definitions.SessionMetadata;
import tv.agama.emp.client.Definitions.ShutdownType;
import tv.agama.emp.client.Definitions.ViewStates;
import tv.agama.emp.client.exception.AgamaException;

public interface IEMPClient
{

    public void setAvailable(boolean isAvailable);

    public void setIsReporting(boolean isReporting);

    /**
     * The only method declaring the checked AgamaException, so callers must catch or propagate it.
     * The IllegalArgumentException named here and elsewhere is unchecked and only documents the
     * contract.
     */
    public void setExternalConfig( String configStr) throws AgamaException, IllegalArgumentException;

    public void dtvSession( DtvIdentification ids) throws IllegalArgumentException;

    public void dtvLocalDiskTimeshiftSession( DtvIdentification ids,  int timeshiftDepthSecs) throws IllegalArgumentException;

    public void localDiskPvrSession( String url) throws IllegalArgumentException;

    public void rtspVodSession( String url,  String assetId) throws IllegalArgumentException;

    public void simpleAbrSession(String url, AssetType assetType, String title) throws IllegalArgumentException;

    public void simpleAppSession( String appName,  String appUrl) throws IllegalArgumentException;

    /**
     * idleSession and exitSession take no arguments and, unlike the other session calls, declare
     * no IllegalArgumentException.
     */
    public void idleSession();

    public void exitSession();

    public void viewStateChanged( ViewStates viewState) throws IllegalArgumentException;

    public void viewStateExtended( ViewStates viewState,  String reason,  String details) throws IllegalArgumentException;

    public void setDeviceMetadata( DeviceMetadata deviceMeta,  String metadata) throws IllegalArgumentException;

    public void setDeviceMetadata( DeviceMetadata deviceMeta,  byte[] metadata) throws IllegalArgumentException;

    /**
     * An int argument matches this overload exactly, while a long argument has no exact match and
     * widens to the double overload below.
     */
    public void setDeviceMetadata( DeviceMetadata deviceMeta,  int metadata) throws IllegalArgumentException;

    public void setDeviceMetadata( DeviceMetadata deviceMeta,  double metadata) throws IllegalArgumentException;

    /**
     * An int argument widens to this long overload, and a bare null is ambiguous against the
     * String overload unless cast.
     */
    public void setSessionMetadata( SessionMetadata sessionMeta,  long metadata) throws IllegalArgumentException;

    public void setSessionMetadata( SessionMetadata sessionMeta,  String metadata) throws IllegalArgumentException;

    public void setMeasurement( Measurement meas,  String assoc) throws IllegalArgumentException;

    public void setMeasurement( Measurement meas,  double value) throws IllegalArgumentException;

    /**
     * An int argument selects this long overload over the double one, because long is the more
     * specific widening target.
     */
    public void setMeasurement( Measurement meas,  long start) throws IllegalArgumentException;

    public void event( String type,  String message) throws IllegalArgumentException;

    public void eventJson( String type,  String jsonMsg) throws IllegalArgumentException;

    public void shutdown(ShutdownType flag) throws IllegalArgumentException;

    public int isInitialized();

    public String getVersionInformation();

}
