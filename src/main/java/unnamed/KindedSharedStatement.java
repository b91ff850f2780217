/*
 * A Room shared statement whose SQL depends on the kind given at construction: kind 0 deletes a
 * PageLinkOld row by id, and any other kind updates the output of a workspec row by id.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class KindedSharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public KindedSharedStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM PageLinkOld WHERE id = ?";
            default:
                return "UPDATE workspec SET output=? WHERE id=?";
        }
    }
}
