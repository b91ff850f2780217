/*
 * Each load builds a Pager whose remote mediator writes backend pages into the database under the
 * request's id, while the paging source reads those stored rows back. Mapper turns items into rows
 * on the way in and rows into items on the way out. The current source is held twice, by the
 * repository for invalidate and by the mediator for its own refreshes. Both references move
 * whenever Paging asks the factory for a new source.
 */
package dk.soltanex.content.paging.repositories

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import dk.soltanex.content.paging.cache.ContentPagingDatabase
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClientFactory
import dk.torletro.content.models.contentrequest.PagedApiClient
import dk.torletro.content.models.movie.Movie
import dk.torletro.content.models.movie.persistence.MovieRoomMapper
import dk.torletro.content.models.program.TvProgram
import dk.torletro.content.models.program.persistence.TvProgramRoomMapper
import dk.torletro.content.models.series.Series
import dk.torletro.content.models.series.persistence.TvSeriesRoomMapper
import dk.torletro.content.models.tvshow.TvShow
import dk.torletro.content.models.tvshow.persistence.TvShowRoomMapper
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import unnamed.ContentItem
import unnamed.ContentItemEntity
import unnamed.PagedContentRepository

/**
 * The pages of one content request's items ("view all"), read from ContentPagingDatabase: a remote
 * mediator loads the request's section from the backend, PAGE_SIZE items at a time through the
 * request's own section client (a client that can't page gives the whole section at once), and
 * keeps them as the section's rows; the pages show the stored rows, so a section that was loaded
 * before still shows while the backend can't be reached.
 */
class PagedContentRepositoryImplementation(
    private val clients: ContentSectionDataApiClientFactory,
    private val database: ContentPagingDatabase,
) : PagedContentRepository<ContentItem> {
    val mapper = Mapper()
    private var source: PagingSource<Int, ContentItemEntity>? = null

    @OptIn(ExperimentalPagingApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun load(request: ContentRequest): Observable<PagingData<ContentItem>> {
        val mediator = SectionMediator(request)
        // Pages of 10 for the first load and for each later one. The next page is asked for when
        // the reader is within 2 items of the loaded end, and without placeholders the list grows
        // only as rows arrive.
        return Pager(
            PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, prefetchDistance = 2, enablePlaceholders = false),
            remoteMediator = mediator,
        ) {
            // Paging calls this factory again after each invalidation, since an invalidated source
            // can't be reused, so both references move to the new source.
            database.pagingDao.pagingSource(request.id).also { source = it; mediator.source = it }
        }.flow.asObservable().map { PagingDataMapper(this).invoke(it) as PagingData<ContentItem> }
    }

    override fun invalidate() {
        source?.invalidate()
    }

    @OptIn(ExperimentalPagingApi::class)
    private inner class SectionMediator(private val request: ContentRequest) : RemoteMediator<Int, ContentItemEntity>() {
        /** The pages that this request's pager reads now. */
        var source: PagingSource<Int, ContentItemEntity>? = null

        /**
         * Any exception, from the client or the database, becomes MediatorResult.Error, so a
         * failed load leaves the stored rows as they were.
         */
        override suspend fun load(loadType: LoadType, state: PagingState<Int, ContentItemEntity>): MediatorResult = try {
            val client = clients.getClientByOutType(request)
            // A PagedApiClient is asked by offset and page size; any other client only has the
            // call for the whole section.
            val paged = client is PagedApiClient<*>
            val dao = database.pagingDao
            // Nothing comes before the first row, and a section without paging was loaded whole by
            // its refresh, so these loads end pagination at once.
            if (loadType == LoadType.PREPEND || (loadType == LoadType.APPEND && !paged)) {
                MediatorResult.Success(endOfPaginationReached = true)
            } else {
                // A refresh starts at offset 0; an append starts after the section's stored rows,
                // so with 20 stored rows it asks from offset 20 for 10 items.
                val offset = if (loadType == LoadType.REFRESH) 0 else withContext(Dispatchers.IO) { dao.countSection(request.id) }
                @Suppress("UNCHECKED_CAST")
                val page: ContentSectionData = if (paged) {
                    (client as PagedApiClient<ContentSectionData>).getContentSectionData(request, offset, PAGE_SIZE).await()
                } else {
                    client.getContentSectionData(request).await()
                }
                withContext(Dispatchers.IO) {
                    database.runInTransaction {
                        // Clearing and inserting in one transaction means that a failure keeps the
                        // old rows and the section is never seen cleared but not yet refilled.
                        if (loadType == LoadType.REFRESH) dao.clearSection(request.id)
                        // Items of other types map to null and are dropped, so the next append's
                        // offset counts the rows stored, not the items received.
                        dao.insertAll(page.data.mapNotNull { mapper.toEntity(request.id, it) })
                    }
                }
                // The pages read the new rows afresh; pages that hold no rows yet (an append asked
                // for by the first, empty read) reach them once the refresh's rows show.
                if (loadType == LoadType.REFRESH || !state.isEmpty()) source?.invalidate()
                // Example: paged, offset 10, 10 items, total 25: 20 < 25, so loading goes on; at
                // offset 20 with 5 items, 25 < 25 fails and pagination ends. An empty page or a
                // client without paging always ends it.
                MediatorResult.Success(endOfPaginationReached = !(paged && page.data.isNotEmpty() && offset + page.data.size < page.totalCount))
            }
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }

    /** A section's item as its row and back: movies, TV shows, series and programs, by their cache models. */
    class Mapper {
        private val movies = MovieRoomMapper()
        private val tvShows = TvShowRoomMapper()
        private val series = TvSeriesRoomMapper()
        private val programs = TvProgramRoomMapper()

        fun toEntity(sectionId: String, item: ContentItem): ContentItemEntity? = when (item) {
            is Movie -> ContentItemEntity(type = MOVIE, contentSectionId = sectionId, movie = movies.mapToCacheModel(item))
            is TvShow -> ContentItemEntity(type = TV_SHOW, contentSectionId = sectionId, tvShow = tvShows.mapToCacheModel(item))
            is Series -> ContentItemEntity(type = SERIES, contentSectionId = sectionId, tvSeries = series.mapToCacheModel(item))
            is TvProgram -> ContentItemEntity(type = PROGRAM, contentSectionId = sectionId, tvProgram = programs.mapToCacheModel(item))
            else -> null
        }

        /**
         * Reads the field that the type names, so a row with that field null throws; any type but
         * the first three reads as a program.
         */
        fun map(entity: ContentItemEntity): ContentItem = when (entity.type) {
            MOVIE -> movies.mapFromCacheModel(entity.movie!!)
            TV_SHOW -> tvShows.mapFromCacheModel(entity.tvShow!!)
            // A series is rebuilt together with the program held inside its cache model.
            SERIES -> entity.tvSeries!!.let { series.mapFromCacheModel(it, programs.mapFromCacheModel(it.program)) }
            else -> programs.mapFromCacheModel(entity.tvProgram!!)
        }
    }

    companion object {
        const val PAGE_SIZE = 10
        private const val MOVIE = "movie"
        private const val TV_SHOW = "tvshow"
        private const val SERIES = "series"
        private const val PROGRAM = "program"
    }
}
