/*
 * Device record whose last-used time is a String and whose flag is primary-home.
 */
package dk.soltanex.common.drm

data class PlayApiDevice (
    val deviceName: String,
    val deviceId: String,
    val deviceLastUsed: String,
    val isPrimaryHome: Boolean
)
