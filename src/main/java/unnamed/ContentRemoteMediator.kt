/*
 * Carries the dependencies and paging keys for a RxJava remote mediator that loads content
 * sections into a cache keyed by Int pages.
 */
package unnamed

import androidx.paging.rxjava2.RxRemoteMediator
import dk.soltanex.content.paging.model.PaginationKey
import dk.torletro.content.models.contentrequest.ContentRequest
import dk.torletro.content.models.contentrequest.ContentSectionData

class ContentRemoteMediator<T : ContentSectionData, CacheType>(
    private val database: ContentDatabase,
    private val cacheStore: ItemStore<CacheType>,
    private val sectionApi: SectionApi<T>,
    private val pagingCache: PagingCache<CacheType>,
    private val contentRequest: ContentRequest,
) : RxRemoteMediator<Int, CacheType>() {

    /**
     * Both keys start with 0 and this page size of 256; nextKey is mutable, while initialKey keeps
     * the starting key fixed.
     */
    private val pageSize = 256
    private var nextKey: PaginationKey = PaginationKey(0, pageSize)
    private val initialKey = PaginationKey(0, pageSize)
}
