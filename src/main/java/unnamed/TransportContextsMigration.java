/*
 * Migration adding an extras BLOB column to transport_contexts and replacing its backend and
 * priority index with a unique one that also covers extras.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class TransportContextsMigration implements TransportSchemaManager.Migration {
    @Override
    public final void upgrade(SQLiteDatabase database) {
        SQLiteDatabase db = database;
        String addExtrasColumn = "ALTER TABLE transport_contexts ADD COLUMN extras BLOB";
        db.execSQL(addExtrasColumn);
        db.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        db.execSQL("DROP INDEX contexts_backend_priority");
    }
}
