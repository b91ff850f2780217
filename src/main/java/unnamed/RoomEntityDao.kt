/*
 * Stores Gson-serialisable models in one table through raw SQL. insert turns each row into a Gson
 * JSON tree, and write flattens it into ContentValues by reflecting over the model's declared
 * fields. getByIds reads each cursor row back into a JSON object with read and lets Gson build the
 * model. write and read must walk the same fields, prefixes and type rules, or a column written
 * one way is read back another way.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * The DAO of one of ContentDatabase's entity tables (the tables that its open helper creates): a
 * Room model's fields are its columns by name, an embedded model's fields are columns under the
 * embedded prefix (`channel`, `tvProgram_`, `link_`), numbers and booleans are INTEGER/REAL and any
 * other value (lists, nested objects) is its JSON text, as the models' converters store them.
 */
open class RoomEntityDao<T : Any>(
    private val database: RoomDatabase,
    private val table: String,
    private val type: Class<T>,
    private val idColumn: String = "id",
) {

    /** Inserts the rows, or updates those whose ids are stored. */
    fun insert(rows: List<T>) {
        // The writable database is fetched once, before the loop; its inserts and updates still
        // join the transaction that runInTransaction opens, so a row that throws rolls back the
        // whole list.
        val db = database.openHelper.writableDatabase
        database.runInTransaction {
            rows.forEach { row ->
                val values = ContentValues()
                // Gson leaves null fields out of the tree, so write finds no value for them and
                // stores a NULL column.
                write(type, "", gson.toJsonTree(row).asJsonObject, values)
                // An update, not a replace, where the row is stored: a replace would delete the
                // row first, and with it (ON DELETE CASCADE) the other sections' joins to it.
                if (db.insert(table, SQLiteDatabase.CONFLICT_IGNORE, values) == -1L) {
                    db.update(table, SQLiteDatabase.CONFLICT_REPLACE, values, "`$idColumn` = ?", arrayOf(values.getAsString(idColumn)))
                }
            }
        }
    }

    /** The rows of the ids, in the table's order; ids not stored are left out. */
    fun getByIds(ids: List<String>): List<T> {
        // An empty IN () is not valid SQL, so an empty list returns at once.
        if (ids.isEmpty()) return emptyList()
        // One placeholder per id: ids [a, b, c] give IN (?,?,?). The ids are bound as arguments,
        // while the table and column names are written into the text.
        val sql = "SELECT * FROM `$table` WHERE `$idColumn` IN (${ids.joinToString(",") { "?" }})"
        // use closes the cursor even when mapping a row throws; duplicate ids still match each row
        // only once.
        return database.query(sql, ids.toTypedArray()).use { cursor ->
            val rows = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) {
                val json = JsonObject()
                read(type, "", cursor, json)
                rows.add(gson.fromJson(json, type))
            }
            rows
        }
    }

    fun deleteByIds(ids: List<String>) {
        // Returns early on an empty list, for the same reason as getByIds.
        if (ids.isEmpty()) return
        database.openHelper.writableDatabase.delete(table, "`$idColumn` IN (${ids.joinToString(",") { "?" }})", ids.toTypedArray())
    }

    /**
     * Flattens one JSON object into columns. Example: field program holding {"title":"x"} maps to
     * prefix tvProgram_ in EMBEDDED, so the recursion writes column tvProgram_title; the outer
     * prefix is kept, so nested embeddings stack their prefixes.
     */
    private fun write(type: Class<*>, prefix: String, json: JsonObject, values: ContentValues) {
        for (field in fieldsOf(type)) {
            val column = prefix + field.name
            val value = json.get(field.name)
            val embedded = EMBEDDED[field.name]
            when {
                // A null embedded model writes nothing, so its prefixed columns are absent from
                // the values: an insert gives them their defaults, and an update keeps their
                // stored values.
                value == null || value is JsonNull -> if (embedded == null) values.putNull(column)
                // The embedded check looks only at the field name, so in any model a field named
                // like an EMBEDDED key is treated as embedded and must hold a JSON object, or
                // asJsonObject throws.
                embedded != null -> write(field.type, prefix + embedded, value.asJsonObject, values)
                field.type == String::class.java -> values.put(column, value.asString)
                isBoolean(field.type) -> values.put(column, if (value.asBoolean) 1 else 0)
                isLong(field.type) -> values.put(column, value.asLong)
                // Short, Int and Long go through asLong, and Float and Double through asDouble.
                // Any other type, such as a list, nested object or enum, goes to the else branch
                // as compact JSON text, so an enum is stored with its quotes, as "LIVE".
                isDouble(field.type) -> values.put(column, value.asDouble)
                else -> values.put(column, value.toString())
            }
        }
    }

    /**
     * Rebuilds the JSON object that Gson reads back, the inverse of write. An embedded field is
     * always added as an object, even when all its columns are NULL, so Gson then builds an
     * embedded model with default fields rather than null.
     */
    private fun read(type: Class<*>, prefix: String, cursor: Cursor, json: JsonObject) {
        for (field in fieldsOf(type)) {
            val embedded = EMBEDDED[field.name]
            if (embedded != null) {
                val nested = JsonObject()
                read(field.type, prefix + embedded, cursor, nested)
                json.add(field.name, nested)
                continue
            }
            val index = cursor.getColumnIndex(prefix + field.name)
            // A field with no column (index -1) or a NULL value leaves its key out, so Gson keeps
            // that field's default.
            if (index < 0 || cursor.isNull(index)) continue
            val value: JsonElement = when {
                field.type == String::class.java -> JsonPrimitive(cursor.getString(index))
                isBoolean(field.type) -> JsonPrimitive(cursor.getInt(index) != 0)
                isLong(field.type) -> JsonPrimitive(cursor.getLong(index))
                // Other types are parsed back from their JSON text; text that is not valid JSON
                // makes parseString throw.
                isDouble(field.type) -> JsonPrimitive(cursor.getDouble(index))
                else -> JsonParser.parseString(cursor.getString(index))
            }
            json.add(field.name, value)
        }
    }

    companion object {
        /**
         * A default Gson shared by every DAO instance; Gson instances can be used from several
         * threads.
         */
        private val gson = Gson()

        /** The embedded models of the entities and their column prefixes. */
        private val EMBEDDED = mapOf(
            "channelInfo" to "channel", "program" to "tvProgram_", "linkType" to "link_",
            // ContentPagingDatabase's rows: one model of each kind under its prefix.
            "tvShow" to "tvShow_", "movie" to "movie_", "tvSeries" to "tvSeries_", "tvProgram" to "tvProgram_",
        )

        /**
         * Only the class's own fields, so inherited fields are neither written nor read. Static
         * and transient fields are skipped, as Gson skips them by default.
         */
        private fun fieldsOf(type: Class<*>): List<Field> =
            type.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }

        /**
         * Matches both primitive and boxed forms, since a Kotlin Int is a primitive int but an
         * Int? is a boxed Integer.
         */
        private fun isBoolean(c: Class<*>) = c == java.lang.Boolean.TYPE || c == java.lang.Boolean::class.java
        /**
         * Byte and Char are not listed here, so they go to the JSON text branch.
         */
        private fun isLong(c: Class<*>) = c == Integer.TYPE || c == Integer::class.java || c == java.lang.Long.TYPE ||
            c == java.lang.Long::class.java || c == java.lang.Short.TYPE || c == java.lang.Short::class.java
        private fun isDouble(c: Class<*>) = c == java.lang.Double.TYPE || c == java.lang.Double::class.java ||
            c == java.lang.Float.TYPE || c == java.lang.Float::class.java
    }
}
