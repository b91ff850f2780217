/*
 * As a SharedSQLiteStatement, the DELETE is compiled once and reused by callers that acquire and
 * release it; each run removes every Movie row.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Empties the Movie table (MovieDaoImpl builds it with its adapters). */
public final class MovieClearQuery extends SharedSQLiteStatement {
    public MovieClearQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Movie";
    }
}
