/*
 * Keeps older enums available, marked deprecated, and converts two of them to their newer
 * counterparts in Definitions by constant name. StateMetadata maps one-to-one onto
 * SessionMetadata, and ProbeMetadata maps onto DeviceMetadata with one constant translated
 * explicitly.
 */
package tv.agama.emp.client;

@SuppressWarnings("deprecation")
public class DefinitionsCompat5 {
	@Deprecated
	public static enum VodProtocol {
		RTSP
	};
		
	@Deprecated
	public static enum DsPlaylistType {
		EVENT,
		VOD,
		LIVE
	};
	
	@Deprecated
	public static enum DsProtocol {
		UNDEFINED,
		APPLE_HLS,
		MS_SMOOTH,
		ADOBE_HDS,
		MPEG_DASH
	};
	
	// This enum represents the probe metadata enum used in older implementations 
	@Deprecated
	public static enum ProbeMetadata {
		STB_MAC,
		STB_IP,
		STB_SERIAL_NUMBER,
		STB_MANUFACTURER,
		STB_MODEL,
		STB_CHIPSET,
		EMPCLIENT_INTEGRATION_VERSION,
		EMPCLIENT_INTEGRATION_BUILDDATE,
		INTEGRATION_SPECIFIC_PROBE_METADATA,
		PLATFORM_VERSION,
		FIRMWARE_VERSION,
		MIDDLEWARE,
		MIDDLEWARE_VERSION,
		CA_SYSTEM,
		EDID_INFORMATION,
		CONFIGURATION_SET_FROM,
		DISK_SIZE,
		WAN_LINK_SPEED,
		WLAN_CHANNEL,
		WLAN_BANDWIDTH,	
		WLAN_CHANNEL_BANDWIDTH,
		STB_EXTERNAL_ID,
		LOCATION_DESCRIPTION,
		SMARTCARD_ID,
		CA_PAIRING_ID,
		CA_ENTITLEMENT,
		PARENTAL_CONTROL_PARAMETERS,
		USER_PIN_CODE,
		SERVICE_GROUP,
		USER_ACCOUNT_ID,
		DEVICE_TYPE,
		SOFT_STANDBY,
		DEVICE_ID,
		SERVICE_STATUS,
		EMM,
		RF,
		NETWORK,
		MULTISCREEN
	};
	
	// This enum represents the state metadata enum used in older implementations
	@Deprecated
	public static enum StateMetadata {
		DE_JITTER_BUFFER_SIZE_IN_KILOBYTE,
		CHANNEL_CHANGE_TIME,
		IGMP_JOIN_TIME,
		IGMP_LEAVE_TIME,
		INITIAL_BUFFERING_TIME,
		INITIAL_RANDOM_ACCESS_TIME,
		RTSP_SETUP_TIME,
		RTSP_TEARDOWN_TIME,
		TR135_SEVERE_LOSS_MIN_DISTANCE,
		TUNED_FREQUENCY,
		TUNING_TIME,
		VOD_SETUP_DELAY,
		GENERIC_DESCRIPTION,
		CONTENT_TITLE,
		CONTENT_DESCRIPTION,
		SPECIFIED_DURATION,
		DS_NR_OF_SEGMENT_BUFFERS,
		DS_SEGMENT_BUFFER_SIZE,
		DS_NR_OF_PREBUFFERED_SEGMENTS,
		DS_SEGMENT_PREBUFFER_SIZE,
		NR_OF_REDIRECTS,
		DS_ORIGINATING_SOURCE,
		DS_ORIGINATING_SERVER_MANIFEST,
		DS_ORIGINATING_SERVER_SEGMENT,
		DS_INITIAL_PROFILE,
		DS_NR_OF_CONTENT_PROFILES,
		DS_MANIFEST_FILE,
		HLS_INITIAL_PATPMT,
		@Deprecated
		DS_PLAYLIST_TYPE,
		DATA_CONNECTION_TYPE,
		IP_NEGOTIATED_BITRATE,
		CONTENT_CA_SYSTEM,
		RF_MODULATION,
		RF_SYMBOLRATE,
		RF_STANDARD,
		@Deprecated
		DS_EXIT_BEFORE_INITIAL_PLAY,
		@Deprecated
		DS_EXIT_WHILE_STALLED,
		CONTENT_SERVICE_TITLE,
		CONTENT_TYPE,
		APP_SUCCESSFULLY_STARTED,
		APP_STARTUP_TIME,
		STREAM_SETUP_TIME
	};
	
	/**
	 * Returns the SessionMetadata constant with the same name; for example, IGMP_JOIN_TIME maps to
	 * IGMP_JOIN_TIME. A null argument throws NullPointerException at s.name(), and a name absent
	 * from SessionMetadata would make valueOf throw IllegalArgumentException.
	 */
	public static Definitions.SessionMetadata StateMetadataToSessionMetadata(StateMetadata s) {
		return Definitions.SessionMetadata.valueOf(s.name());
	}
	
	public static Definitions.DeviceMetadata ProbeMetadataToDeviceMetadata(ProbeMetadata p) {
		// INTEGRATION_SPECIFIC_PROBE_METADATA is the only ProbeMetadata name with no same-named
		// DeviceMetadata constant, so it is mapped here rather than through valueOf.
		if (  p.name() == "INTEGRATION_SPECIFIC_PROBE_METADATA" ) {
			return Definitions.DeviceMetadata.INTEGRATION_SPECIFIC_DEVICE_METADATA;
		} else {
			// Every other ProbeMetadata name, such as SMARTCARD_ID, exists unchanged in
			// DeviceMetadata.
			return Definitions.DeviceMetadata.valueOf(p.name());
		}
	}
}
