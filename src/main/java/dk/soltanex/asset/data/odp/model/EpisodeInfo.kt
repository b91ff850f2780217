/*
 * Gson model of episode details; defaults are zero or empty, yet every field is nullable, so
 * callers must handle both.
 */
package dk.soltanex.asset.data.odp.model

import com.google.gson.annotations.SerializedName

data class EpisodeInfo(
    @SerializedName("no")
    val episodeNumber: Int? = 0,
    @SerializedName("name")
    val episodeName: String? = "",
    @SerializedName("tvshow")
    val tvShowName: String? = "",
    @SerializedName("seasonno")
    val seasonNumber: Int? = 0,
    @SerializedName("seasonid")
    val seasonId: String? = "",
    @SerializedName("tvshowid")
    val tvShowId: String? = ""
)
