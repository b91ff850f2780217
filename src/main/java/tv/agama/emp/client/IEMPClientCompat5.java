/*
 * Declares the older session and state-metadata calls so one class can offer them alongside
 * IEMPClient. Every method carries @Deprecated, so each call site gets a compiler deprecation
 * warning. Most session calls here take a ViewStates argument, which the IEMPClient session
 * methods lack.
 */
package tv.agama.emp.client;

import tv.agama.emp.client.Definitions.DtvIdentification;
import tv.agama.emp.client.Definitions.ViewStates;
import tv.agama.emp.client.DefinitionsCompat5.DsPlaylistType;
import tv.agama.emp.client.DefinitionsCompat5.DsProtocol;
import tv.agama.emp.client.DefinitionsCompat5.ProbeMetadata;
import tv.agama.emp.client.DefinitionsCompat5.StateMetadata;
import tv.agama.emp.client.DefinitionsCompat5.VodProtocol;

/**
 * Compatibility interface, to be used during analytics library migration from EMP 5
 */
public interface IEMPClientCompat5 
{

    @Deprecated
    public void undefinedActiveSession();

    /**
     * If one class implements both interfaces, this and IEMPClient.dtvSession(ids) coexist as
     * overloads told apart by the extra ViewStates argument.
     */
    @Deprecated
    public void dtvSession(DtvIdentification ids, ViewStates viewState) throws IllegalArgumentException;

    @Deprecated
    public void dtvTimeshiftSession(DtvIdentification ids, ViewStates viewState, int timeshiftDepthSecs) throws IllegalArgumentException;

    @Deprecated
    public void vodSession(String url, VodProtocol protocol, String assetId, ViewStates viewState) throws IllegalArgumentException;

    @Deprecated
    public void abrSession(String url, DsProtocol protocol, String assetId, DsPlaylistType type, ViewStates viewState) throws IllegalArgumentException;

    /**
     * Has the same parameter list as abrSession, so callers choose between the two by name alone.
     */
    @Deprecated
    public void extendedDynamicStreamingSession(String url, DsProtocol protocol, String assetId, DsPlaylistType type, ViewStates viewState) throws IllegalArgumentException;

    @Deprecated
    public void pvrSession(String assetId, ViewStates viewState) throws IllegalArgumentException;

    @Deprecated
    public void appSession(String appId, String appStreamId, ViewStates viewState) throws IllegalArgumentException;

    /**
     * Unlike the other session calls here, takes only a reason string and no ViewStates.
     */
    @Deprecated
    public void failedStateSession(String activeStateReason) throws IllegalArgumentException;

    @Deprecated
    public void setProbeMetadata(ProbeMetadata probeMeta, int metadata) throws IllegalArgumentException;

    @Deprecated
    public void setProbeMetadata(ProbeMetadata probeMeta, String metadata) throws IllegalArgumentException;

    @Deprecated
    public void setProbeMetadata(ProbeMetadata probeMeta, double metadata) throws IllegalArgumentException;

    /**
     * A bare null metadata argument is ambiguous between the String and byte[] overloads and must
     * be cast.
     */
    @Deprecated
    public void setProbeMetadata(ProbeMetadata probeMeta, byte[] metadata) throws IllegalArgumentException;

    @Deprecated
    public void setStateMetadata(StateMetadata stateMeta, String metadata) throws IllegalArgumentException;

    @Deprecated
    public void setStateMetadata(StateMetadata stateMeta, long metadata) throws IllegalArgumentException;

    /**
     * A bare null is likewise ambiguous between this and the String overload, and an int argument
     * resolves to the long overload.
     */
    @Deprecated
    public void setStateMetadata(StateMetadata stateMeta, DsPlaylistType metadata) throws IllegalArgumentException;

}
