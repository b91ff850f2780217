/*
 * Gson model that maps short JSON keys onto the Episode properties and derives id itself.
 */
package dk.torletro.content.models.episode.network

import com.google.gson.annotations.SerializedName

import dk.torletro.content.models.episode.Episode

data class EpisodeApiImpl(
    @SerializedName("no")
    override val number: String,
    override val name: String,
    @SerializedName("season")
    override val seasonName: String,
    @SerializedName("seasonid")
    override val seasonId: String,
    @SerializedName("seasonno")
    override val seasonNumber: Int,
    @SerializedName("tvshow")
    override val tvShowName: String,
    @SerializedName("tvshowid")
    override val tvShowId: String
) : Episode {
    /**
     * Joined with no separator, e.g. number "3", name "Pilot" and seasonId "s1" give "3Pilots1".
     */
    override val id: String
        get() = number + name + seasonId
}
