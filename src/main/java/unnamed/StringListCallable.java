/*
 * Runs a Room query on the holder's database and collects the first column of every row into a
 * list of strings, keeping nulls.
 */
package unnamed;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StringListCallable implements Callable {

    public final ContentQueryHolder holder;

    public final QueryParams query;

    public StringListCallable(ContentQueryHolder holder, QueryParams query) {
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final void finalize() {
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        Cursor _cursor = DBUtil.query(holder.database, query);
        try {
            // Only column 0 is read, and a null value is added as a null element, so the list size
            // equals the row count.
            ArrayList _result = new ArrayList(_cursor.getCount());
            String _item;
            while(_cursor.moveToNext()) {
                String _string = _cursor.isNull(0) ? null : _cursor.getString(0);
                _item = _string;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed even when reading a row throws.
            _cursor.close();
        }
    }
}
