/*
 * Room insert adapter for WorkTag rows: b supplies the statement and d binds one entity to it.
 */
package unnamed;

import androidx.room.RoomDatabase;

/**
 * Insert adapter for {@link WorkTag} rows.
 */
public final class WorkTagInsertAdapter extends nt1 {

    public WorkTagInsertAdapter(RoomDatabase database) {
        super(database, 0);
    }

    @Override
    public final String b() {
        // OR IGNORE makes SQLite skip a row that would break a uniqueness or other constraint
        // instead of failing the insert.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    public final void d(SqlStatementBinder statement, Object o) {
        WorkTag entity = (WorkTag) o;
        // Placeholders are 1-based in column order, so tag is 1 and work_spec_id is 2; a null
        // field gets H0 instead of w.
        if (entity.a == null) {
            statement.H0(1);
        } else {
            statement.w(1, entity.a);
        }
        if (entity.b == null) {
            statement.H0(2);
        } else {
            statement.w(2, entity.b);
        }
    }
}
