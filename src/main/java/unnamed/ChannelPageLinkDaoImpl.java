/*
 * Reads and writes ChannelPageLink rows in a Room database. delete and insert hand the list to
 * adapters built once, and replace passes it to ChannelPageLinkDaoDefaults.upsert. getByIds runs a
 * SELECT with one bound argument per id and maps each row into a ChannelPageLinkRoomModel. Every
 * write runs inside its own transaction, which commits only if the work returns without throwing.
 * The converters turn the stored actions and appInfo text into their model types.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import dk.torletro.content.models.channelpagelink.ChannelPageLink;
import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkConverters;
import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomModel;
import dk.torletro.content.models.channelpagelink.persistence.LinkTypeRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.builders.ListBuilder;

public final class ChannelPageLinkDaoImpl implements ChannelPageLinkDao {

    public final ContentDatabase_Impl database;
    public final ChannelPageLinkConverters converters = new ChannelPageLinkConverters();
    public final ChannelPageLinkInsertionAdapter insertionAdapter;
    public final ChannelPageLinkDeletionAdapter deletionAdapter;

    /**
     * The adapters are created once here, and every later delete and insert call reuses them.
     */
    public ChannelPageLinkDaoImpl(final ContentDatabase_Impl database) {
        this.database = database;
        insertionAdapter = new ChannelPageLinkInsertionAdapter(this, database);
        deletionAdapter = new ChannelPageLinkDeletionAdapter(this, database);
        new ChannelPageLinkUpdateAdapter(database);
    }

    @Override
    public final void delete(final ArrayList list) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it runs before beginTransaction, so a misuse fails before any transaction opens.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(list);
            // Reached only if handle returns normally. If handle throws, the finally block ends
            // the transaction without this mark, so all the deletions roll back together.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ListBuilder insert(final List list) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The return inside try still commits: setTransactionSuccessful runs first, and the
            // finally block ends the transaction before the ids reach the caller.
            ListBuilder insertedIds = insertionAdapter.insertItems(list);
            database.setTransactionSuccessful();
            return insertedIds;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void replace(final List<ChannelPageLinkRoomModel> channelPageLinks) {
        database.beginTransaction();
        try {
            // The null check runs inside the transaction, so a null list throws and the
            // transaction ends without being marked successful.
            ParamChecks.checkNotNull("channelPageLinks", channelPageLinks);
            // Any writes made during upsert commit or roll back together with this one
            // transaction.
            ChannelPageLinkDaoDefaults.upsert(this, channelPageLinks);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList getByIds(final List links) {
        StringBuilder stringBuilder = IdHasher.newBuilder("SELECT * FROM ChannelPageLink where id IN (");
        int size = links.size();
        Preconditions4.appendPlaceholders(size, stringBuilder);
        stringBuilder.append(")");
        // acquire is given size arguments, which matches the positions 1 through size bound below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), size);
        int i = 1;
        // Example: ["a", null, "b"] binds "a" at 1, NULL at 2 and "b" at 3. A NULL never equals an
        // id in SQL, so it matches no row, and an element that is not a String fails the cast.
        for (Object obj : links) {
            if (obj == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, (String) obj);
            }
            i++;
        }
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query((RoomDatabase) database, statement);
        try {
            // Column positions are looked up by name once, so the loop reads each row by index.
            int index0 = CursorColumns.getColumnIndex(query, "id");
            int index2 = CursorColumns.getColumnIndex(query, "title");
            int index3 = CursorColumns.getColumnIndex(query, "solidColor");
            int index4 = CursorColumns.getColumnIndex(query, "actions");
            int index5 = CursorColumns.getColumnIndex(query, "channelType");
            int index6 = CursorColumns.getColumnIndex(query, "logoUrl");
            int index7 = CursorColumns.getColumnIndex(query, "appInfo");
            int index8 = CursorColumns.getColumnIndex(query, "link_type");
            int index9 = CursorColumns.getColumnIndex(query, "link_content");
            // Sized to the cursor's row count; with no ORDER BY, rows come back in the database's
            // order, not in the order of links.
            ArrayList result = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String linkContent = null;
                // A NULL text column becomes a null String, never an empty one, while solidColor
                // is read as a plain int.
                String id = query.isNull(index0) ? null : query.getString(index0);
                String title = query.isNull(index2) ? null : query.getString(index2);
                int solidColor = query.getInt(index3);
                String actions = query.isNull(index4) ? null : query.getString(index4);
                List<ChannelPageLink.ChannelPageLinkAction> channelPageLinkActionList = converters.toChannelPageLinkActionsList(actions);
                String channelType = query.isNull(index5) ? null : query.getString(index5);
                String logoUrl = query.isNull(index6) ? null : query.getString(index6);
                String appInfo = query.isNull(index7) ? null : query.getString(index7);
                ChannelPageLink.AppInfo channelPageLinkAppInfo = converters.toChannelPageLinkAppInfo(appInfo);
                String linkType = query.isNull(index8) ? null : query.getString(index8);
                if (!query.isNull(index9)) {
                    linkContent = query.getString(index9);
                }
                // link_type and link_content are stored as two columns and rebuilt into one
                // LinkTypeRoomModel per row.
                LinkTypeRoomModel linkTypeModel = new LinkTypeRoomModel(linkType, linkContent);
                result.add(new ChannelPageLinkRoomModel(id, title, solidColor, channelPageLinkActionList, channelType, logoUrl, linkTypeModel, channelPageLinkAppInfo));
            }
            return result;
        } finally {
            // Runs on success or failure: the cursor is closed and the statement goes back to
            // Room's pool, so neither can be used after this method returns.
            query.close();
            statement.release();
        }
    }
}
