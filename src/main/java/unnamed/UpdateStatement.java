/*
 * Shared Room statement whose SQL depends on queryIndex. Index 0 sets expirationDate on every
 * ContentSection row, and any other index sets schedule_requested_at on the workspec row with the
 * given id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatement extends SharedSQLiteStatement {
    public final int queryIndex;

    @Override
    public final String createQuery() {
        switch (this.queryIndex) {
            case 0:
                return "UPDATE ContentSection SET expirationDate = ?";
        }

        return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
    }

    public UpdateStatement(RoomDatabase database, int queryIndex) {
        super(database);
        this.queryIndex = queryIndex;
    }
}
