/*
 * Groups six section data API clients into one object that can be passed as a single dependency.
 * There is one client each for TV shows, TV series, movies, TV programs, live TV programs and
 * mixed content. Each constructor argument is exposed unchanged as a read-only property.
 */
package unnamed

import dk.torletro.content.models.contentrequest.MixedContentSectionDataApiClient
import dk.torletro.content.models.movie.network.MovieSectionDataApiClient
import dk.torletro.content.models.program.network.LiveTvProgramSectionDataApiClient
import dk.torletro.content.models.program.network.TvProgramSectionDataApiClient
import dk.torletro.content.models.series.network.TvSeriesSectionDataApiClient
import dk.torletro.content.models.tvshow.network.TvShowSectionDataApiClient

class SectionDataApiClients(
    tvShowSectionDataApiClient: TvShowSectionDataApiClient,
    tvSeriesSectionDataApiClient: TvSeriesSectionDataApiClient,
    movieSectionDataApiClient: MovieSectionDataApiClient,
    tvProgramSectionDataApiClient: TvProgramSectionDataApiClient,
    liveTvProgramSectionDataApiClient: LiveTvProgramSectionDataApiClient,
    mixedContentSectionDataApiClient: MixedContentSectionDataApiClient
) {

    /**
     * The property names are shorter than the constructor parameter names, so callers use names
     * like tvShowClient.
     */
    val tvShowClient: TvShowSectionDataApiClient = tvShowSectionDataApiClient
    val tvSeriesClient: TvSeriesSectionDataApiClient = tvSeriesSectionDataApiClient
    val movieClient: MovieSectionDataApiClient = movieSectionDataApiClient
    val tvProgramClient: TvProgramSectionDataApiClient = tvProgramSectionDataApiClient
    val liveTvProgramClient: LiveTvProgramSectionDataApiClient = liveTvProgramSectionDataApiClient
    val mixedContentClient: MixedContentSectionDataApiClient = mixedContentSectionDataApiClient
}
