/*
 * Holds a reusable Room statement whose query deletes every row in the WorkProgress table, with no
 * filter and no bound arguments.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteWorkProgressStatement extends SharedSQLiteStatement {
    public DeleteWorkProgressStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM WorkProgress";
    }
}
