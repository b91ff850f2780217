/*
 * Models a TV show as parsed from network JSON by Gson, with the JSON keys mapped onto the TvShow
 * properties through SerializedName. The three separate summary fields are exposed only together,
 * as one combined Summary. Ratings that are missing from the JSON are read as an empty list. The
 * backdrop is not a field of its own but comes from the cover artwork's URL.
 */
package dk.torletro.content.models.tvshow.network

import com.google.gson.annotations.SerializedName
import dk.torletro.content.models.artwork.network.ArtworkTvShowApiImpl
import dk.torletro.content.models.coverdecoration.network.CoverDecorationApiImpl
import dk.torletro.content.models.season.network.SeasonApiImpl
import dk.torletro.content.models.tvshow.TvShow

data class TvShowApiImpl(
        override val id: String,
        @SerializedName("name")
        override val title: String,
        @SerializedName("summary_short")
        private var summaryShort: String = "",
        @SerializedName("summary_medium")
        private var summaryMedium: String = "",
        @SerializedName("summary_long")
        private var summaryLong: String = "",
        @SerializedName("packages")
        override val seasons: List<SeasonApiImpl>,
        @SerializedName("artwork")
        override val cover: ArtworkTvShowApiImpl?,
        override val decorations: List<CoverDecorationApiImpl>,
        @SerializedName("ratings")
        val _ratings: List<TvShow.Rating>?) : TvShow {

    /**
     * Reads through to the cover artwork, so the backdrop is null whenever the "artwork" object is
     * absent.
     */
    override val backdropUrl: String?
        get() = cover?.url

    /**
     * Falls back to an empty list when the "ratings" key is missing, so callers of the TvShow
     * interface never see null.
     */
    override val ratings: List<TvShow.Rating>
        get() = _ratings ?: emptyList()

    /**
     * Builds a new Summary on each read from the three separate fields.
     */
    override val summary: TvShow.Summary
        get() = TvShow.Summary(short = summaryShort, medium = summaryMedium, long = summaryLong)
}
