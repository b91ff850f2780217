/*
 * Abstract Room database base type; it declares no entities or DAOs itself.
 */
package dk.soltanex.epg.channels.cache.room

import androidx.room.RoomDatabase

abstract class ChannelDatabase : RoomDatabase()
