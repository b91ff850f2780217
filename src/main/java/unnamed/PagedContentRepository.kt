package unnamed

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData
import dk.torletro.content.models.contentrequest.ContentSectionDataApiClientFactory
import dk.torletro.content.models.contentrequest.PagedApiClient
import io.reactivex.Observable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.asObservable

/** The pages of one content request's items ("view all"), and a way to load them afresh. */
interface PagedContentRepository<T : ContentItem> {
    fun load(request: ContentRequest): Observable<PagingData<T>>
    fun invalidate()
}

/**
 * Pages a section's items from the backend, PAGE_SIZE at a time, through the request's own
 * section client (offset and limit); a client that can't page gives the whole section as one page.
 */
class SectionPagedContentRepository(private val clients: ContentSectionDataApiClientFactory) : PagedContentRepository<ContentItem> {
    private var source: PagingSource<Int, ContentItem>? = null

    override fun load(request: ContentRequest): Observable<PagingData<ContentItem>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, prefetchDistance = 2, enablePlaceholders = false)) {
            SectionPagingSource(clients, request).also { source = it }
        }.flow.asObservable()

    override fun invalidate() {
        source?.invalidate()
    }

    class SectionPagingSource(private val clients: ContentSectionDataApiClientFactory, private val request: ContentRequest) :
        PagingSource<Int, ContentItem>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItem> = try {
            val offset = params.key ?: 0
            val client = clients.getClientByOutType(request)
            @Suppress("UNCHECKED_CAST")
            val page: ContentSectionData = if (client is PagedApiClient<*>) {
                (client as PagedApiClient<ContentSectionData>).getContentSectionData(request, offset, params.loadSize).await()
            } else {
                client.getContentSectionData(request).await()
            }
            val end = offset + page.data.size
            LoadResult.Page(
                data = page.data,
                prevKey = null,
                nextKey = if (client is PagedApiClient<*> && page.data.isNotEmpty() && end < page.totalCount) end else null,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

        override fun getRefreshKey(state: PagingState<Int, ContentItem>): Int? = null
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
