/*
 * Room database at schema version 1 with one table of per-user content progress rows, reached
 * through the progressDao accessor.
 */
package dk.soltanex.progress.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import dk.soltanex.progress.persistence.models.ContentProgressRoomImpl
import unnamed.ProgressDaoLocal

@Database(
    entities = [ContentProgressRoomImpl::class],
    version = 1,
)
abstract class ProgressDatabase : RoomDatabase() {
    abstract val progressDao: ProgressDaoLocal

    companion object ProgressDatabaseCompanion
}
