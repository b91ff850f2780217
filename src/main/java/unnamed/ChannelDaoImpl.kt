/*
 * Stores and reads TV programs in the tvprograms table through the Room database's SQLite helper,
 * with raw SQL instead of generated queries. The reads wrap their query in an Rx Single or Maybe,
 * so the query runs only when subscribed, on the subscriber's scheduler. Both reads map rows
 * through readAll. insertPrograms writes a whole batch in one transaction. Dates are written as
 * epoch millis and read back as Date, and images go to and from JSON through Gson.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.google.gson.Gson
import dk.soltanex.epg.models.TvProgram
import dk.soltanex.epg.models.TvProgramImage
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Date

/**
 * MetadataDao of EpgDatabase_Impl: reads and writes the `tvprograms` table. Dates are stored as
 * millis, the images as JSON.
 */
class ChannelDaoImpl(private val database: RoomDatabase) : MetadataDao {
    /**
     * One Gson serves both directions, so images written by insertPrograms are read back by
     * readAll with the same mapping.
     */
    private val gson = Gson()

    /**
     * Returns every matching row ordered by begin, or an empty list when none match; use closes
     * the cursor even when a row fails to map.
     */
    override fun getPrograms(timestamp: Long, limit: Int, channel: String): Single<List<TvProgram>> = Single.fromCallable {
        database.openHelper.readableDatabase.query(
            "SELECT * FROM tvprograms WHERE channelId = ? AND tvDate = ? AND begin < ? ORDER BY begin",
            arrayOf<Any>(limit, channel, timestamp)
        ).use { readAll(it) }
    }

    /**
     * Completes empty, without an error, when no row matches, because Maybe.fromCallable treats a
     * null result as empty; with several rows only the first in the cursor's order is kept.
     */
    override fun getProgram(channelId: Int, timestamp: Long): Maybe<TvProgram> = Maybe.fromCallable {
        database.openHelper.readableDatabase.query(
            "SELECT * FROM tvprograms WHERE id = ? AND begin < ?", arrayOf<Any>(channelId, timestamp)
        ).use { readAll(it).firstOrNull() }
    }

    override fun insertPrograms(programs: List<TvProgram>) {
        val db = database.openHelper.writableDatabase
        // The single transaction makes the batch all or nothing: if a row throws,
        // setTransactionSuccessful is never reached and endTransaction rolls back every earlier
        // insert.
        db.beginTransaction()
        try {
            programs.forEach { p ->
                val v = ContentValues()
                v.put("id", p.id)
                v.put("title", p.title)
                v.put("channelId", p.channelId)
                v.put("channelName", p.channelName)
                v.put("seriesChannelId", p.seriesChannelId)
                v.put("seriesName", p.seriesName)
                v.put("episodeId", p.episodeId)
                v.put("isArchive", p.isArchive)
                v.put("description", p.description)
                v.put("isStartOver", p.isStartOver)
                v.put("tvDate", p.tvDate)
                // A null date is stored as SQL NULL, which readAll's date helper turns back into
                // null; a begin of 1000000 ms is stored as 1000000.
                v.put("begin", p.begin?.time)
                v.put("end", p.end?.time)
                v.put("actualBegin", p.actualBegin?.time)
                v.put("actualEnd", p.actualEnd?.time)
                v.put("expiresFromArchive", p.expiresFromArchive?.time)
                v.put("genreName", p.genreName)
                v.put("subGenreName", p.subGenreName)
                v.put("isNpvrAllow", p.isNpvrAllow)
                v.put("duration", p.duration)
                v.put("realDuration", p.realDuration)
                v.put("isScrubbing", p.isScrubbing)
                v.put("imagePrefixSecure", p.imagePrefixSecure)
                // The image object is kept as one JSON text column.
                v.put("images", gson.toJson(p.images))
                v.put("type", p.type)
                v.put("cacheExpiration", p.cacheExpiration)
                v.put("urlId", p.urlId)
                v.put("mediaPath", p.mediaPath)
                v.put("isSeries", p.isSeries)
                // With CONFLICT_REPLACE, a row that clashes with a stored one on a unique
                // constraint replaces it instead of failing the batch.
                db.insert("tvprograms", SQLiteDatabase.CONFLICT_REPLACE, v)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Reads from the cursor's current position to its end and looks up each column by name, so a
     * column missing from the result throws IllegalArgumentException.
     */
    private fun readAll(c: Cursor): List<TvProgram> {
        fun str(n: String) = c.getString(c.getColumnIndexOrThrow(n))
        fun int(n: String) = c.getInt(c.getColumnIndexOrThrow(n))
        // Booleans are stored as integers, and any non-zero value reads as true.
        fun bool(n: String) = int(n) != 0
        // Only a NULL column gives a null date; any other value is taken as epoch millis.
        fun date(n: String) = c.getColumnIndexOrThrow(n).let { if (c.isNull(it)) null else Date(c.getLong(it)) }
        val out = ArrayList<TvProgram>()
        while (c.moveToNext()) {
            // Images whose JSON is null come back as an empty TvProgramImage, because Gson returns
            // null for null input. isSeries is the only nullable column here and is null when the
            // column is NULL.
            out.add(
                TvProgram(
                    id = int("id"), title = str("title"), channelId = int("channelId"), channelName = str("channelName"),
                    seriesChannelId = int("seriesChannelId"), seriesName = str("seriesName"), episodeId = str("episodeId"),
                    isArchive = bool("isArchive"), description = str("description"), isStartOver = bool("isStartOver"),
                    tvDate = str("tvDate"), begin = date("begin"), end = date("end"), actualBegin = date("actualBegin"),
                    actualEnd = date("actualEnd"), expiresFromArchive = date("expiresFromArchive"), genreName = str("genreName"),
                    subGenreName = str("subGenreName"), isNpvrAllow = bool("isNpvrAllow"), duration = int("duration"),
                    realDuration = int("realDuration"), isScrubbing = bool("isScrubbing"),
                    imagePrefixSecure = str("imagePrefixSecure"),
                    images = gson.fromJson(str("images"), TvProgramImage::class.java) ?: TvProgramImage(),
                    type = str("type"), cacheExpiration = c.getLong(c.getColumnIndexOrThrow("cacheExpiration")),
                    urlId = str("urlId"), mediaPath = str("mediaPath"),
                    isSeries = c.getColumnIndexOrThrow("isSeries").let { if (c.isNull(it)) null else c.getInt(it) != 0 }
                )
            )
        }
        return out
    }
}
