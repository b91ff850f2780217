/*
 * Runs a Room query on the owner DAO's database and maps every result row into a
 * ContentSectionRoomModel, returning them as a list. The owner supplies both the database and the
 * converter step for the template column. The query object stays with this callable and is
 * released only when the callable is finalized.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ContentSectionCallable implements Callable {
    public final ContentSectionDao_Impl owner;
    public final RoomSQLiteQuery query;

    public ContentSectionCallable(ContentSectionDao_Impl contentSectionDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.owner = contentSectionDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        ContentSectionDao_Impl contentSectionDao_Impl = this.owner;
        // False means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(contentSectionDao_Impl.database, this.query, false, null);
        try {
            // Column positions are looked up by name once before the loop, so each row is read by
            // index.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            int totalCountIndex = CursorUtil.getColumnIndex(cursor, "totalCount");
            int subtitleIndex = CursorUtil.getColumnIndex(cursor, "subtitle");
            int titleIndex = CursorUtil.getColumnIndex(cursor, "title");
            int positionIndex = CursorUtil.getColumnIndex(cursor, "position");
            int templateIndex = CursorUtil.getColumnIndex(cursor, "template");
            int expirationDateIndex = CursorUtil.getColumnIndex(cursor, "expirationDate");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String str = null;
                String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                // Only the text columns are checked for SQL NULL; the int and long columns are
                // read without a null check.
                int i = cursor.getInt(totalCountIndex);
                String string2 = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String string3 = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                int i2 = cursor.getInt(positionIndex);
                // The template string may stay null and is handed to JsonConverters.parse to build
                // the model's template value.
                if (!cursor.isNull(templateIndex)) {
                    str = cursor.getString(templateIndex);
                }
                contentSectionDao_Impl.converter.getClass();
                arrayList.add(new ContentSectionRoomModel(string, i, string2, string3, i2, JsonConverters.parse(str), cursor.getLong(expirationDateIndex)));
            }
            return arrayList;
        } finally {
            // Closing in finally frees the cursor even when mapping a row throws.
            cursor.close();
        }
    }

    /**
     * Releasing the query returns it to Room's shared query pool; doing this at finalize rather
     * than after call lets the same callable run more than once.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
