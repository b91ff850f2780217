/*
 * Fetches content sections over the network from ContentService as the read-only SectionClient
 * implementation. getSection and getExpandedSection both go through getSectionInternal. It picks a
 * service call from the request's output type, template or function, rejects unsuccessful
 * responses and stamps an expiration date on the body. It then maps the body into a ContentSection
 * through SectionResponseMapper and replaces any error with an empty section through
 * EmptySectionFallback. The sync lookup, insert and delete operations throw
 * UnsupportedOperationException.
 */
package dk.torletro.content.models.section.client.network

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentRequest.ContentResponse
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.expirable.ExpirationDateCalculator
import dk.torletro.content.models.program.Program
import dk.torletro.content.models.section.client.SectionClient
import dk.torletro.content.service.ContentService

import unnamed.Content
import unnamed.DateUtils
import io.reactivex.Single
import unnamed.endOf
import unnamed.startOf

class SectionClientApiImpl(
    private val service: ContentService,
    internal val dateUtils: DateUtils, // Internal for use in SectionResponseMapper.
    private val expirationDateCalculator: ExpirationDateCalculator<ContentResponse>
) : SectionClient {

    override fun getContentSync(id: String, outType: String): Content? {
        throw UnsupportedOperationException("You can't call this on API.")
    }

    override fun insertSection(section: ContentSection, sectionId: String) {
        throw UnsupportedOperationException("You can't insert sections in the API.")
    }

    /**
     * Passes sectionId through so that the mapped section, or the empty fallback, carries this id.
     */
    override fun getSection(request: ContentRequest, sectionId: String): Single<ContentSection> {
        return getSectionInternal(request, sectionId)
    }

    override fun deleteSection(request: ContentRequest, section: ContentSection) {
        throw UnsupportedOperationException("You can't delete sections from the API.")
    }

    /**
     * sectionId is left null here, so the fallback uses an empty id.
     */
    override fun getExpandedSection(request: ContentRequest): Single<ContentSection> {
        return getSectionInternal(request)
    }

    /**
     * Dispatches on outputType. Every branch forwards area, function and parameters, and replaces
     * null parameters with an empty map.
     */
    private fun getSectionInternal(request: ContentRequest, sectionId: String? = null): Single<ContentSection> {
        return when (request.outputType) {
            "epgprogramseries" -> {
                service.getTvSeriesSectionCall(
                    request.area,
                    request.function,
                    request.parameters ?: emptyMap()
                )
            }
            "teasers", "movies" -> {
                service.getMovieSectionCall(
                    request.area,
                    request.function,
                    request.parameters ?: emptyMap()
                )
            }
            "series" -> {
                service.getTvShowSectionCall(
                    request.area,
                    request.function,
                    request.parameters ?: emptyMap()
                )
            }
            "channels" -> {
                // For channels, only the standard and onerow templates request the channel list.
                // Any other template requests live programs.
                when (request.template) {
                    "standard", "onerow" -> {
                        service.getChannelsSectionCall(
                            request.area,
                            request.function,
                            request.parameters ?: emptyMap()
                        )
                    }
                    else -> {
                        service.getLiveProgramSection(
                            request.area,
                            request.function,
                            request.parameters ?: emptyMap()
                        )
                    }
                }
            }
            "pagelinks" -> {
                service.getPageLinkSection(
                    request.area,
                    request.function,
                    request.parameters ?: emptyMap()
                )
            }
            "epgprograms" -> {
                // For epgprograms, the nowandnext function selects the now-program call. Any other
                // function uses getTvProgramSectionCall.
                when (request.function) {
                    "nowandnext" -> {
                        service.getNowProgramSection(
                            request.area,
                            request.function,
                            request.parameters ?: emptyMap()
                        )
                    }
                    else -> {
                        service.getTvProgramSectionCall(
                            request.area,
                            request.function,
                            request.parameters ?: emptyMap()
                        )
                    }
                }
            }
            "mixed" -> {
                service.getMixedSection(
                    request.area,
                    request.function,
                    request.parameters ?: emptyMap()
                )
            }
            else -> {
                // Any unmatched output type uses getTvProgramSection, which is a different call
                // from the getTvProgramSectionCall used for epgprograms.
                service.getTvProgramSection(
                    request.area,
                    request.function,
                    request.parameters ?: emptyMap()
                )
            }
        }
            .map { response ->
                if (!response.isSuccessful) {
                    // error() throws IllegalStateException, which turns the Single into an error
                    // that onErrorReturn later converts into an empty section.
                    error("${response.message}, error=${response.error}")
                }
                // Otherwise the body gets its expiration date from the response. A null body makes
                // this map emit null, which RxJava treats as an error, so the request also ends in
                // the empty fallback.
                response.body()?.let { expirationDateCalculator.applyExpirationDate(it, response) }
            }
            .map(
                SectionResponseMapper(
                    request,
                    this,
                    sectionId
                )
            )
            .onErrorReturn(
                EmptySectionFallback(
                    request,
                    this, sectionId
                )
            )
    }

    companion object {

        const val TAG = "SectionClientApiImpl"

        /**
         * Rewrites the subtitles of Program items in place and returns the same items in the same
         * order. Content that is not a Program passes through unchanged.
         */
        fun mapContent(contentList: List<Content>, dateUtils: DateUtils): List<Content> {
            return contentList.map {
                if (it is Program) {
                    // A program that is ongoing between its start and end shows the now label.
                    // Otherwise it shows its formatted start time.
                    it.subtitle = if (dateUtils.isOngoing(it.startOf, it.endOf)) {
                        dateUtils.nowLabel()
                    } else {
                        dateUtils.formatTime(it.startOf)
                    }
                }
                it
            }
        }
    }
}
