/*
 * Callable that runs the stored query against the holder's database and returns column 0 of every
 * row as a list of strings, with null for SQL NULL values.
 */
package unnamed;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryColumnCallable implements Callable {
    public final ContentQueryHolder holder;
    public final QueryParams query;

    public QueryColumnCallable(ContentQueryHolder contentQueryHolder, QueryParams queryParams) {
        this.holder = contentQueryHolder;
        this.query = queryParams;
    }

    /**
     * The query is released only when this object is garbage collected, so it stays usable for
     * repeated call invocations.
     */
    public final void finalize() {
        this.query.release();
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.holder.database, this.query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(!cursor.isNull(0) ? cursor.getString(0) : null);
            }
            return arrayList;
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
    }
}
