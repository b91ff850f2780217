package dk.torletro.content.room

import androidx.room.RoomDatabase
import dk.torletro.content.models.contentrequest.persistence.ContentRequestDao
import dk.torletro.content.models.sorting.persistence.ContentSortRequestDao
import unnamed.BookmarkDao
import unnamed.CacheDao
import unnamed.DownloadDao
import unnamed.FavoriteDao
import unnamed.MediaDao
import unnamed.PlaybackDao
import unnamed.RatingDao
import unnamed.SeasonDao
import unnamed.SectionDao
import unnamed.TvShowDao
import unnamed.WatchlistDao

/**
 * Room generates the implementation of this class and of every DAO getter; each getter returns the
 * DAO that works on this database's tables.
 */
abstract class ContentDatabase: RoomDatabase() {
    abstract fun sortRequestDao(): ContentSortRequestDao
    abstract fun cacheDao(): CacheDao
    abstract fun favoriteDao(): FavoriteDao
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun downloadDao(): DownloadDao
    abstract fun contentRequestDao(): ContentRequestDao
    abstract fun mediaDao(): MediaDao
    abstract fun playbackDao(): PlaybackDao
    abstract fun ratingDao(): RatingDao
    abstract fun watchlistDao(): WatchlistDao
    abstract fun sectionDao(): SectionDao
    abstract fun tvShowDao(): TvShowDao
    abstract fun seasonDao(): SeasonDao
}
