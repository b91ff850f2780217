/*
 * Supplies one of two DELETE statements to Room's SharedSQLiteStatement, chosen by queryType;
 * whoever executes the statement binds its single ? placeholder.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteQueryStatement extends SharedSQLiteStatement {
    public final int queryType;

    public DeleteQueryStatement(RoomDatabase database, int queryType) {
        super(database);
        this.queryType = queryType;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "\n        DELETE FROM NpvrRecording \n        WHERE seriesId = ? AND (status = 'generated' OR status = 'recorded')\n        ";
            // Any queryType other than 0, including negative values, selects the SystemIdInfo
            // delete.
            default:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
}
