/*
 * Translates public enum constants from Definitions and DefinitionsCompat5 into the fixed integer
 * codes the client's internal layer works with. Each static method takes one enum value and
 * returns its code from a switch where every case returns at once, so the order of the cases has
 * no effect on the result. The class holds no state and its methods don't call each other, so they
 * can be called in any order. Several tables give alias constants the same code as an earlier
 * entry, so a code cannot always be turned back into a single constant. Any constant a table does
 * not name reaches default and yields -1, a value no case returns.
 */
package tv.agama.emp.client.internal;

import tv.agama.emp.client.Definitions;
import tv.agama.emp.client.DefinitionsCompat5;

/**
 * Maps the public enum constants to the numeric codes used internally.
 */
public final class InternalDefinitions {

    /**
     * Returns 0, 1 or 2 for UNDEFINED, LIVE and VOD, so UNDEFINED keeps a real code of its own
     * rather than sharing the -1 sentinel. For example, getAssetTypeValue(VOD) returns 2.
     */
    public static int getAssetTypeValue(Definitions.AssetType obj) {
        // A null argument throws NullPointerException here, because a switch on an enum reads the
        // constant's ordinal before any case is tested; none of the methods in this class returns
        // -1 for null.
        switch (obj) {

            case UNDEFINED:
                return 0;
            case LIVE:
                return 1;
            case VOD:
                return 2;
            // Reached only by an AssetType constant not named above; -1 lies outside the 0..2
            // range of real codes, so callers can test for it.
            default:
                return -1;
        }
    }

    /**
     * Maps each device metadata key to its code. The main block runs 0..38 and then 43..45, while
     * codes 39..42 are returned only from the second block. Several constants in that second block
     * share a code with a constant in the main block.
     */
    public static int getDeviceMetadataValue(Definitions.DeviceMetadata obj) {
        switch (obj) {

            // The MAC address key takes code 0, the first entry of the table; from here each
            // main-block case adds one up to HDD_PARAMETERS at 38.
            case STB_MAC:
                return 0;
            case STB_IP:
                return 1;
            case STB_SERIAL_NUMBER:
                return 2;
            case STB_MANUFACTURER:
                return 3;
            case STB_MODEL:
                return 4;
            case STB_CHIPSET:
                return 5;
            case EMPCLIENT_INTEGRATION_VERSION:
                return 6;
            case EMPCLIENT_INTEGRATION_BUILDDATE:
                return 7;
            case INTEGRATION_SPECIFIC_DEVICE_METADATA:
                return 8;
            case PLATFORM_VERSION:
                return 9;
            case FIRMWARE_VERSION:
                return 10;
            case MIDDLEWARE:
                return 11;
            case MIDDLEWARE_VERSION:
                return 12;
            case CA_SYSTEM:
                return 13;
            case EDID_INFORMATION:
                return 14;
            case CONFIGURATION_SET_FROM:
                return 15;
            case DISK_SIZE:
                return 16;
            case WAN_LINK_SPEED:
                return 17;
            case WLAN_CHANNEL:
                return 18;
            case WLAN_BANDWIDTH:
                return 19;
            case WLAN_CHANNEL_BANDWIDTH:
                return 20;
            case STB_EXTERNAL_ID:
                return 21;
            case LOCATION_DESCRIPTION:
                return 22;
            case SMARTCARD_ID:
                return 23;
            case CA_PAIRING_ID:
                return 24;
            case CA_ENTITLEMENT:
                return 25;
            case PARENTAL_CONTROL_PARAMETERS:
                return 26;
            case USER_PIN_CODE:
                return 27;
            case SERVICE_GROUP:
                return 28;
            case USER_ACCOUNT_ID:
                return 29;
            case DEVICE_TYPE:
                return 30;
            case SOFT_STANDBY:
                return 31;
            case DEVICE_ID:
                return 32;
            case SERVICE_STATUS:
                return 33;
            case EMM:
                return 34;
            case RF:
                return 35;
            case NETWORK:
                return 36;
            case MULTISCREEN:
                return 37;
            case HDD_PARAMETERS:
                return 38;
            case DEVICE_LATITUDE:
                // Codes jump from 38 straight to 43 here, because 39..42 are taken by DEVICE_OS,
                // DEVICE_BROWSER, APPLICATION and APPLICATION_VERSION further down.
                return 43;
            case DEVICE_LONGITUDE:
                return 44;
            case DATA_CONNECTION_TYPE:
                // DATA_CONNECTION_TYPE is also a SessionMetadata constant, where it maps to 29.
                // The two enums keep separate code spaces, so the same name gives 45 here and 29
                // in getSessionMetadataValue.
                return 45;
            // aliases sharing the codes of the entries above
            case DEVICE_MANUFACTURER:
                // Same code as STB_MANUFACTURER. For example, both DEVICE_MANUFACTURER and
                // STB_MANUFACTURER return 3, so the receiver of code 3 cannot tell which constant
                // the caller used.
                return 3;
            case DEVICE_MODEL:
                return 4;
            case DEVICE_IP:
                // DEVICE_IP shares 1 with STB_IP. DEVICE_OS_VERSION shares 9 with
                // PLATFORM_VERSION. DEVICE_BROWSER_VERSION shares 10 with FIRMWARE_VERSION.
                return 1;
            case DEVICE_OS_VERSION:
                return 9;
            case PLAYER:
                // PLAYER and PLAYER_VERSION reuse the middleware codes 11 and 12. A change to
                // either middleware code would have to be matched here to keep the pairs equal.
                return 11;
            case PLAYER_VERSION:
                return 12;
            case DEVICE_BROWSER_VERSION:
                return 10;
            case DEVICE_OS:
                // Unlike the cases above it, DEVICE_OS and the three cases that follow get codes
                // no other constant uses, 39..42. They fill the gap left in the main block between
                // HDD_PARAMETERS and DEVICE_LATITUDE.
                return 39;    
            case DEVICE_BROWSER:
                return 40;    
            case APPLICATION:
                return 41;   
            case APPLICATION_VERSION:
                return 42;    
            // Any DeviceMetadata constant not named in either block ends up here. Because every
            // listed code is between 0 and 45, -1 cannot be mistaken for a real key.
            default:
                return -1;
        }
    }

    /**
     * Playlist codes start at 1: EVENT is 1, VOD is 2 and LIVE is 3. Unlike the protocol and asset
     * tables, no constant maps to 0 here.
     */
    public static int getDsPlaylistTypeValue(DefinitionsCompat5.DsPlaylistType obj) {
        switch (obj) {
            case EVENT:
                return 1;
            case VOD:
                return 2;
            case LIVE:
                return 3;
            // Returned for any DsPlaylistType constant other than the three above.
            default:
                return -1;
        }
    }

    /**
     * Codes 0..4 follow the order of the cases, with UNDEFINED at 0. For example, MPEG_DASH gives
     * 4 and APPLE_HLS gives 1.
     */
    public static int getDsProtocolValue(DefinitionsCompat5.DsProtocol obj) {
        switch (obj) {
            case UNDEFINED:
                return 0;
            case APPLE_HLS:
                return 1;
            case MS_SMOOTH:
                return 2;
            case ADOBE_HDS:
                return 3;
            case MPEG_DASH:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Delivery systems are numbered from 0, starting with DVB_C, through ISDB_T at 5. No UNDEFINED
     * entry exists, so 0 here is a real system and -1 alone marks an unknown one.
     */
    public static int getDtvDeliverySystemValue(Definitions.DtvDeliverySystem obj) {
        switch (obj) {
            case DVB_C:
                return 0;
            case DVB_S:
                return 1;
            case DVB_T:
                return 2;
            case IP:
                return 3;
            case ATSC:
                return 4;
            case ISDB_T:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * The largest table. Its main block assigns codes 0..155 in runs that follow related groups of
     * constants. The second block maps alias constants onto codes already taken. Codes 125 and 126
     * are returned by no case.
     */
    public static int getMeasurementValue(Definitions.Measurement obj) {
        switch (obj) {

            
            // Codes 0..4 are the audio decoder counters. From here each case in the main block
            // returns one more than the one before, up to 124.
            case AUDIO_BUFFER_OVERFLOW:
                return 0;
            case AUDIO_BUFFER_UNDERFLOW:
                return 1;
            case AUDIO_DECODING_ERROR:
                return 2;
            case AUDIO_DISCONTINUITY:
                return 3;
            case AUDIO_OUT_OF_SYNC_ERROR:
                return 4;
            case CPU_USAGE:
                return 5;
            case CURRENT_NUMBER_OF_RECORDINGS:
                return 6;
            case FAN_RPM:
                return 7;
            case FEC_CORRECTED_PACKET_COUNT:
                return 8;
            case FEC_UNCORRECTED_PACKET_COUNT:
                return 9;
            case FREE_DISK_SPACE:
                return 10;
            case FREE_MEMORY:
                return 11;
            case HD_TEMPERATURE:
                return 12;
            case HDCP_AUTHENTICATIONS_FAILED:
                return 13;
            case HDCP_AUTHENTICATIONS_SUCCEDED:
                return 14;
            case IP_INTERFACE_BITRATE:
                return 15;
            case IP_STREAM_BITRATE:
                return 16;
            case NON_AV_DISCONTINUITY:
                return 17;
            case RF_BER:
                return 18;
            case RF_BER_PREVITERBI:
                return 19;
            case RF_BER_POSTVITERBI:
                return 20;
            case RF_MER:
                return 21;
            case RF_SIGNAL_STRENGTH:
                return 22;
            case RF_SIGNAL_STRENGTH_DBM_50_OHM:
                return 23;
            case RF_SIGNAL_STRENGTH_DBM_75_OHM:
                return 24;
            case RF_SIGNAL_STRENGTH_DBMV:
                return 25;
            case RF_SNR:
                return 26;
            case RF_UNCORRECTED_BLOCK_ERRORS:
                return 27;
            case RTP_DROPPED_PACKET_COUNT:
                return 28;
            case RTP_LATE_PACKET_DROPPED_COUNT:
                return 29;
            case RTP_DUPLICATED_PACKET_COUNT:
                return 30;
            case RTP_PACKET_COUNT:
                return 31;
            case RTP_LOST_PACKET_COUNT:
                return 32;
            case RTP_REORDERED_PACKET_COUNT:
                return 33;
            case SOURCE_BUFFER_OVERFLOW:
                return 34;
            case SOURCE_BUFFER_UNDERFLOW:
                return 35;
            case TIMESHIFT_DELAY:
                return 36;
            case TR135_GMIN:
                return 37;
            case TR135_LOSS_EVENTS:
                return 38;
            case TR135_LOSS_EVENTS_BEFORE_EC:
                return 39;
            case TR135_MAXIMUM_LOSS_PERIOD:
                return 40;
            case TR135_MINIMUM_LOSS_DISTANCE:
                return 41;
            case TR135_OVERRUNS:
                return 42;
            case TR135_SEVERE_LOSS_INDEX_COUNT:
                return 43;
            case TR135_UNDERRUNS:
                return 44;
            case TS_STREAM_BITRATE:
                return 45;
            case UI_REACTIVITY_TIME:
                return 46;
            case VIDEO_BUFFER_OVERFLOW:
                return 47;
            case VIDEO_BUFFER_UNDERFLOW:
                return 48;
            case VIDEO_DECODING_ERROR:
                return 49;
            case VIDEO_DISCONTINUITY:
                return 50;
            case VIDEO_OUT_OF_SYNC_ERROR:
                return 51;
            case VQE_CHANNEL_CHANGE_REQUESTS:
                return 52;
            case VQE_POST_REPAIR_LOSSES_RCC:
                return 53;

            // The RTCP input and output pair continues the count at 54 and 55, straight after
            // VQE_POST_REPAIR_LOSSES_RCC at 53.
            case VQE_PRIMARY_RTCP_INPUTS:
                return 54;
            case VQE_PRIMARY_RTCP_OUTPUTS:
                return 55;

            case VQE_RCC_ABORTS_BURST_ACTIVITY:
                return 56;
            case VQE_RCC_ABORTS_BURST_START:
                return 57;
            case VQE_RCC_ABORTS_OTHER:
                return 58;
            case VQE_RCC_ABORTS_RESPONSE_INVALID:
                return 59;
            case VQE_RCC_ABORTS_RESPONSE_TIMEOUT:
                return 60;
            case VQE_RCC_ABORTS_SERVER_REJECT:
                return 61;
            case VQE_RCC_ABORTS_STUN_TIMEOUT:
                return 62;
            case VQE_RCC_ABORTS_TOTAL:
                return 63;
            case VQE_RCC_REQUESTS:
                return 64;
            case VQE_REPAIR_RTCP_INPUTS:
                return 65;

            case VQE_REPAIR_RTCP_STUN_INPUTS:
                return 66;
            case VQE_REPAIR_RTCP_STUN_OUTPUTS:
                return 67;
            // The RET_ packet counters at 68..70 and 73..74 are the targets of the VQE_REPAIR_ and
            // VQE_REPAIRS_ aliases in the second block, so those codes carry two names each.
            case RET_PACKET_DROPS:
                return 68;

            case RET_PACKET_DROPS_LATE:
                return 69;
            case RET_PACKETS_RECEIVED:
                return 70;

            case VQE_REPAIR_RTP_STUN_INPUTS:
                return 71;
            case VQE_REPAIR_RTP_STUN_OUTPUTS:
                return 72;
            case RET_REQUESTS_POLICED:
                return 73;
            case RET_REQUESTS:
                return 74;

            case VQE_TUNER_QUEUE_DROPS:
                return 75;

            case VQE_UNDERRUNS:
                return 76;
            case WAN_RX_PACKET_COUNT:
                return 77;
            case WAN_RX_BYTE_COUNT:
                return 78;
            case WAN_RX_CRC_ERROR_PACKET_COUNT:
                return 79;
            case WAN_RX_LOST_PACKET_COUNT:
                return 80;
            case WAN_TX_PACKET_COUNT:
                return 81;
            case WAN_TX_BYTE_COUNT:
                return 82;
            case WAN_TX_LOST_PACKET_COUNT:
                return 83;
            case WLAN_RX_PACKET_COUNT:
                return 84;
            case WLAN_RX_BYTE_COUNT:
                return 85;
            case WLAN_RX_CRC_ERROR_PACKET_COUNT:
                return 86;
            case WLAN_TX_PACKET_COUNT:
                return 87;
            case WLAN_TX_BYTE_COUNT:
                return 88;
            case WLAN_TX_SUCCESSFUL_PACKETS:
                return 89;
            case WLAN_TX_PACKET_RETRY_COUNTS:
                return 90;

            // Codes 91..102 cover the segment counters. DS_SEGMENT_READ_BITRATE at 98 and
            // DS_SEGMENT_PROFILE_BITRATE at 99 are each reused by aliases further down.
            case DS_NR_OF_CONTENT_PROFILE_BITRATE_DOWN_CHANGES:
                return 91;
            case DS_NR_OF_CONTENT_PROFILE_BITRATE_UP_CHANGES:
                return 92;
            case DS_NR_OF_SEGMENTS_REQUESTED:
                return 93;
            case DS_NR_OF_SEGMENTS_RECEIVED:
                return 94;
            case DS_NR_OF_SEGMENT_TIMEOUTS:
                return 95;
            case DS_NR_OF_SEGMENT_FAILURES:
                return 96;
            case DS_NR_OF_SEGMENT_UNDERRUNS:
                return 97;
            case DS_SEGMENT_READ_BITRATE:
                return 98;
            case DS_SEGMENT_PROFILE_BITRATE:
                return 99;
            case DS_SEGMENT_NR_READ_BITRATE_BELOW_PROFILE:
                return 100;
            case DS_SEGMENTS_TOTAL_TIME:
                return 101;
            case DS_NR_OF_SEGMENT_BUFFER_LEVEL:
                return 102;

            case RET_CORRECTED_PACKET_COUNT:
                return 103;
            case RET_PACKETS_REQUESTED:
                return 104;
            case RET_MAX_HOLE_SIZE:
                return 105;

            case APPLICATION_STARTUP_TIME:
                return 106;
            case BYTES_RECEIVED:
                return 107;
            case NR_OF_FRAMES_ENCODED:
                return 108;
            case NR_OF_FRAMES_DROPPED:
                return 109;
            case NUMBER_OF_FRAMES_REPEATED:
                return 110;

            case WLAN_SIGNAL_STRENGTH:
                return 111;
            case WLAN_SIGNAL_STRENGTH_DBMV:
                return 112;
            case WLAN_SIGNAL_STRENGTH_DBM:
                return 113;
            case WLAN_PER:
                return 114;
            case WLAN_SNR:
                return 115;
            case MOBILE_SIGNAL_STRENGTH:
                return 116;
            case MOBILE_SIGNAL_STRENGTH_DBMV:
                return 117;
            case MOBILE_SIGNAL_STRENGTH_DBM:
                return 118;
            case MOBILE_SNR:
                return 119;
            case DS_NR_OF_REQUESTS:
                return 120;
            case DS_NR_OF_REQUEST_ERRORS:
                return 121;
            case DS_SEGMENT_PROFILE_NR:
                return 122;
            case DS_SEGMENT_SOURCE_IP:
                return 123;
            case DS_MANIFEST_SOURCE_IP:
                return 124;
            // The sequence skips from 124 to 127 at this case. The gap has no effect on the
            // lookup, since each case returns its own literal.
            case CA_GENERIC_ERRORS:
                return 127;
            case EPG_NUMBER_OF_REQUESTS:
                return 128;
            case EPG_NUMBER_OF_TIMEOUTS:
                return 129;
            case VQE_POST_REPAIR_OUTPUTS:
                return 130;
            case VQE_PRE_REPAIR_LOSSES:
                return 131;
            case VQE_POST_REPAIR_LOSSES:
                return 132;
            case VQE_RCC_WITH_LOSS:
                return 133;
            case RTP_EXPECTED_PACKET_COUNT:
                return 134;
            case TR135_PACKETS_EXPECTED:
                return 135;
            case TR135_PACKETS_RECEIVED:
                return 136;
            case TR135_PACKETS_LOST:
                return 137;
            case TR135_PACKETS_LOST_BEFORE_EC:
                return 138;
            // HTTP status classes get one code each, 139..143, in the order 1xx to 5xx. For
            // example, HTTP_REQUEST_STATUS_CODE_4XX returns 142.
            case HTTP_REQUEST_STATUS_CODE_1XX:
                return 139;
            case HTTP_REQUEST_STATUS_CODE_2XX:
                return 140;
            case HTTP_REQUEST_STATUS_CODE_3XX:
                return 141;
            case HTTP_REQUEST_STATUS_CODE_4XX:
                return 142;
            case HTTP_REQUEST_STATUS_CODE_5XX:
                return 143;
            case NR_OF_FRAMES_DECODED:
                return 144;
            case CPU_TEMPERATURE:
                return 145;
            case PLAYBACK_DELTA_TO_ORIGIN:
                return 146;
            case ORIGIN_TIMESTAMP:
                return 147;
            case RF_BER_PREREEDSOLOMON:
                return 148;
            case RF_BER_PREBCH:
                return 149;
            case RF_BER_POSTBCH:
                return 150;
            case RF_BER_PRELDPC:
                return 151;
            case RF_BER_POSTLDPC:
                return 152;
            case PLAYBACK_POSITION:
                return 153;
            case BUFFER_LENGTH:
                return 154;
            case STREAM_DELTA_TO_ORIGIN:
                // STREAM_DELTA_TO_ORIGIN at 155 is the highest code any table in this class
                // returns.
                return 155;
            // aliases sharing the codes of the entries above
            case VQE_REPAIR_RTP_DROPS:
                // Each of these three aliases returns the code of a RET_ counter. For example,
                // VQE_REPAIR_RTP_DROPS gives 68, the same as RET_PACKET_DROPS, and
                // VQE_REPAIR_RTP_INPUTS gives 70, the same as RET_PACKETS_RECEIVED.
                return 68;
            case VQE_REPAIR_RTP_DROPS_LATE:
                return 69;
            case VQE_REPAIR_RTP_INPUTS:
                return 70;

            case VQE_REPAIRS_POLICED:
                return 73;
            case VQE_REPAIRS_REQUESTED:
                return 74;

            case NR_OF_FRAMES_REPEATED:
                // NR_OF_FRAMES_REPEATED and NUMBER_OF_FRAMES_REPEATED both give 110.
                // RET_PRE_REPAIR_LOSSES and RET_POST_REPAIR_LOSSES share 131 and 132 with the VQE_
                // pre- and post-repair loss entries.
                return 110;
            case RET_PRE_REPAIR_LOSSES:
                return 131;
            case RET_POST_REPAIR_LOSSES:
                return 132;
            case FCC_REQUESTS:
                // The FCC_ aliases reuse VQE rapid channel change codes: requests give 64 like
                // VQE_RCC_REQUESTS, aborts give 63 like VQE_RCC_ABORTS_TOTAL, and packet loss
                // gives 53 like VQE_POST_REPAIR_LOSSES_RCC.
                return 64;
            case FCC_ABORTS:
                return 63;
            case FCC_PACKET_LOSS:
                return 53;
            case NUMBER_OF_FRAMES_DROPPED:
                return 109;
            case NUMBER_OF_FRAMES_DECODED:
                return 144;
            case SEGMENT_READ_BITRATE:
                return 98;
            case SEGMENT_PROFILE_NUMBER:
                return 122;
            case SEGMENT_PROFILE_BITRATE:
                // Code 99 is returned for three constants: DS_SEGMENT_PROFILE_BITRATE,
                // SEGMENT_PROFILE_BITRATE and VIDEO_PROFILE_BITRATE, the third a few lines below.
                // A reverse lookup of 99 therefore has three candidates.
                return 99;
            case ONGOING_LOCAL_DISK_RECORDINGS:
                // Shares 6 with CURRENT_NUMBER_OF_RECORDINGS.
                return 6;
            case VIDEO_PROFILE_BITRATE:
                return 99;
            default:
                // Reached by any Measurement constant named in neither block. All real codes lie
                // in 0..155, so -1 stays distinct from them.
                return -1;
        }
    }

    /**
     * Maps session metadata keys to codes 0..41 in the main block. Five alias constants at the end
     * reuse codes already given to main-block keys.
     */
    public static int getSessionMetadataValue(Definitions.SessionMetadata obj) {
        switch (obj) {
            case DE_JITTER_BUFFER_SIZE_IN_KILOBYTE:
                return 0;
            case CHANNEL_CHANGE_TIME:
                return 1;
            case IGMP_JOIN_TIME:
                return 2;
            case IGMP_LEAVE_TIME:
                return 3;
            case INITIAL_BUFFERING_TIME:
                return 4;
            case INITIAL_RANDOM_ACCESS_TIME:
                return 5;
            case RTSP_SETUP_TIME:
                return 6;
            case RTSP_TEARDOWN_TIME:
                return 7;
            case TR135_SEVERE_LOSS_MIN_DISTANCE:
                return 8;
            case TUNED_FREQUENCY:
                return 9;
            case TUNING_TIME:
                return 10;
            case VOD_SETUP_DELAY:
                return 11;
            case GENERIC_DESCRIPTION:
                // From 12 onward the count keeps climbing by one through the content, buffering
                // and manifest keys, up to CDN at 41.
                return 12;

            case CONTENT_TITLE:
                return 13;
            case CONTENT_DESCRIPTION:
                return 14;

            case SPECIFIED_DURATION:
                return 15;
            case DS_NR_OF_SEGMENT_BUFFERS:
                return 16;
            case DS_SEGMENT_BUFFER_SIZE:
                return 17;
            case DS_NR_OF_PREBUFFERED_SEGMENTS:
                return 18;
            case DS_SEGMENT_PREBUFFER_SIZE:
                return 19;

            case NR_OF_REDIRECTS:
                return 20;
            case DS_ORIGINATING_SOURCE:
                return 21;
            case DS_ORIGINATING_SERVER_MANIFEST:
                return 22;
            case DS_ORIGINATING_SERVER_SEGMENT:
                return 23;
            case DS_INITIAL_PROFILE:
                return 24;
            case DS_NR_OF_CONTENT_PROFILES:
                return 25;
            case DS_MANIFEST_FILE:
                return 26;
            case HLS_INITIAL_PATPMT:
                return 27;
            case DS_PLAYLIST_TYPE:
                return 28;
            case DATA_CONNECTION_TYPE:
                // This 29 is separate from the 45 that the DeviceMetadata table gives its own
                // DATA_CONNECTION_TYPE.
                return 29;
            case IP_NEGOTIATED_BITRATE:
                return 30;

            case CONTENT_CA_SYSTEM:
                return 31;
            case RF_MODULATION:
                return 32;
            case RF_SYMBOLRATE:
                return 33;
            case RF_STANDARD:
                return 34;

            case DS_EXIT_BEFORE_INITIAL_PLAY:
                return 35;
            case DS_EXIT_WHILE_STALLED:
                return 36;
            case CONTENT_SERVICE_TITLE:
                return 37;
            case CONTENT_TYPE:
                return 38;

            case APP_SUCCESSFULLY_STARTED:
                return 39;
            case APP_STARTUP_TIME:
                return 40;
            case CDN:
                return 41;
                
            // aliases sharing the codes of the entries above
            case STREAM_SETUP_TIME:
                // STREAM_SETUP_TIME shares 6 with RTSP_SETUP_TIME. NUMBER_OF_CONTENT_PROFILES
                // shares 25 with DS_NR_OF_CONTENT_PROFILES.
                return 6;
            case NUMBER_OF_CONTENT_PROFILES:
                return 25;
            case ASSET_DURATION:
                // ASSET_DURATION shares 15 with SPECIFIED_DURATION, MANIFEST_URI shares 22 with
                // DS_ORIGINATING_SERVER_MANIFEST, and SERVICE_NAME shares 37 with
                // CONTENT_SERVICE_TITLE.
                return 15;
            case MANIFEST_URI:
                return 22;
            case SERVICE_NAME:
                return 37;
            default:
                return -1;
        }
    }

    /**
     * Shutdown codes start at 1, from NORMAL_SHUTDOWN to ABNORMAL_TERMINATION at 5. No constant is
     * mapped to 0.
     */
    public static int getShutdownTypeValue(Definitions.ShutdownType obj) {
        switch (obj) {
            case NORMAL_SHUTDOWN:
                return 1;
            case REBOOT:
                return 2;
            case HARD_STANDBY:
                return 3;
            case RESTART:
                return 4;
            case ABNORMAL_TERMINATION:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * View states are numbered 1..9 in case order, from PAUSED to SEEK. For example, STALLED gives
     * 7 and SEEK gives 9.
     */
    public static int getViewStatesValue(Definitions.ViewStates obj) {
        switch (obj) {
            case PAUSED:
                return 1;
            case PLAYING:
                return 2;
            case FASTFORWARDING:
                return 3;
            case REWINDING:
                return 4;
            case FAILED:
                return 5;
            case INITIAL_BUFFERING:
                return 6;
            case STALLED:
                return 7;
            case NO_ACCESS:
                return 8;
            case SEEK:
                return 9;
            default:
                return -1;
        }
    }

    /**
     * Only RTSP has a code, 2. Every other VodProtocol constant falls to default and gets -1.
     */
    public static int getVodProtocolValue(DefinitionsCompat5.VodProtocol obj) {
        switch (obj) {
            case RTSP:
                return 2;
            default:
                return -1;
        }
    }

}
