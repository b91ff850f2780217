/*
 * Room database for search history that hands out its SearchHistoryDao.
 */
package dk.soltanex.search.data.torletro.cache

import androidx.room.RoomDatabase
import unnamed.SearchHistoryDao

internal abstract class SearchHistoryRoomDatabase : RoomDatabase() {
	abstract fun searchHistoryDao(): SearchHistoryDao
}
