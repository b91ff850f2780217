/*
 * Holds a TV series parsed from JSON by Gson, with SerializedName mapping JSON keys onto Series
 * properties and nesting a program and large artwork. The backdrop URL is derived from those
 * fields, not read from JSON.
 */
package dk.torletro.content.models.series.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.artwork.network.ArtworkApiLargeImpl
import dk.torletro.content.models.program.network.TvProgramApiImpl
import dk.torletro.content.models.series.Series

data class TvSeriesApiImpl(
    // Series
    @SerializedName("series_id") override val id: String,
    override val title: String,
    @SerializedName("series_name") override val name: String,
    @SerializedName("series_url_id") override val urlId: String,
    @SerializedName("epg_id") override val epgId: Int,
    @SerializedName("channel_id") override val channelId: Int?,
    @SerializedName("channel_url_id") override val channelUrlId: String,
    override val count: Int,
    override val program: TvProgramApiImpl?,
    @SerializedName("imageprefix_secure") override val imagePrefixSecure: String?,
    @SerializedName("images_sixteenbynine") override val artwork: ArtworkApiLargeImpl?
) : Series {

    /**
     * Joins the secure prefix and the artwork URL, so prefix "p/" and URL "a.jpg" give "p/a.jpg";
     * without a prefix there is no URL.
     */
    override val backdropUrl: String?
        get() = if (imagePrefixSecure != null) "$imagePrefixSecure${artwork?.url}" else null
}
