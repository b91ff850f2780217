package unnamed

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Base class to implement an INSERT query that runs to bulk apply data using SQL parameters.
 */
abstract class BatchInsertStatement<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {

    /**
     * Reuses one acquired statement for every item. The finally block releases it even if a bind
     * or insert throws, and items inserted before the failure stay inserted.
     */
    fun insertAll(items: List<T>) {
        val statement = acquire()
        try {
            items.forEach {
                bind(statement, it)
                statement.executeInsert()
            }
        } finally {
            release(statement)
        }
    }

    /**
     * Must bind every parameter of the statement for the given entity.
     */
    abstract fun bind(statement: SqlStatementBinder, entity: T)
}
