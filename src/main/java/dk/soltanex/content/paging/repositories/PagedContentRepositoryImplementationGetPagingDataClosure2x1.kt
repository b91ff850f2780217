/*
 * Suspend function that maps a ContentItemEntity through the outer repository's mapper and returns
 * the result untyped.
 */
package dk.soltanex.content.paging.repositories

import unnamed.ContentItemEntity

internal class PagedContentRepositoryImplementationGetPagingDataClosure2x1(
    private val outer: PagedContentRepositoryImplementation,
) : suspend (ContentItemEntity) -> Any? {
    override suspend fun invoke(item: ContentItemEntity): Any? {
        return outer.mapper.map(item)
    }
}
