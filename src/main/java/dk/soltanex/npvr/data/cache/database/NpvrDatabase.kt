/*
 * Room database at schema version 1 that stores the two listed entity tables and hands out NpvrDao
 * for access to them.
 */
package dk.soltanex.npvr.data.cache.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.NpvrDao
import unnamed.NpvrQuotaRoomModel
import unnamed.NpvrRecordingRoom

@Database(
    entities = [
        NpvrRecordingRoom::class,
        NpvrQuotaRoomModel::class,
    ],
    version = 1,
)
abstract class NpvrDatabase : RoomDatabase() {
    abstract fun getNpvrDao(): NpvrDao
}
