/*
 * Reads and replaces a user's rows in the progress table with raw SQL on the Room open helper's
 * database. A read maps every cursor row by column name. A write deletes the user's rows and
 * inserts the new list inside a single transaction.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import dk.soltanex.progress.persistence.models.ContentProgressRoomImpl

/** The user's progress as last fetched (ProgressDatabase.progressDao), one row an asset. */
interface ProgressDaoLocal {
    /**
     * Returns an empty list when the user has no rows.
     */
    fun getProgress(userId: String): List<ContentProgressRoomImpl>

    /** Replaces the user's stored progress. */
    fun insertProgress(userId: String, progress: List<ContentProgressRoomImpl>)
}

/** ProgressDaoLocal over the `progress` table, on the open helper's database (progress is also fetched on the main thread). */
class ProgressRoomDao(private val database: RoomDatabase) : ProgressDaoLocal {
    /**
     * userId is bound as a query argument, and use closes the cursor even if mapping a row throws.
     */
    override fun getProgress(userId: String): List<ContentProgressRoomImpl> =
        database.openHelper.readableDatabase.query("SELECT * FROM progress WHERE userId = ?", arrayOf(userId)).use { c ->
            val rows = ArrayList<ContentProgressRoomImpl>()
            // The cursor starts before its first row, so an empty result skips the loop.
            while (c.moveToNext()) {
                // getColumnIndexOrThrow throws when a column is missing, so a schema change fails
                // loudly instead of reading a wrong column.
                rows.add(
                    ContentProgressRoomImpl(
                        assetId = c.getString(c.getColumnIndexOrThrow("assetId")),
                        assetType = c.getString(c.getColumnIndexOrThrow("assetType")),
                        offsetInSeconds = c.getInt(c.getColumnIndexOrThrow("offsetInSeconds")),
                        maxOffsetInSeconds = c.getInt(c.getColumnIndexOrThrow("maxOffsetInSeconds")),
                        mediaPath = c.getString(c.getColumnIndexOrThrow("mediaPath")),
                        percentage = c.getInt(c.getColumnIndexOrThrow("percentage")),
                        timeStamp = c.getString(c.getColumnIndexOrThrow("timeStamp")),
                        userId = c.getString(c.getColumnIndexOrThrow("userId")),
                    )
                )
            }
            // The list is the value of use and therefore of the function.
            rows
        }

    /**
     * Only rows whose userId equals the argument are deleted; other users' rows stay.
     */
    override fun insertProgress(userId: String, progress: List<ContentProgressRoomImpl>) {
        val db = database.openHelper.writableDatabase
        // The transaction makes the delete and the inserts all-or-nothing. If any step throws,
        // endTransaction runs without setTransactionSuccessful and the old rows remain.
        db.beginTransaction()
        try {
            // Deleting first removes assets that are missing from the new list.
            db.delete("progress", "userId = ?", arrayOf(userId))
            progress.forEach {
                val values = ContentValues()
                values.put("assetId", it.assetId)
                values.put("assetType", it.assetType)
                values.put("offsetInSeconds", it.offsetInSeconds)
                values.put("maxOffsetInSeconds", it.maxOffsetInSeconds)
                values.put("mediaPath", it.mediaPath)
                values.put("percentage", it.percentage)
                values.put("timeStamp", it.timeStamp)
                // The stored userId comes from each item, so callers pass items belonging to the
                // user they name.
                values.put("userId", it.userId)
                // If two items clash on a unique constraint of the table, CONFLICT_REPLACE keeps
                // the later item.
                db.insert("progress", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            // This is reached only when every insert has succeeded.
            db.setTransactionSuccessful()
        } finally {
            // Runs on every path, committing or rolling back, so the transaction is always ended.
            db.endTransaction()
        }
    }
}
