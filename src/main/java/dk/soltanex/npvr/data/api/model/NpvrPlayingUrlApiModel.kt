/*
 * Holds the dash playback URL, which is an empty string unless given.
 */
package dk.soltanex.npvr.data.api.model

data class NpvrPlayingUrlApiModel(
    val dash: String? = "",
)
