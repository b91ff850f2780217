/*
 * Declares the DAO contracts for content sections and their per-type join tables, and implements
 * the join side with raw SQL on a RoomDatabase. insertJoins writes each join into the table that
 * matches its class. The readers query those tables by sectionId, ordered by positionFromBackend,
 * and return Flowables that run again whenever a watched table changes. TABLES ties each join
 * table to its OutputContentType and drives both the tables getMixedJoins watches and the UNION it
 * builds. ContentDatabaseAdapter lets callers group such writes in one Room transaction.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.RxRoom
import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel
import dk.torletro.content.models.contentsection.join.ContentSectionJoinContent
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinChannelPageLink
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinMixed
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinMovie
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLink
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLinkOld
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvProgram
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvSeries
import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvShow
import dk.torletro.content.utils.OutputContentType
import io.reactivex.Flowable

/** The ContentSection table (ContentDatabase.sectionDao(): ContentSectionDao_Impl). */
interface SectionDao {
    fun observeById(id: String): Flowable<List<ContentSectionRoomModel>>
    fun insertAndReturnIds(sections: List<ContentSectionRoomModel>): List<Long>
    fun updateAll(sections: List<ContentSectionRoomModel>)

    /** Inserts the section, or updates it where its id is stored. */
    fun upsert(section: ContentSectionRoomModel)
    fun deleteById(id: String)

    /** Marks every stored section expired. */
    fun expireAll()

    /** Marks the sections of the ids expired. */
    fun expireByIds(ids: List<String>)
}

/** The sections' join tables, one per content table (ContentDatabase.tvShowDao()). */
interface SectionJoinDao {
    fun getMovieIds(sectionId: String): Flowable<List<String>>
    fun getTvShowIds(sectionId: String): Flowable<List<String>>
    fun getSeriesIds(sectionId: String): Flowable<List<String>>
    fun getProgramIds(sectionId: String): Flowable<List<String>>
    fun getPageLinkIds(sectionId: String): Flowable<List<String>>
    fun getPageLinkV2Ids(sectionId: String): Flowable<List<String>>
    fun getChannelIds(sectionId: String): Flowable<List<String>>
    fun getMixedJoins(sectionId: String): Flowable<List<ContentSectionJoinMixed>>
    fun insertJoins(joins: List<ContentSectionJoinContent>)
}

/** Runs a block in one transaction of the content database. */
interface RoomTransactionRunner {
    fun runInTransaction(block: () -> kotlin.Unit)
}

class ContentDatabaseAdapter(private val database: RoomDatabase) : RoomTransactionRunner {
    /**
     * Room commits when the block returns and rolls back if it throws, so writes made inside are
     * all-or-nothing.
     */
    override fun runInTransaction(block: () -> kotlin.Unit) = database.runInTransaction(block)
}

/** SectionJoinDao over the ContentSectionJoin* tables; a section's ids come in the backend's order. */
class SectionJoinRoomDao(private val database: RoomDatabase) : SectionJoinDao {
    /**
     * table is one of the fixed names below and goes into the SQL text, since table names can't be
     * bound; sectionId is a bound argument.
     */
    private fun ids(table: String, sectionId: String): Flowable<List<String>> =
        RxRoom.createFlowable(database, false, arrayOf(table)) {
            database.query("SELECT contentId FROM `$table` WHERE sectionId = ? ORDER BY positionFromBackend", arrayOf(sectionId)).use { c ->
                val ids = ArrayList<String>()
                // Column 0 is contentId; a section with no rows emits an empty list.
                while (c.moveToNext()) ids.add(c.getString(0))
                ids
            }
        }

    override fun getMovieIds(sectionId: String) = ids("ContentSectionJoinMovie", sectionId)
    override fun getTvShowIds(sectionId: String) = ids("ContentSectionJoinTvShow", sectionId)
    override fun getSeriesIds(sectionId: String) = ids("ContentSectionJoinTvSeries", sectionId)
    override fun getProgramIds(sectionId: String) = ids("ContentSectionJoinTvProgram", sectionId)
    override fun getPageLinkIds(sectionId: String) = ids("ContentSectionJoinPageLinkOld", sectionId)
    override fun getPageLinkV2Ids(sectionId: String) = ids("ContentSectionJoinPageLink", sectionId)
    override fun getChannelIds(sectionId: String) = ids("ContentSectionJoinChannelPageLink", sectionId)

    override fun getMixedJoins(sectionId: String): Flowable<List<ContentSectionJoinMixed>> =
        RxRoom.createFlowable(database, false, TABLES.keys.toTypedArray()) {
            // Builds one SELECT per table, each tagging its rows with the enum name of the table's
            // type so merged rows can be told apart. The single ORDER BY applies to the whole
            // UNION.
            val sql = TABLES.entries.joinToString(" UNION ALL ") { (table, type) ->
                "SELECT contentId, '${type.name}' AS outType, positionFromBackend FROM `$table` WHERE sectionId = ?"
            } + " ORDER BY positionFromBackend"
            // Each SELECT has its own ? placeholder, so sectionId is bound once per table: seven
            // arguments for seven tables.
            database.query(sql, Array(TABLES.size) { sectionId }).use { c ->
                val joins = ArrayList<ContentSectionJoinMixed>()
                // valueOf reads the tag back into OutputContentType; rows from different tables
                // with equal positions come in no set order.
                while (c.moveToNext()) joins.add(ContentSectionJoinMixed(c.getString(0), OutputContentType.valueOf(c.getString(1)), c.getInt(2)))
                joins
            }
        }

    override fun insertJoins(joins: List<ContentSectionJoinContent>) {
        val db = database.openHelper.writableDatabase
        // return@forEach skips a join whose class has no table, as continue would, and the
        // remaining joins are still written.
        joins.forEach { join ->
            val table = when (join) {
                is ContentSectionJoinMovie -> "ContentSectionJoinMovie"
                is ContentSectionJoinTvShow -> "ContentSectionJoinTvShow"
                is ContentSectionJoinTvSeries -> "ContentSectionJoinTvSeries"
                is ContentSectionJoinTvProgram -> "ContentSectionJoinTvProgram"
                is ContentSectionJoinPageLinkOld -> "ContentSectionJoinPageLinkOld"
                is ContentSectionJoinPageLink -> "ContentSectionJoinPageLink"
                is ContentSectionJoinChannelPageLink -> "ContentSectionJoinChannelPageLink"
                else -> return@forEach
            }
            val values = ContentValues()
            values.put("sectionId", join.sectionId)
            values.put("contentId", join.contentId)
            values.put("positionFromBackend", join.positionFromBackend)
            // CONFLICT_REPLACE removes a stored row that clashes on a unique or primary key and
            // writes this one, so a clash replaces instead of failing.
            db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }

    private companion object {
        /**
         * linkedMapOf keeps this order, which fixes the UNION's branch order and so the order of
         * the bound arguments; the names must match those in insertJoins.
         */
        val TABLES = linkedMapOf(
            "ContentSectionJoinMovie" to OutputContentType.OUT_MOVIES,
            "ContentSectionJoinTvShow" to OutputContentType.OUT_TV_SHOWS,
            "ContentSectionJoinTvSeries" to OutputContentType.OUT_PROGRAM_SERIES,
            "ContentSectionJoinTvProgram" to OutputContentType.OUT_PROGRAMS,
            "ContentSectionJoinPageLinkOld" to OutputContentType.OUT_PAGE_LINKS,
            "ContentSectionJoinPageLink" to OutputContentType.OUT_PAGE_LINKS_V2,
            "ContentSectionJoinChannelPageLink" to OutputContentType.OUT_CHANNELS,
        )
    }
}
