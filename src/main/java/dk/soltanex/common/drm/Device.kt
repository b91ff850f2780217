/*
 * Holds one device's name, id, last-used time as a Long and primary flag.
 */
package dk.soltanex.common.drm

data class Device (
    val deviceName: String,
    val deviceId: String,
    val deviceLastUsed: Long,
    val isPrimary: Boolean
)
