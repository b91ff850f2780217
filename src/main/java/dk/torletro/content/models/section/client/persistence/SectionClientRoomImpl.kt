/*
 * Stores content sections in a Room database and reads them back as Rx Singles. Inserting puts
 * each content item into the ContentCache, writes one ExpandableSectionRoomImpl row, then writes
 * one join row per item that records the item's list index. Reading picks a join query and mapper
 * by the request's output type, sorts the joins, turns them into a section plus content ids, and
 * fills in the content from the cache. Deleting loads the joins, removes each referenced item from
 * the cache, and then deletes the section row.
 */
package dk.torletro.content.models.section.client.persistence

import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomImpl
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.expandablesection.ExpandableSection
import dk.torletro.content.models.contentsection.expandablesection.persistence.ExpandableSectionRoomImpl
import dk.torletro.content.models.contentsection.join.ContentSectionJoinContent
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinLogoPagelink
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinMovie
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPagelink
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvProgram
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvSeries
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvShow
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.pagelink.LogoPagelink
import dk.torletro.content.models.pagelink.Pagelink
import dk.torletro.content.models.program.Program
import dk.torletro.content.models.section.client.SectionClient
import dk.torletro.content.models.series.Series
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.content.room.ContentDatabase
import unnamed.Content
import unnamed.ContentCache
import unnamed.MoviesMapper
import unnamed.SeriesMapper
import unnamed.EpgProgramSeriesMapper
import unnamed.PagelinksMapper
import unnamed.ChannelsMapper
import unnamed.DefaultMapper
import unnamed.SectionErrorFilter
import unnamed.SectionSortMapper
import unnamed.SectionWithIdsMapper
import io.reactivex.Single

class SectionClientRoomImpl(private val database: ContentDatabase,
                            private val contentCache: ContentCache) : SectionClient {

    /**
     * Only "pagelinks" and "channels" are read, both straight from the cache; first() throws if
     * the cache returns an empty list, and any other type throws.
     */
    override fun getContentSync(id: String, outType: String): Content {
        return when(outType) {
            "pagelinks" -> contentCache.getContent(outType, listOf(id)).first()
            "channels" -> contentCache.getContent(outType, listOf(id)).first()
            else -> throw Exception("Getting content of type $outType not supported")
        }
    }

    override fun insertSection(section: ContentSection, sectionId: String) {
        // An empty section writes nothing, neither cache entries nor a section row.
        if (section.content.isEmpty()) return
        // Join rows carry only content ids, so getSection later resolves those ids through this
        // same cache.
        contentCache.cacheContent(section.content)
        insertContentSection(section, sectionId)
        // The list index becomes the join's position, so the first item gets 0 and the second gets
        // 1. If joinWithSection throws for an unsupported class, the section row has already been
        // inserted.
        val joins = section.content.mapIndexed { index, content -> joinWithSection(content, sectionId, index) }
        database.contentDao().insertJoins(joins)
    }

    override fun getSection(request: ContentRequest, sectionId: String): Single<ContentSection> {
        val dao = database.contentDao()

        // Rx 1 - Given a sectionId get join database objects with it
        var section: Single<*>? = null
        val type = request.outputType
        // Unknown types fall back to the movie join query with DefaultMapper, and "channels" is
        // handled here but not in deleteSection.
        when (type) {
            "movies" -> section = dao.getMovieJoins(sectionId).map(MoviesMapper.instance)
            "pagelinks" -> section = dao.getPagelinkJoins(sectionId).map(PagelinksMapper.instance)
            "series" -> section = dao.getSeriesJoins(sectionId).map(SeriesMapper.instance)
            "epgprogramseries" -> section = dao.getProgramSeriesJoins(sectionId).map(EpgProgramSeriesMapper.instance)
            "channels" -> section = dao.getChannelJoins(sectionId).map(ChannelsMapper.instance)
            else -> section = dao.getMovieJoins(sectionId).map(DefaultMapper.instance)
        }

        // doOnError only observes an error and does not recover from it. The joins are then
        // sorted, mapped to a section-and-ids pair, and finally given their content.
        return section
        .doOnError(SectionErrorFilter.instance)
        .map(SectionSortMapper.instance)
        // Rx 2 - Map database object to domain object and get the ids of contents
        .flatMap(SectionWithIdsMapper(dao, type, sectionId))
        .doOnError(SectionErrorLogger.instance)
        // Rx 4 - Get database content informaion with ids and add it to the section object
        .map { pair ->
            val sectionRoomImpl = pair.first as ExpandableSectionRoomImpl
            // Content is fetched by the request's output type and the pair's id list; the cast
            // above throws unless pair.first is an ExpandableSectionRoomImpl.
            sectionRoomImpl.content = contentCache.getContent(request.outputType, pair.second)
            sectionRoomImpl as ContentSection
        } ?: Single.error(AssertionError("You must provide a sectionId"))
    }

    /**
     * Any type other than these four throws, including "channels".
     */
    override fun deleteSection(request: ContentRequest, section: ContentSection) {
        val dao = database.contentDao()

        // Rx 1 - Given a sectionId get join database objects with it
        when(request.outputType) {
            "movies" ->
                dao.getMovieJoins(section.id)
                    .deleteSectionWithJoins(section, "movies")

            "pagelinks" ->
                dao.getPagelinkJoins(section.id)
                    .deleteSectionWithJoins(section, "pagelinks")

            "series" ->
                dao.getSeriesJoins(section.id)
                    .deleteSectionWithJoins(section, "series")

            "epgprogramseries" ->
                dao.getProgramSeriesJoins(section.id)
                    .deleteSectionWithJoins(section, "epgprogramseries")

            else ->
                throw UnsupportedOperationException("Unknown output type for deleting a section. Received '${request.outputType}'")
        }
    }

    /**
     * blockingGet holds the calling thread until the joins load and rethrows any query error. The
     * map step removes the cached content as a side effect, and only after that is the section row
     * deleted.
     */
    private fun Single<List<ContentSectionJoinContent>>.deleteSectionWithJoins(section: ContentSection, type: String){
        this
            .map { joins ->
                deleteSectionJoins(joins, type)
                section
            }
            .blockingGet()
                .let(::deleteSection)
    }

    /**
     * Each id is removed under the section's output type, the same key used when reading the
     * content back.
     */
    private fun deleteSectionJoins(joins: List<ContentSectionJoinContent>, type: String) {
        joins.getContentIds()
            .forEach {
                contentCache.removeContent(type, it)
            }
    }

    private fun List<ContentSectionJoinContent>.getContentIds(): List<String> {
        return this.map { it.contentId }
    }

    /**
     * Deletes by section id only.
     */
    private fun deleteSection(section: ContentSection) {
        database.contentDao().deleteSection(section.id)
    }

    override fun getExpandedSection(request: ContentRequest): Single<ContentSection> {
        // This client always throws here.
        throw UnsupportedOperationException("Expanded sections can only be fetched from the API.")
    }

    private fun insertContentSection(section: ContentSection, sectionId: String) {
        val dao = database.contentDao()
        // The cast throws ClassCastException for any section that is not an ExpandableSection.
        dao.insertSection(mapToExpandableSectionRoomImpl(section as ExpandableSection, sectionId))
    }

    private fun joinWithSection(content: Content, sectionId: String, index: Int): ContentSectionJoinContent {
        // Checks run top to bottom and the first match picks the join class; any other class
        // throws.
        return when(content) {
            is Movie -> ContentSectionJoinMovie(sectionId, content.id, index)
            is TvShow -> ContentSectionJoinTvShow(sectionId, content.id, index)
            is Series -> ContentSectionJoinTvSeries(sectionId, content.id, index)
            is LogoPagelink -> ContentSectionJoinLogoPagelink(sectionId, content.id, index)
            is Pagelink -> ContentSectionJoinPagelink(sectionId, content.id, index)
            is Program -> ContentSectionJoinTvProgram(sectionId, content.id, index)
            else -> throw UnsupportedOperationException("(2) - You are trying to cache the class (${content.javaClass.simpleName}) but it hasn't been implemented yet.")
        }
    }

    private fun mapToExpandableSectionRoomImpl(section: ExpandableSection, sectionId: String): ExpandableSectionRoomImpl {
        // With a null expandRequest, the stored section has no request. Otherwise the copy takes
        // sectionId as its first value and turns a null label or null parameters into empty
        // values.
        val contentRequestRoomImpl = section.expandRequest?.let {
            ContentRequestRoomImpl(
                sectionId, it.position, it.label ?: "", it.area, it.function, it.parameters ?: emptyMap(),
                it.template, null, it.outputType, it.size, emptyList()
            )
        }

        // The second argument is the content count, so a section with three items stores 3.
        return ExpandableSectionRoomImpl(
            section.id, section.content.size, contentRequestRoomImpl, section.subtitle,
            section.title, section.position, section.template, section.expirationDate
        )
    }

    companion object {
        /**
         * SectionErrorLogger writes the same string as a literal tag.
         */
        const val TAG = "SectionClientRoomImpl"
    }
}
