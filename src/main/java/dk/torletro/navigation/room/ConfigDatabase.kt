/*
 * Abstract Room database that hands out the config DAO to callers.
 */
package dk.torletro.navigation.room

import androidx.room.RoomDatabase
import unnamed.ConfigRoomDao

abstract class ConfigDatabase: RoomDatabase() {

    companion object ConfigDatabaseCompanion

    abstract fun getConfigRoomDao(): ConfigRoomDao
}
