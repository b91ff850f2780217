/*
 * Holds a playback position from the network, in seconds and as a percentage.
 */
package dk.torletro.content.models.movie.network

data class ProgressApiModel(
    val seconds: Int,
    val percentage: Int
)
