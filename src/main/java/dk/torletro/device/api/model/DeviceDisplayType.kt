/*
 * Names the five display kinds a device can have, UNKNOWN among them.
 */
package dk.torletro.device.api.model

enum class DeviceDisplayType() {
    PHONE,
    WEB,
    BIG_SCREEN,
    TABLET,
    UNKNOWN
}
