/*
 * Holds smart-TV display extras: text fields default to empty, ratings default to null, and the
 * class is Serializable.
 */
package dk.torletro.mediaplayer.playerinfo.smarttv

import java.io.Serializable

data class SmartTvPlaybackInfo(
    val subtitle: String = "",
    val badgeImageUrl: String = "",
    val coverImageUrl: String = "",
    val ageRating: String? = null,
    val imdbRating: Double? = null,
) : Serializable
