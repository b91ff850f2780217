/*
 * Room database type whose only member is the progress DAO accessor.
 */
package dk.torletro.content.room

import androidx.room.RoomDatabase

import unnamed.ProgressDao

abstract class ProgressDatabase : RoomDatabase() {
    abstract fun progressDao(): ProgressDao
}
