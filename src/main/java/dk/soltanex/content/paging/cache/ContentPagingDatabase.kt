/*
 * Room database exposing the paging DAO through an abstract property.
 */
package dk.soltanex.content.paging.cache

import androidx.room.RoomDatabase
import unnamed.PagingDao

abstract class ContentPagingDatabase : RoomDatabase() {
    abstract val pagingDao: PagingDao
}
