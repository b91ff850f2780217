/*
 * A Callable whose behavior depends on the constructor used. Mode 0 parses a JsonReader through
 * qj3.c with the given key. Mode 1 gets a Cursor from d51.b for the DAO's database and query and
 * returns column 0 of the first row as an Integer. In mode 1, finalize calls c() on the query
 * object; mode 0 defers to Object.finalize.
 */
package unnamed;

import android.database.Cursor;
import android.util.JsonReader;

import androidx.room.EmptyResultSetException;

import dk.soltanex.npvr.data.cache.database.NpvrDatabase_Impl;

import java.io.Closeable;
import java.util.concurrent.Callable;

public final class DualModeCallable implements Callable {

    public final int mode;
    public final Closeable source;
    public final Object input;

    public DualModeCallable(JsonReader reader, String key) {
        this.mode = 0;
        source = reader;
        input = key;
    }

    @Override
    public final Object call() {

        switch (mode) {

            case 0:

                JsonReader reader = (JsonReader) source;
                return qj3.c(reader, (String) input, true);

            default:

                final NpvrDaoImpl dao = (NpvrDaoImpl) input;
                final NpvrDatabase_Impl npvrDatabase_Impl = dao.database;
                final p95 query = (p95) source;
                final Cursor cursor = d51.b(npvrDatabase_Impl, query);

                try {
                    final Integer resultInt;

                    // A missing row and a SQL NULL in column 0 both give null, which is then
                    // reported as an empty result set naming the query.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        resultInt = cursor.getInt(0);
                    } else {
                        resultInt = null;
                    }

                    if (resultInt != null) return resultInt;

                    throw new EmptyResultSetException("Query returned empty result set: ".concat(query.a()));
                } finally {

                    // The cursor is closed on both the return path and the throw path.
                    cursor.close();
                }
        }
    }

    @Override
    public void finalize() {
        try {
            switch (mode) {

                case 1:
                    ((p95) source).c();
                    break;

                default:
                    super.finalize();
                    break;
            }
        } catch (Throwable thrown) {
            // rethrow lets a checked Throwable escape finalize without being wrapped.
            throw rethrow(thrown);
        }
    }

    public DualModeCallable(NpvrDaoImpl dao, p95 query) {
        this.mode = 1;
        input = dao;
        source = query;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
