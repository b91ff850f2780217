/*
 * Every call except insertAll takes a contentSectionId, so it counts, clears or pages the rows of
 * that one section.
 */
package unnamed

import androidx.paging.PagingSource

/** ContentPagingDatabase's DAO: the cached rows of the paged sections. */
interface PagingDao {
    fun insertAll(rows: List<ContentItemEntity>)
    fun clearSection(contentSectionId: String)
    fun countSection(contentSectionId: String): Int
    fun pagingSource(contentSectionId: String): PagingSource<Int, ContentItemEntity>
}
