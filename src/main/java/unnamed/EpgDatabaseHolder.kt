/*
 * Implements the DAO by hand over Room's open helper. insertChannels writes each channel's fields
 * as one row, all inside a single transaction. getChannels runs its query only when subscribed and
 * rebuilds EpgChannel objects from the rows whose cache expiry lies after the given time.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import dk.soltanex.epg.models.EpgChannel
import io.reactivex.Maybe

/**
 * EpgDao of EpgDatabase_Impl: reads and writes the `channels` table.
 */
class EpgDatabaseHolder(private val database: RoomDatabase) : EpgDao {

    override fun insertChannels(channels: List<EpgChannel>) {
        val db = database.openHelper.writableDatabase
        // One transaction covers the whole list: either every row is written or, if an insert
        // throws, none is.
        db.beginTransaction()
        try {
            channels.forEach {
                val values = ContentValues()
                values.put("id", it.id)
                values.put("name", it.name)
                values.put("smallLogoPath", it.smallLogoPath)
                values.put("largeLogoPath", it.largeLogoPath)
                values.put("xlargeLogoPath", it.xlargeLogoPath)
                values.put("smallSeappLogoPath", it.smallSeappLogoPath)
                values.put("largeSeappLogoPath", it.largeSeappLogoPath)
                values.put("trackingId", it.trackingId)
                values.put("cacheExpiration", it.cacheExpiration)
                // A row that collides on a unique key is replaced instead of failing the batch.
                db.insert("channels", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            // Without this mark, endTransaction rolls everything back; it is reached only when the
            // whole loop has finished.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * fromCallable runs the query on each subscription and emits the list, which is empty rather
     * than absent when no row matches.
     */
    override fun getChannels(timestamp: Long): Maybe<List<EpgChannel>> = Maybe.fromCallable {
        val channels = ArrayList<EpgChannel>()
        // The comparison is strict: at timestamp 1000, a row expiring at 1000 is left out and one
        // expiring at 1001 is kept. use closes the cursor even if reading throws.
        database.openHelper.readableDatabase
            .query("SELECT * FROM channels WHERE cacheExpiration > ? ORDER BY rowid", arrayOf<Any>(timestamp)).use { c ->
                while (c.moveToNext()) {
                    channels.add(
                        EpgChannel(
                            c.getInt(c.getColumnIndexOrThrow("id")),
                            c.getString(c.getColumnIndexOrThrow("name")),
                            c.getString(c.getColumnIndexOrThrow("smallLogoPath")),
                            c.getString(c.getColumnIndexOrThrow("largeLogoPath")),
                            c.getString(c.getColumnIndexOrThrow("xlargeLogoPath")),
                            c.getString(c.getColumnIndexOrThrow("smallSeappLogoPath")),
                            c.getString(c.getColumnIndexOrThrow("largeSeappLogoPath")),
                            c.getString(c.getColumnIndexOrThrow("trackingId")),
                            c.getLong(c.getColumnIndexOrThrow("cacheExpiration"))
                        )
                    )
                }
            }
        channels
    }
}
