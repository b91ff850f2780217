/*
 * Holds a movie's scalar fields in its constructor, plus nullable ids that point at a linked
 * cover, teaser and episode. The linked objects and decorations are declared in the body, so the
 * data-class equals, hashCode, copy and toString ignore them, and they start empty until a caller
 * assigns them. A secondary constructor copies every field from any Movie and attaches the given
 * ids.
 */
package dk.torletro.content.models.movie.persistence

import dk.torletro.content.models.artwork.persistence.ArtworkRoomImpl
import dk.torletro.content.models.coverdecoration.network.CoverDecorationApiImpl
import dk.torletro.content.models.episode.persistence.EpisodeRoomImpl
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.teaser.persistence.TeaserRoomImpl

/**
 * Room implementation of a Movie.
 */
data class MovieRoomImpl(
        override val id: String,
        override val title: String,
        override val year: Int?,
        override val coverPrefix: String,
        override val lengthInMinutes: Int,
        override val summary: String?,
        override val summaryShort: String?,
        override val backdropUrl: String?,
        override val urlId: String?,
        override val ageRating: Int?,
        override val popularityScore: Int?,
        override val cast: List<String>,
        override val directors: List<String>,
        override val genres: List<String>,
        override val imdbRating: Double?,
        var coverId: String? = null,
        var teaserId: String? = null,
        var episodeId: String? = null

) : Movie {
    /**
     * These are string names for the table, the primary key and the three link columns; each
     * column name equals its property name.
     */
    companion object {
        const val TABLE_MOVIE = "Movie"
        const val PRIMARY_KEY = "id"
        const val COVER_ID = "coverId"
        const val TEASER_ID = "teaserId"
        const val EPISODE_ID = "episodeId"
    }

    /**
     * This is null until a caller sets it; coverId alone does not fill it.
     */
    override var cover: ArtworkRoomImpl? = null

    override var episode: EpisodeRoomImpl? = null

    override var teaser: TeaserRoomImpl? = null

    /**
     * This starts as an empty list, not null.
     */
    override var decorations: List<CoverDecorationApiImpl> = emptyList()

    /**
     * The ids default to null, so wrapping a Movie without them leaves every link unset.
     */
    constructor(content: Movie, coverId: String? = null, teaserId: String? = null, episodeId: String? = null)
            : this(content.id, content.title, content.year, content.coverPrefix,
            content.lengthInMinutes, content.summary, content.summaryShort,
            content.backdropUrl, content.urlId, content.ageRating,
            content.popularityScore, content.cast, content.directors,
            content.genres, content.imdbRating, coverId, teaserId, episodeId)

    /**
     * This reads the loaded episode, not episodeId: it is false whenever episode is unset, even if
     * episodeId holds a value.
     */
    override val isPartOfASeries: Boolean
        get() = episode?.tvShowId != null
}
