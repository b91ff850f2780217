/*
 * Maps each tracked event kind to the path string stored in value. Most paths group related events
 * under a shared prefix such as networkConfig, hdcp or metadata.
 */
package dk.soltanex.tracking.agama.custom

enum class EventName(val value: String) {

    NETWORK_DNS("networkConfig/dns"),
    NETWORK_WLAN("networkConfig/wlan"),
    HDCP_STATE("hdcp/state"),
    HDMI_STATE("hdmi/state"),
    HDCP_VERSION("hdcp/version"),
    RCU_CONFIG("rcuConfig/device"),
    RCU_BATTERY("metric/rcu/batteryLevel"),
    USER_DATA("metadata/userData"),
    SESSION_PROGRAM("session/program"),
    /**
     * These four settings events differ only in the last segment after the shared
     * metadata/customSettings/ prefix.
     */
    RCU_SETTINGS("metadata/customSettings/rcu"),
    AUDIO_SETTINGS("metadata/customSettings/audio"),
    SCREEN_SETTINGS("metadata/customSettings/screen"),
    POWER_SETTINGS("metadata/customSettings/power"),
    SERIAL_NUMBER(""),
    EDID("")
}
