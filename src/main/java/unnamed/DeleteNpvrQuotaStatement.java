/*
 * A Room shared statement whose SQL removes every row from the NpvrQuota table; the database
 * reuses the compiled statement across executions.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNpvrQuotaStatement extends SharedSQLiteStatement {
    public DeleteNpvrQuotaStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM NpvrQuota";
    }
}
