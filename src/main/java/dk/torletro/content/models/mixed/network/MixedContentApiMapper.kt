/*
 * Turns a mixed list of network API models into ContentItem values, sending each element by its
 * runtime type to one of four injected per-type mappers.
 */
package dk.torletro.content.models.mixed.network

import dk.torletro.content.models.movie.network.MovieApiMapper
import dk.torletro.content.models.movie.network.MovieApiModel
import dk.torletro.content.models.program.network.TvProgramApiMapper
import dk.torletro.content.models.program.network.TvProgramApiModel
import dk.torletro.content.models.series.network.TvSeriesApiMapper
import dk.torletro.content.models.series.network.TvSeriesApiModel
import dk.torletro.content.models.tvshow.network.TvShowApiMapper
import dk.torletro.content.models.tvshow.network.TvShowApiModel
import unnamed.ContentItem

class MixedContentApiMapper(
        private val tvShowApiMapper: TvShowApiMapper,
        private val tvSeriesApiMapper: TvSeriesApiMapper,
        private val movieApiMapper: MovieApiMapper,
        private val tvProgramApiMapper: TvProgramApiMapper
) {

    /**
     * The result has the same size and order as the input, and empty input gives an empty list.
     * One unrecognised element makes the whole call throw IllegalArgumentException, so no partial
     * list is returned.
     */
    fun map(contentList: List<Any>): List<ContentItem> {
        return contentList.map {
            // Branches are checked top to bottom, so an object matching more than one type goes to
            // the first matching mapper.
            when (it) {
                is TvShowApiModel -> tvShowApiMapper.map(it)
                is TvSeriesApiModel -> tvSeriesApiMapper.map(it)
                is MovieApiModel -> movieApiMapper.map(it)
                is TvProgramApiModel -> tvProgramApiMapper.map(it)
                else -> throw IllegalArgumentException("Unknown mixed content: $it")
            }
        }
    }

}
