package dk.soltanex.npvr.data.cache.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.NpvrDao

/**
 * Room builds this schema from the two listed entities; changing either entity's columns needs a
 * version bump and a migration.
 */
@Database(
    entities = [
        Recording::class,
        RecordingsQuotaEntity::class,
    ],
    version = 1,
)
abstract class NpvrDatabase : RoomDatabase() {
    abstract fun getNpvrDao(): NpvrDao
}
