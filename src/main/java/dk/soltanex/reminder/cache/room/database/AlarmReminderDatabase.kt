/*
 * Defines the Room database that hands out the reminder DAO and the schema upgrades from version
 * 10 to 13. Room applies the migrations in version order on an older database: the first rebuilds
 * the reminders table under new column names, and the next two each add one nullable text column.
 */
package dk.soltanex.reminder.cache.room.database

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.ReminderDao
import androidx.room.migration.Migration

abstract class AlarmReminderDatabase : RoomDatabase() {
    abstract fun reminderDao(): ReminderDao

    companion object {
        /**
         * JvmField exposes each migration as a plain static field, so Java code can pass it to the
         * database builder without going through Companion.
         */
        @JvmField
        val MIGRATION_10_11 = object : Migration(10, 11) {
            // Renames columns by creating a new table, copying the rows, dropping the old table
            // and renaming the copy; coverUrl and channelLogo are not copied, so every migrated
            // row holds NULL there.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create new table using the attributes from former table
                database.execSQL(
                    "CREATE TABLE reminders_copy(programId INTEGER PRIMARY KEY NOT NULL, " +
                        "channelId INTEGER NOT NULL, remindInMinutes INTEGER NOT NULL, remindTimestamp INTEGER NOT NULL, " +
                        "programBegin INTEGER NOT NULL, title TEXT NOT NULL, coverUrl TEXT, channelName TEXT NOT NULL, channelLogo TEXT)"
                )

                // Copy the data
                database.execSQL(
                    "INSERT INTO reminders_copy (programId, channelId, remindInMinutes, remindTimestamp, programBegin, title, channelName) SELECT program_id, " +
                        "channel_id, remind_in_minutes, remind_date, program_begin, program_title, channel_name FROM reminders"
                )

                // Remove the old table
                database.execSQL("DROP TABLE reminders")

                // Change the table name to the correct one
                database.execSQL("ALTER TABLE reminders_copy RENAME TO Reminders")
            }
        }

        @JvmField
        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Reminders ADD mediaPath TEXT")
            }
        }

        @JvmField
        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE Reminders ADD urlId TEXT")
            }
        }

    }
}
