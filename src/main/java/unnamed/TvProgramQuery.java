/*
 * A shared, reusable Room statement that deletes every row of the TvProgram table when it is
 * acquired and executed; it binds no arguments.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Empties the TvProgram table (TvProgramDaoImpl builds it with its adapters). */
public final class TvProgramQuery extends SharedSQLiteStatement {
    public TvProgramQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM TvProgram";
    }
}
