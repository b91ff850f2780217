package dk.soltanex.epg.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import dk.soltanex.epg.models.EpgChannel
import dk.soltanex.epg.models.TvProgram
import unnamed.EpgDao
import unnamed.MetadataDao

/**
 * Room schema version 11 with schema export on; changing any listed entity requires bumping the
 * version and supplying a migration.
 */
@Database(
    entities = [EpgChannel::class, TvProgram::class],
    version = 11,
    exportSchema = true
)
abstract class EpgDatabase : RoomDatabase() {

    abstract fun epgDao(): EpgDao

    abstract fun metadataDao(): MetadataDao

}
