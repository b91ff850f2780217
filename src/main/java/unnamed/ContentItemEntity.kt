package unnamed

import dk.torletro.content.models.movie.persistence.MovieRoomModel
import dk.torletro.content.models.program.persistence.TvProgramRoomModel
import dk.torletro.content.models.series.persistence.TvSeriesRoomModel
import dk.torletro.content.models.tvshow.persistence.TvShowRoomModel

/**
 * One row of ContentPagingDatabase's `PagedContentRowRoomModel` table: an item of a paged section
 * (`contentSectionId`), in the order it was loaded (`id`), as the cache model of its `type`; the
 * other models stay null.
 */
data class ContentItemEntity(
    val id: Int? = null,
    val type: String,
    val contentSectionId: String,
    val tvShow: TvShowRoomModel? = null,
    val movie: MovieRoomModel? = null,
    val tvSeries: TvSeriesRoomModel? = null,
    val tvProgram: TvProgramRoomModel? = null,
)
