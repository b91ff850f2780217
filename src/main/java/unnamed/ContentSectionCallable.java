package unnamed;

import android.database.Cursor;

import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads every content section row for the query into room models.
 */
public final class ContentSectionCallable implements Callable {
    public final ContentSectionDao_Impl owner;
    public final QueryParams query;

    public ContentSectionCallable(ContentSectionDao_Impl contentSectionDao_Impl, QueryParams roomSQLiteQuery) {
        this.owner = contentSectionDao_Impl;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() throws Exception {
        ContentSectionDao_Impl contentSectionDao_Impl = this.owner;
        // The cursor is closed in finally, so a mapping failure does not leak it.
        Cursor cursor = RoomQueries.query(contentSectionDao_Impl.database, this.query);
        try {
            int idIndex = CursorColumns.columnIndex(cursor, "id");
            int totalCountIndex = CursorColumns.columnIndex(cursor, "totalCount");
            int subtitleIndex = CursorColumns.columnIndex(cursor, "subtitle");
            int titleIndex = CursorColumns.columnIndex(cursor, "title");
            int positionIndex = CursorColumns.columnIndex(cursor, "position");
            int templateIndex = CursorColumns.columnIndex(cursor, "template");
            int expirationDateIndex = CursorColumns.columnIndex(cursor, "expirationDate");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // The template string stays null when the column is null, and that null is passed
                // to the converter.
                String str = null;
                String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                // Integer and long columns read as 0 when null, so counts, positions and expiry
                // dates never come back null.
                int i = cursor.getInt(totalCountIndex);
                String string2 = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
                String string3 = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                int i2 = cursor.getInt(positionIndex);
                if (!cursor.isNull(templateIndex)) {
                    str = cursor.getString(templateIndex);
                }
                contentSectionDao_Impl.mutex.getClass();
                // Each row becomes one model in cursor order; an empty result gives an empty list.
                arrayList.add(new ContentSectionRoomModel(string, i, string2, string3, i2, JsonConverters.templateFromString(str), cursor.getLong(expirationDateIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releases the query when this callable is garbage collected.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
