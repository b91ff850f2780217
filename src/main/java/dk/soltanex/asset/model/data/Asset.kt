/*
 * Models the catalogue items the app shows and plays as a closed family of serializable data
 * classes under Asset. Each of the five Asset subclasses supplies the shared id, title, subheader,
 * stream, channel logo and channel id, so code can read those without knowing which kind it holds.
 * A series is a SeriesAsset whose seasons each hold their own Episode list, while Season itself is
 * not an Asset.
 */
package dk.soltanex.asset.model.data

import java.io.Serializable
import unnamed.AssetModel

/**
 * Being sealed, its set of subclasses is fixed at compile time, so a when over an Asset can cover
 * all five kinds without an else branch.
 */
sealed class Asset(): AssetModel, Serializable{

    abstract val id: String
    abstract val title: String
    abstract val subheader: String
    /**
     * Every subclass defaults this to null, so callers must handle an asset that carries no
     * stream.
     */
    abstract val streamInfo: StreamInfo?
    abstract val channelLogoUrl: String?
    abstract val channelId: Int

    /**
     * As a data class, equality and copy cover every constructor property, so two movies that
     * differ only in bookmark are not equal.
     */
    data class MovieAsset(
            override val id: String,
            override val title: String,
            override val subheader: String,
            override val channelLogoUrl: String?,
            override val channelId: Int,
            override val streamInfo: StreamInfo? = null,
            val type: AssetType,
            val description: Description,
            val duration: Int,
            val year: Int?,
            val image: Image,
            val imdb: IMDB?,
            val trailer: StreamInfo?,
            val cast: List<String>,
            val directors: List<String>,
            val genres: List<String>,
            val ageRating: Int?,
            val relatedContent: List<RelatedMovie>,
            val availability: AssetAvailability?,
            val rentalInfo: RentalInfo,
            val bookmark: Bookmark? = null,
            val link: String?,
            val channelName: String?
    ): Asset()

    /**
     * Season implements Serializable on its own because it is not an Asset, and it has no id, so
     * it cannot be matched in a when over Asset.
     */
    data class Season(
            val title: String,
            val episodeCount: Int,
            val seasonNumber: Int,
            val availability: AssetAvailability,
            val episodes: ArrayList<Episode>,
            val coverUrl: String
    ): Serializable

    /**
     * A series reaches its episodes only through seasons, and its latestBookmark is a
     * BookmarkSeries rather than the Bookmark that movies and episodes use.
     */
    data class SeriesAsset(
            override val id: String,
            override val title: String,
            override val subheader: String,
            val description: Description,
            val imdb: IMDB?,
            override val channelLogoUrl: String?,
            val trailer: StreamInfo? = null,
            val year: Int?,
            val cast: List<String>,
            val directors: List<String>,
            override val channelId: Int,
            override val streamInfo: StreamInfo? = null,
            val latestBookmark: BookmarkSeries? = null,
            val genres: List<String>,
            val ageRating: Int?,
            val artwork: String,
            val yearRange: String?,
            val seasons: List<Season>
    ): Asset()

    /**
     * An episode links to its season, its series and the following episode only by nullable ids,
     * not by holding those objects.
     */
    data class Episode(
            override val id: String,
            override val title: String,
            override val subheader: String,
            override val channelLogoUrl: String?,
            override val channelId: Int,
            override val streamInfo: StreamInfo? = null,
            val episodeName: String?,
            val episodeNumber: Int?,
            val seasonNumber: Int?,
            val seasonId: String?,
            val seriesId: String?,
            val seriesName: String?,
            val link: String?,
            val description: Description,
            val image: Image,
            val imdb: IMDB? = null,
            val bookmark: Bookmark? = null,
            val year: Int?,
            val duration:Int?,
            val nextEpisodeId: String?,
            val channelName: String?,
            val genres: List<String>
    ): Asset()

    /**
     * The defaults let a Trailer be built from just id, title and backdrop.
     */
    data class Trailer(
            override val id: String,
            override val title: String,
            override val subheader: String = "",
            override val channelLogoUrl: String? = null,
            override val channelId: Int = 0,
            override val streamInfo: StreamInfo? = null,
            val backdrop: String?,
            val channelName: String? = ""
    ): Asset()


    /**
     * Sixteen properties have no default and must be passed, among them seriesId, liveStatus,
     * archive, duration and future. isSeries defaults to true, so a non-series program needs it
     * set to false explicitly, and the status enums start as UNKNOWN.
     */
    data class ProgramAsset(
       override val id: String,
       override val title: String,
       override val subheader: String,
       override val channelLogoUrl: String?,
       override val channelId: Int,
       override val streamInfo: StreamInfo? = null,
       val seriesId: String?,
       val seriesName: String? = null,
       val seriesChannelId: String? = null,
       val isSeries: Boolean = true,
       val trackingId: String = "",
       val channelName: String,
       val description: String?,
       val episodeNumber: Int?,
       val seasonNumber: Int? = null,
       val genre: String?,
       val year: Int? = null,
       val ageRating: Int? = null,
       val link: String?,
       val image: Image,
       val canStartOver: Boolean = false,
       val streamableContent: StreamableContent = StreamableContent.UNKNOWN,
       val liveStatus: LiveStatus,
       val recordingStatus: RecordingStatus = RecordingStatus.UNKNOWN,
       val npvrAllowed: Boolean? = false,
       val programRecordingEnabled: Boolean? = false,
       val seriesRecordingEnabled: Boolean? = false,
       val archive: Boolean?,
       val duration: Duration,
       val liveEpisode: ProgramEpisode? = null,
       val totalOfLiveAndArchiveEpisodes: Int? = 0,
       val archived: List<ProgramEpisode>? = listOf(),
       val future: List<ProgramEpisode>?,
       val recordings: List<ProgramEpisode>? = listOf(),
       val bingeEpisodeId: String? = null,
       val nextProgramName: String? = null,
       val bookmark: Bookmark? = null
    ) : Asset()
}
