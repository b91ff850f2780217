/*
 * Stores the rows of paged content sections in one table and serves them to Paging by offset.
 * Inserts and id lookups go through a RoomEntityDao, counting and clearing use raw SQL, and each
 * section's PagingSource keys a page by the offset of its first row.
 */
package unnamed

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.RoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ContentPagingDatabase's PagingDao (its `_Impl` names it so), written over the open helper: the
 * rows' models are stored as the table's prefixed columns (RoomEntityDao), read a page at a time
 * in the order they were stored.
 */
class ContentConverters(private val database: RoomDatabase) : PagingDao {
    private val rows = RoomEntityDao(database, TABLE, ContentItemEntity::class.java)

    override fun insertAll(rows: List<ContentItemEntity>) = this.rows.insert(rows)

    override fun clearSection(contentSectionId: String) {
        database.openHelper.writableDatabase.delete(TABLE, "contentSectionId = ?", arrayOf(contentSectionId))
    }

    override fun countSection(contentSectionId: String): Int =
        database.query("SELECT COUNT(*) FROM $TABLE WHERE contentSectionId = ?", arrayOf(contentSectionId)).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }

    private fun page(contentSectionId: String, offset: Int, limit: Int): List<ContentItemEntity> {
        // The window is chosen by id first, and the full rows are then read through getByIds. The
        // cursor starts before its first row, so each moveToNext lands on the next id.
        val ids = database.query(
            "SELECT id FROM $TABLE WHERE contentSectionId = ? ORDER BY id LIMIT ? OFFSET ?",
            arrayOf(contentSectionId, limit, offset),
        ).use { cursor -> List(cursor.count) { cursor.moveToNext(); cursor.getString(0) } }
        return rows.getByIds(ids)
    }

    override fun pagingSource(contentSectionId: String): PagingSource<Int, ContentItemEntity> =
        object : PagingSource<Int, ContentItemEntity>() {
            // A key is the offset of a page's first row; a prepend loads the rows just before it.
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItemEntity> {
                val key = params.key ?: 0
                // A prepend stops at row 0: key 30 with loadSize 20 loads rows 10 to 29, while key
                // 15 loads rows 0 to 14.
                val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
                val limit = if (params is LoadParams.Prepend) key - offset else params.loadSize
                val page = withContext(Dispatchers.IO) { page(contentSectionId, offset, limit) }
                // prevKey is the page's own offset, because a prepend from it loads what lies
                // before. A page shorter than its limit ends the list, so offset 0, limit 20 and
                // 12 rows give no nextKey.
                return LoadResult.Page(page, if (offset > 0) offset else null, if (page.size < limit) null else offset + page.size)
            }

            // After new rows are stored, the list loads again around the row last seen.
            override fun getRefreshKey(state: PagingState<Int, ContentItemEntity>): Int? = state.anchorPosition?.let {
                // The first loaded page's prevKey is its offset, so adding anchorPosition gives
                // the absolute row, and half the initial load is subtracted to centre the reload:
                // 40 + 10 - 30 gives key 20.
                maxOf(0, (state.pages.firstOrNull()?.prevKey ?: 0) + it - state.config.initialLoadSize / 2)
            }
        }

    companion object {
        const val TABLE = "PagedContentRowRoomModel"
    }
}
