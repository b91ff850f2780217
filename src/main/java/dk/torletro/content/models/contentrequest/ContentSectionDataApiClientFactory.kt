/*
 * Picks the client that serves a content request, mainly by the request's output type. Each client
 * is injected once and returned as is. The factory keeps no other state and calls no client
 * itself, so callers call getContentSectionData on the client it returns.
 */
package dk.torletro.content.models.contentrequest

import dk.torletro.content.models.movie.network.MovieSectionDataApiClient
import dk.torletro.content.models.pagelink.network.PageLinkSectionDataApiClient
import dk.torletro.content.models.pagelinkold.network.PageLinkOldSectionDataApiClient
import dk.torletro.content.models.program.network.LiveTvProgramSectionDataApiClient
import dk.torletro.content.models.program.network.NowAndNextTvProgramSectionDataApiClient
import dk.torletro.content.models.program.network.TvProgramSectionDataApiClient
import dk.torletro.content.models.series.network.TvSeriesSectionDataApiClient
import dk.torletro.content.models.tvshow.network.TvShowSectionDataApiClient
import dk.torletro.content.utils.OutputContentType

class ContentSectionDataApiClientFactory(
    private val tvShowClient: TvShowSectionDataApiClient,
    private val pageLinkOldClient: PageLinkOldSectionDataApiClient,
    private val pageLinkClient: PageLinkSectionDataApiClient,
    private val tvSeriesSectionDataApiClient: TvSeriesSectionDataApiClient,
    private val movieClient: MovieSectionDataApiClient,
    private val tvProgramClient: TvProgramSectionDataApiClient,
    private val nowAndNextProgramClient: NowAndNextTvProgramSectionDataApiClient,
    private val liveTvProgramClient: LiveTvProgramSectionDataApiClient,
    private val channelPageLinkClient: ContentSectionDataApiClient,
    private val mixedContentClient: MixedContentSectionDataApiClient
) {
    /**
     * Program output is split further by URL and template. Every other output type maps to one
     * fixed client.
     */
    fun getClientByOutType(request: ContentRequest): ContentSectionDataApiClient = when (request.outputType) {
        OutputContentType.OUT_TV_SHOWS -> tvShowClient
        OutputContentType.OUT_PAGE_LINKS -> pageLinkOldClient
        OutputContentType.OUT_PAGE_LINKS_V2 -> pageLinkClient
        OutputContentType.OUT_PROGRAM_SERIES -> tvSeriesSectionDataApiClient
        OutputContentType.OUT_MOVIES -> movieClient
        OutputContentType.OUT_MIXED -> mixedContentClient
        OutputContentType.OUT_PROGRAMS -> {
            when {
                // The URL check runs first, so a request whose URL holds "tvguide/nowandnext" goes
                // to the now-and-next client even when its template is NOW_AND_NEXT. This is a
                // case-sensitive substring match anywhere in the URL, query string included.
                request.requestUrl.contains("tvguide/nowandnext") -> nowAndNextProgramClient
                // Only a NOW_AND_NEXT request without that URL fragment reaches the live TV
                // client, and all other program requests fall through to tvProgramClient.
                request.template == ContentRequest.Template.NOW_AND_NEXT -> liveTvProgramClient
                else -> tvProgramClient
            }
        }
        // This client is typed only as the base interface, so any implementation passed in is used
        // as is.
        OutputContentType.OUT_CHANNELS -> channelPageLinkClient
        else -> mixedContentClient
    }
}
