package unnamed

import androidx.room.RoomDatabase

/**
 * The DAO of ConfigDatabase's `Configuration` table (ConfigDatabase.getConfigRoomDao()); nothing
 * reads or writes the stored navigation config (the menu is kept by NavigationRepositoryImpl's
 * CacheStore), so it declares no queries.
 */
interface ConfigRoomDao

/** ConfigRoomDao on the database that ConfigDatabase_Impl hands it. */
@Suppress("unused")
class ConfigRoomDao_Impl(private val database: RoomDatabase) : ConfigRoomDao
