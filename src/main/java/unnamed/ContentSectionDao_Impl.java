/*
 * Stores and reads ContentSection rows in the content database through Room statements and
 * adapters. Each write checks it is not inside a suspending transaction, begins a transaction,
 * marks it successful only after the statement or adapter returns, and ends it in a finally block,
 * so an exception rolls the change back. Borrowed statements are released in finally blocks too.
 * upsert builds on insertAndReturnId and update.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.builders.ListBuilder;

public final class ContentSectionDao_Impl implements SectionDao {
    public final ContentDatabase_Impl database;
    public final JsonConverters converter = new JsonConverters();
    public final ContentSectionInsertionAdapter insertionAdapter;
    public final ContentSectionUpdateAdapter updateAdapter;
    public final ContentSectionExpireAllStatement expireAllStatement;
    public final ContentSectionDeleteByIdStatement deleteByIdStatement;

    public ContentSectionDao_Impl(ContentDatabase_Impl contentDatabase_Impl) {
        this.database = contentDatabase_Impl;
        this.insertionAdapter = new ContentSectionInsertionAdapter(this, contentDatabase_Impl);
        this.updateAdapter = new ContentSectionUpdateAdapter(this, contentDatabase_Impl);
        this.expireAllStatement = new ContentSectionExpireAllStatement(contentDatabase_Impl);
        this.deleteByIdStatement = new ContentSectionDeleteByIdStatement(contentDatabase_Impl);
    }

    @Override
    public Flowable observeById(String id) {
        // LIMIT 1 keeps the result to at most one row; a null id is bound as NULL, and "id = NULL"
        // matches no row in SQL.
        RoomSQLiteQuery p = RoomSQLiteQuery.acquire("SELECT * FROM ContentSection WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            p.bindNull(1);
        } else {
            p.bindString(1, id);
        }
        String[] strArr = {"ContentSection"};
        ContentSectionCallable contentSectionCallable = new ContentSectionCallable(this, p);
        // RxRoom re-runs the callable and emits again whenever the ContentSection table is
        // invalidated, so subscribers see later writes to any row of that table.
        return RxRoom.createFlowable(this.database, false, strArr, contentSectionCallable);
    }

    /**
     * Returns the row id from executeInsert, which is -1 when the insert wrote no row, the value
     * upsert tests for.
     */
    public final long insertAndReturnId(Object o) {
        ContentSectionRoomModel contentSectionRoomModel = (ContentSectionRoomModel) o;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long rowId;
        try {
            ContentSectionInsertionAdapter adapter = this.insertionAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, contentSectionRoomModel);
                rowId = statement.executeInsert();
            } finally {
                adapter.release(statement);
            }
            // Reached only if executeInsert returned normally; otherwise endTransaction rolls back
            // and the exception propagates without a row id.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }

    @Override
    public List insertAndReturnIds(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failure part-way leaves none of
            // the rows written.
            List rowIds = this.insertionAdapter.insertAndReturnIdsList(list);
            this.database.setTransactionSuccessful();
            return rowIds;
        } finally {
            this.database.endTransaction();
        }
    }

    public final void update(Object o) {
        ContentSectionRoomModel contentSectionRoomModel = (ContentSectionRoomModel) o;
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            ContentSectionUpdateAdapter adapter = this.updateAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                adapter.bind(statement, contentSectionRoomModel);
                // The affected-row count is ignored, so updating a row that does not exist changes
                // nothing and reports nothing.
                statement.executeUpdateDelete();
            } finally {
                adapter.release(statement);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAll(List list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsert(ContentSectionRoomModel contentSectionRoomModel) {
        // Opened before the inner calls, whose own begin and end calls nest inside it, so the
        // insert and any fallback update commit together when this outermost transaction ends
        // successfully.
        this.database.beginTransaction();
        try {
            // The null check runs inside the transaction, so a null section throws before any
            // write and endTransaction rolls back the empty transaction.
            Intrinsics.checkNotNullParameter(contentSectionRoomModel, "section");
            // Insert is ignored on conflict, so fall back to an update
            if (insertAndReturnId(contentSectionRoomModel) == -1) {
                update(contentSectionRoomModel);
            }
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteById(String id) {
        this.database.assertNotSuspendingTransaction();
        // Parameter 1 is bound before the transaction starts; the outer finally releases the
        // statement even if beginning or executing the transaction throws.
        SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteByIdStatement.release(statement);
        }
    }

    @Override
    public void expireAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.expireAllStatement.acquire();
        // Binds 0 as the single parameter of the expire-all statement, the same value expireByIds
        // writes to expirationDate.
        statement.bindLong(1, 0L);
        try {
            this.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.expireAllStatement.release(statement);
        }
    }

    @Override
    public void expireByIds(List list) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ContentSection SET expirationDate = ? WHERE id IN(");
        StringUtil.appendPlaceholders(sb, list.size());
        // Compiled fresh on each call because the placeholder count depends on the list size;
        // example: three ids give "IN(?,?,?)" with the ids bound at 2, 3 and 4.
        SupportSQLiteStatement statement = this.database.compileStatement(sb.append(")").toString());
        // Index 1 is the expirationDate placeholder, set to 0, which is why id binding starts at
        // 2.
        statement.bindLong(1, 0L);
        int i = 2;
        for (String str : (List<String>) list) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
