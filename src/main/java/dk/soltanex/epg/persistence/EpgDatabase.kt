package dk.soltanex.epg.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.EpgDao
import unnamed.MetadataDao

/**
 * Room schema version 1 with schema export on; changing any listed entity requires bumping the
 * version and supplying a migration.
 */
@Database(
    entities = [
        Epg::class, Genre::class, LiveEpg::class, Metadata::class,
        Multimedia::class, Play::class, PlaybackCommands::class,
        Product::class, RestrictionBandings::class, Service::class,
        Station::class, Tag::class, VodPlayRights::class
    ],
    version = 1,
    exportSchema = true
)
internal abstract class EpgDatabase : RoomDatabase() {

    abstract val epgDao: EpgDao

    abstract val metadataDao: MetadataDao

}
