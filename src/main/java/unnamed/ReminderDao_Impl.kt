/*
 * Implements the reminder table by hand with SQL on Room's open helper. Inserts and deletes run at
 * once on the calling thread. The two queries are wrapped in Single.fromCallable, so they run when
 * subscribed. Column names are written out here, and reads must use the same names as inserts.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import io.reactivex.Single
import java.util.Date

/**
 * ReminderDao of AlarmReminderDatabase_Impl.
 */
class ReminderDao_Impl(private val database: RoomDatabase) : ReminderDao {

    override fun insertReminder(reminder: Reminder) {
        val v = ContentValues()
        v.put("programId", reminder.programId)
        v.put("mediaPath", reminder.mediaPath)
        v.put("channelId", reminder.channelId)
        v.put("remindInMinutes", reminder.remindInMinutes)
        v.put("remindTimestamp", reminder.reminderTimeMillis)
        // The program's begin is stored as epoch milliseconds and read back into a Date in
        // getRemindersAfter.
        v.put("programBegin", reminder.beginTime.time)
        v.put("title", reminder.title)
        v.put("coverUrl", reminder.coverUrl)
        v.put("urlId", reminder.urlId)
        v.put("channelName", reminder.channelName)
        v.put("channelLogo", reminder.channelLogo)
        // Conflicting rows are replaced instead of failing the insert, so a reminder that clashes
        // with a stored row overwrites it.
        database.openHelper.writableDatabase.insert("Reminders", SQLiteDatabase.CONFLICT_REPLACE, v)
    }

    override fun deleteReminder(programId: Int) {
        database.openHelper.writableDatabase.delete("Reminders", "programId = ?", arrayOf<Any>(programId))
    }

    /**
     * EXISTS yields one row holding 0 or 1; an empty cursor also counts as false.
     */
    override fun existsByProgramId(programId: Int): Single<Boolean> = Single.fromCallable {
        database.openHelper.readableDatabase
            .query("SELECT EXISTS(SELECT programId FROM Reminders WHERE programId = ?)", arrayOf<Any>(programId))
            .use { it.moveToFirst() && it.getInt(0) != 0 }
    }

    /**
     * Only reminders strictly after the timestamp are kept: a timestamp of 1000 keeps 1001 but not
     * 1000. Ids are read as longs and narrowed with toInt.
     */
    override fun getRemindersAfter(timestamp: Long): Single<List<Reminder>> = Single.fromCallable {
        database.openHelper.readableDatabase
            .query("SELECT * FROM Reminders WHERE remindTimestamp > ? ORDER BY remindTimestamp desc", arrayOf<Any>(timestamp))
            .use { c ->
                fun str(n: String) = c.getString(c.getColumnIndexOrThrow(n))
                // Columns are looked up by name, so a missing column throws instead of reading the
                // wrong index.
                fun long(n: String) = c.getLong(c.getColumnIndexOrThrow(n))
                val out = ArrayList<Reminder>()
                // moveToNext from the starting position visits every row, and an empty result
                // gives an empty list.
                while (c.moveToNext()) {
                    out.add(
                        Reminder(
                            programId = long("programId").toInt(), channelId = long("channelId").toInt(),
                            channelName = str("channelName"), title = str("title"), beginTime = Date(long("programBegin")),
                            reminderTimeMillis = long("remindTimestamp"), remindInMinutes = long("remindInMinutes").toInt(),
                            urlId = str("urlId"), mediaPath = str("mediaPath"), coverUrl = str("coverUrl"),
                            channelLogo = str("channelLogo")
                        )
                    )
                }
                out
            }
    }
}
