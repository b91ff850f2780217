/*
 * Keeps the content of cached sections in ContentDatabase, with one store per content type.
 * ContentCacheStore runs every write of its ContentItemStore in one transaction and reads straight
 * through it. ContentCacheRepositories is such a store: on save it splits a mixed list by class,
 * and on load it queries only the store that matches the OutputContentType. Movies, channels and
 * page links go through repositories passed in, and the other types go through the database's DAOs
 * and the mappers made here.
 */
package unnamed

import androidx.room.RoomDatabase
import dk.torletro.content.models.channelpagelink.ChannelPageLink
import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomModel
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.movie.persistence.TeaserRoomModel
import dk.torletro.content.models.pagelink.PageLink
import dk.torletro.content.models.pagelink.persistence.PageLinkRoomMapper
import dk.torletro.content.models.pagelink.persistence.PageLinkRoomModel
import dk.torletro.content.models.pagelinkold.PageLinkOld
import dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomMapper
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.program.persistence.TvProgramRoomMapper
import dk.torletro.content.models.series.Series
import dk.torletro.content.models.series.persistence.TvSeriesRoomMapper
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.content.models.tvshow.persistence.TvShowRoomMapper
import dk.torletro.content.room.ContentDatabase
import dk.torletro.content.utils.OutputContentType

/** The movie part of the content cache (MovieCacheRepository). */
interface MovieCache {
    fun getMoviesByIds(ids: List<String>): List<Movie>
    fun cacheMovies(content: List<Movie>)
}

/** The channel part of the content cache (ChannelPageLinkRepository). */
interface ChannelLinkStore {
    fun save(content: List<ChannelPageLink>)
    fun getByIds(ids: List<String>): List<ChannelPageLink>
}

/** The page links that channels and cached content requests point at by id. */
interface PageLinkRepository {
    fun save(pageLinks: List<PageLink>)
    fun getByIds(ids: List<String>): List<PageLink>
}

typealias ChannelPageLinkDao = RoomEntityDao<ChannelPageLinkRoomModel>

/**
 * Passes movieId to RoomEntityDao as its fourth argument, and filterTeasers hands movie ids to
 * getByIds, so teasers are fetched by the movie they belong to; updateTeasers is a plain insert.
 */
class TeaserRoomDao(database: RoomDatabase) :
    RoomEntityDao<TeaserRoomModel>(database, TeaserRoomModel.TABLE_TEASER, TeaserRoomModel::class.java, "movieId"), TeaserRoomSource {
    override fun updateTeasers(teasers: List<TeaserRoomModel>) = insert(teasers)
    override fun filterTeasers(movieIds: List<String>) = getByIds(movieIds)
}

internal class PageLinkCacheRepository(
    private val mapper: PageLinkRoomMapper,
    private val dao: RoomEntityDao<PageLinkRoomModel>,
) : PageLinkRepository, PageLinkCache {
    /**
     * Page links are mapped to their Room model before the insert and mapped back after a read, so
     * callers only ever see the domain model.
     */
    override fun save(pageLinks: List<PageLink>) = dao.insert(mapper.mapToCacheModel(pageLinks))
    override fun getByIds(ids: List<String>): List<PageLink> = mapper.mapFromCacheModel(dao.getByIds(ids))
}

/** What ContentSectionRoomCache stores and reads a section's content through, per content type. */
interface ContentItemStore {
    fun save(items: List<ContentItem>)
    fun load(type: OutputContentType, ids: List<String>): List<ContentItem>
}

/** The content cache of the cached sections: each write in one transaction of the database. */
class ContentCacheStore(private val database: ContentDatabase, override val source: ContentItemStore) : ContentItemSource {
    /**
     * Running the save inside runInTransaction makes the writes of all content types commit
     * together: if one store throws, Room rolls back the others and a section is never left half
     * cached. Reads take no transaction.
     */
    override fun setItems(list: List<ContentItem>) = database.runInTransaction { source.save(list) }
    override fun loadItems(type: OutputContentType, list: List<String>): List<ContentItem> = source.load(type, list)
}

/**
 * The content tables of ContentDatabase, one per type of the sections' content; items of a type
 * come back in the order of the ids asked for.
 */
class ContentCacheRepositories(
    private val movies: MovieCache,
    private val database: ContentDatabase,
    private val pageLinkOldMapper: PageLinkOldRoomMapper,
    private val channels: ChannelLinkStore,
    private val pageLinks: PageLinkRepository,
) : ContentItemStore {
    private val tvShowMapper = TvShowRoomMapper()
    private val programMapper = TvProgramRoomMapper()
    private val seriesMapper = TvSeriesRoomMapper()

    /**
     * filterIsInstance gives each store only the items of its class, so an item reaches every
     * store whose class it is an instance of. Items of none of these classes are not stored.
     */
    override fun save(items: List<ContentItem>) {
        movies.cacheMovies(items.filterIsInstance<Movie>())
        database.favoriteDao().upsertTvShows(tvShowMapper.mapToCacheModel(items.filterIsInstance<TvShow>()))
        database.seasonDao().insert(seriesMapper.mapToCacheModel(items.filterIsInstance<Series>()))
        database.watchlistDao().saveAll(programMapper.mapToCacheModel(items.filterIsInstance<TvProgram>()))
        database.ratingDao().upsertAll(pageLinkOldMapper.mapToCacheModel(items.filterIsInstance<PageLinkOld>()))
        channels.save(items.filterIsInstance<ChannelPageLink>())
        pageLinks.save(items.filterIsInstance<PageLink>())
    }

    /**
     * Only the store of the requested type is queried; a type with no branch gives an empty list.
     */
    override fun load(type: OutputContentType, ids: List<String>): List<ContentItem> {
        val items: List<ContentItem> = when (type) {
            OutputContentType.OUT_MOVIES -> movies.getMoviesByIds(ids)
            OutputContentType.OUT_TV_SHOWS -> tvShowMapper.mapFromCacheModel(database.favoriteDao().getTvShowsByIds(ids))
            OutputContentType.OUT_PROGRAM_SERIES -> database.seasonDao().getByIds(ids).map { seriesMapper.mapFromCacheModel(it, null) }
            OutputContentType.OUT_PROGRAMS -> database.watchlistDao().toRoomList(ids).map { programMapper.mapFromCacheModel(it) }
            OutputContentType.OUT_PAGE_LINKS -> pageLinkOldMapper.mapFromCacheModel(database.ratingDao().getByIds(ids))
            OutputContentType.OUT_PAGE_LINKS_V2 -> pageLinks.getByIds(ids)
            OutputContentType.OUT_CHANNELS -> channels.getByIds(ids)
            else -> emptyList()
        }
        // The stores return rows in their own order, so items are sorted by where their id stands
        // in ids: asking for [b, a] when rows come back as a, b yields b, a. An id not in ids gets
        // index -1 and sorts first, and for a repeated id indexOf uses its first position.
        return items.sortedBy { ids.indexOf(it.id) }
    }
}
