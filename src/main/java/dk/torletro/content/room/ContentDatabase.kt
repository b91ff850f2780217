/*
 * Declares the data access objects of a Room database. Each accessor is abstract, so the concrete
 * database supplies one instance per DAO type, and callers get DAOs only through these methods.
 */
package dk.torletro.content.room

import androidx.room.RoomDatabase
import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomModel
import dk.torletro.content.models.contentpage.persistence.ContentPageRoomModel
import dk.torletro.content.models.contentrequest.persistence.ContentRequestDao
import dk.torletro.content.models.pagelink.persistence.PageLinkRoomModel
import dk.torletro.content.models.series.persistence.TvSeriesRoomModel
import dk.torletro.content.models.sorting.persistence.ContentSortRequestDao
import unnamed.MovieRoomDao
import unnamed.PageLinkOldDao
import unnamed.RoomEntityDao
import unnamed.SectionDao
import unnamed.SectionJoinDao
import unnamed.TeaserRoomSource
import unnamed.TvProgramRoomDao
import unnamed.TvShowRoomDao

abstract class ContentDatabase: RoomDatabase() {
    abstract fun sortRequestDao(): ContentSortRequestDao
    abstract fun cacheDao(): TeaserRoomSource
    abstract fun favoriteDao(): TvShowRoomDao
    /**
     * This accessor and three others reuse the generic RoomEntityDao and differ only in the entity
     * type argument, so each must stay parameterised with the entity it serves.
     */
    abstract fun bookmarkDao(): RoomEntityDao<ChannelPageLinkRoomModel>
    abstract fun downloadDao(): RoomEntityDao<ContentPageRoomModel>
    abstract fun contentRequestDao(): ContentRequestDao
    abstract fun mediaDao(): MovieRoomDao
    abstract fun playbackDao(): RoomEntityDao<PageLinkRoomModel>
    abstract fun ratingDao(): PageLinkOldDao
    abstract fun watchlistDao(): TvProgramRoomDao
    abstract fun sectionDao(): SectionDao
    abstract fun tvShowDao(): SectionJoinDao
    abstract fun seasonDao(): RoomEntityDao<TvSeriesRoomModel>
}
