/*
 * Caches content sections in Room and serves them back as reactive streams. Each section is stored
 * in three places: a section row in sectionDao, per-type join rows in sectionJoinDao that record
 * which items belong to it and in what order, and the items themselves in contentCache. A read
 * observes the section row, reads the join ids for the requested output type, and loads the
 * matching items into the mapped section. A write stores the items, then replaces the section row
 * and its joins in a single roomTransactionRunner call.
 */
package dk.torletro.content.models.section.client.persistence

import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.contentsection.ContentSection
import dk.torletro.content.models.contentsection.OptionalContentSection
import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomMapper
import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel
import dk.torletro.content.models.contentsection.join.ContentSectionJoinContent
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinChannelPageLink
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinMixed
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinMovie
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLink
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLinkOld
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvProgram
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvSeries
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvShow
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.content.models.pagelinkold.PageLinkOld
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.series.Series
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.content.utils.OutputContentType

import io.reactivex.Flowable
import io.reactivex.Single

import unnamed.ContentItem
import unnamed.ContentItemSource
import unnamed.RoomTransactionRunner
import unnamed.SectionDao
import unnamed.SectionJoinDao

internal class ContentSectionRoomCache(
        private val contentCache: ContentItemSource,
        private val sectionDao: SectionDao,
        private val sectionJoinDao: SectionJoinDao,
        private val contentSectionRoomMapper: ContentSectionRoomMapper,
        private val roomTransactionRunner: RoomTransactionRunner
) : ContentSectionCache {

    /**
     * Maps each single-type output to the DAO query for that type's join ids. OUT_MIXED is absent
     * because getSectionContent sends it to getMixedJoins before this is reached. Any other
     * unlisted type yields an error stream instead of throwing.
     */
    @Suppress("CascadeIf")
    private fun getContentIdsBySectionIdAndOutType(sectionId: String, outType: OutputContentType): Flowable<List<String>> =
            if (outType == OutputContentType.OUT_MOVIES) {
                sectionJoinDao.getMovieIds(sectionId)
            } else if (outType == OutputContentType.OUT_TV_SHOWS) {
                sectionJoinDao.getTvShowIds(sectionId)
            } else if (outType == OutputContentType.OUT_PROGRAM_SERIES) {
                sectionJoinDao.getSeriesIds(sectionId)
            } else if (outType == OutputContentType.OUT_PROGRAMS) {
                sectionJoinDao.getProgramIds(sectionId)
            } else if (outType == OutputContentType.OUT_PAGE_LINKS) {
                sectionJoinDao.getPageLinkIds(sectionId)
            } else if (outType == OutputContentType.OUT_PAGE_LINKS_V2) {
                sectionJoinDao.getPageLinkV2Ids(sectionId)
            } else if (outType == OutputContentType.OUT_CHANNELS) {
                sectionJoinDao.getChannelIds(sectionId)
            } else {
                Flowable.error(UnsupportedOperationException("Unknown output type for get[Content]IdsBySectionId. Received '$outType'"))
            }

    private fun getMixedContentForJoins(mixedContentJoins: List<ContentSectionJoinMixed>): List<ContentItem> {
        // Ids are kept in join order so the grouped results can be put back in that order, since
        // loading per type collects items type by type.
        val allContentIds = mixedContentJoins.map { it.contentId }
        return ArrayList<ContentItem>().apply {
            // Example: joins A(movie), B(show), C(movie) load as [A, C] then [B]. The sort by each
            // id's index in allContentIds restores [A, B, C]. Each indexOf is a linear scan, so
            // sorting cost grows quadratically with section size.
            mixedContentJoins.groupBy { it.outType }
                    .forEach { addAll(contentCache.loadItems(it.key, it.value.map { join -> join.contentId })) }
        }.sortedBy { allContentIds.indexOf(it.id) } // restores the stored join order across the grouped lookups
    }

    private fun resolveSection(
            outType: OutputContentType,
            sectionId: String,
            list: List<ContentSectionRoomModel>
    ): Single<OptionalContentSection> {
        // Only the first row is used. An empty list means the section is not cached, and it is
        // emitted as an empty OptionalContentSection rather than an error, so the observing stream
        // stays open.
        val section = list.firstOrNull()
        return if (section == null) {
            Single.just(OptionalContentSection(null))
        } else {
            // The mapped section's content is replaced with the items loaded through the joins.
            getSectionContent(outType, sectionId)
                    .map { content ->
                        OptionalContentSection(contentSectionRoomMapper.mapFromCacheModel(section).copy(content = content))
                    }
        }
    }

    private fun getSectionContent(outType: OutputContentType, sectionId: String): Single<List<ContentItem>> =
        if (outType == OutputContentType.OUT_MIXED) {
            // firstOrError takes only the current snapshot of the joins. New emissions come from
            // the section row changing in getSection, not from the join query. If the query
            // completes without emitting, the Single fails with NoSuchElementException.
            sectionJoinDao.getMixedJoins(sectionId)
                    .firstOrError()
                    .flatMap { mixedContentJoins -> getMixedSectionContent(mixedContentJoins) }
        } else {
            getContentIdsBySectionIdAndOutType(sectionId, outType)
                    .firstOrError()
                    .flatMap { contentIds -> loadContentForIds(outType, contentIds) }
        }

    private fun loadContentForIds(outType: OutputContentType, contentIds: List<String>): Single<List<ContentItem>> =
            Single.fromCallable {
                if (contentIds.isEmpty()) emptyList()
                else contentCache.loadItems(outType, contentIds)
            }

    private fun getMixedSectionContent(mixedContentJoins: List<ContentSectionJoinMixed>) =
            Single.fromCallable {
                if (mixedContentJoins.isEmpty()) emptyList()
                else getMixedContentForJoins(mixedContentJoins)
            }

    @Suppress("CascadeIf")
    private fun joinWithSection(item: ContentItem, sectionId: String, position: Int): ContentSectionJoinContent =
            if (item is Movie) {
                ContentSectionJoinMovie(sectionId, item.id, position)
            } else if (item is TvShow) {
                ContentSectionJoinTvShow(sectionId, item.id, position)
            } else if (item is Series) {
                ContentSectionJoinTvSeries(sectionId, item.id, position)
            } else if (item is TvProgram) {
                ContentSectionJoinTvProgram(sectionId, item.id, position)
            } else if (item is ChannelPageLink) {
                ContentSectionJoinChannelPageLink(sectionId, item.id, position)
            } else if (item is PageLinkOld) {
                ContentSectionJoinPageLinkOld(sectionId, item.id, position)
            } else if (item is PageLink) {
                ContentSectionJoinPageLink(sectionId, item.id, position)
            } else {
                throw UnsupportedOperationException("(2) - You are trying to cache the class (${item.let { it::class.java.simpleName }}) but it hasn't been implemented yet.")
            }

    override fun deleteSection(sectionId: String) = sectionDao.deleteById(sectionId)

    override fun expireAllSections() = sectionDao.expireAll()

    override fun expireSections(sectionIds: List<String>) = sectionDao.expireByIds(sectionIds)

    /**
     * distinctUntilChanged drops repeated equal row lists. switchMapSingle abandons an unfinished
     * resolution when a new list arrives, so only the latest section state is emitted.
     */
    override fun getSection(sectionId: String, outType: OutputContentType): Flowable<OptionalContentSection> =
            sectionDao.observeById(sectionId)
                    .distinctUntilChanged()
                    .switchMapSingle { list -> resolveSection(outType, sectionId, list) }

    override fun insertSection(section: ContentSection) {
        // The joins are built before the transaction. An unsupported item type therefore throws
        // before anything is written.
        val contentJoins = section.content.mapIndexed { index, contentItem ->
            joinWithSection(contentItem, section.id, index)
        }
        // Items are stored before the section and joins that refer to them. The existing row is
        // deleted by id before the upsert, so the section is replaced rather than merged.
        roomTransactionRunner.runInTransaction {
            contentCache.setItems(section.content)
            sectionDao.deleteById(section.id)
            sectionDao.upsert(contentSectionRoomMapper.mapToCacheModel(section))
            sectionJoinDao.insertJoins(contentJoins)
        }
    }
}
