package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.builders.ListBuilder;

/**
 * Room-style access to the ContentSection table; writes run in transactions and observation is
 * driven by table changes.
 */
public final class ContentSectionDao_Impl implements ContentSectionDao {
    public final ContentDatabase_Impl database;
    public final TemplateConverter converter = new TemplateConverter();
    public final ContentSectionInsertionAdapter insertionAdapter;
    public final ContentSectionUpdateAdapter updateAdapter;
    public final ContentSectionExpireAllStatement expireAllStatement;
    public final ContentSectionDeleteByIdStatement deleteByIdStatement;

    public ContentSectionDao_Impl(ContentDatabase_Impl contentDatabase_Impl) {
        this.database = contentDatabase_Impl;
        this.insertionAdapter = new ContentSectionInsertionAdapter(this, contentDatabase_Impl);
        this.updateAdapter = new ContentSectionUpdateAdapter(this, contentDatabase_Impl);
        this.expireAllStatement = new ContentSectionExpireAllStatement(contentDatabase_Impl, 0);
        this.deleteByIdStatement = new ContentSectionDeleteByIdStatement(contentDatabase_Impl, 0);
    }

    @Override
    public FlowableFlatMapMaybe observeById(String str) {
        TreeMap<Integer, RoomSQLiteQuery> queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery p = ((RoomSQLiteQuery.Companion) null).acquire(1, "SELECT * FROM ContentSection WHERE id = ? LIMIT 1");
        if (str == null) {
            p.bindNull(1);
        } else {
            p.bindString(1, str);
        }
        // The flowable re-runs the query whenever the ContentSection table is invalidated.
        String[] strArr = {"ContentSection"};
        ContentSectionCallable contentSectionCallable = new ContentSectionCallable(this, p);
        return RoomFlowables.createFlowable(this.database, strArr, contentSectionCallable);
    }

    public final long insertAndReturnId(Object o) {
        ContentSectionRoomModel contentSectionRoomModel = (ContentSectionRoomModel) o;
        this.database.b();
        this.database.c();
        long l1;
        try {
            ContentSectionInsertionAdapter adapter = this.insertionAdapter;
            // The adapter hands out a reusable statement; c() must return it even when binding or
            // execution throws.
            SupportSQLiteStatement statement = adapter.a();
            try {
                adapter.d(statement, contentSectionRoomModel);
                // Returns the new row id, or -1 when the insert is ignored on conflict.
                l1 = statement.executeInsert();
            } finally {
                adapter.c(statement);
            }
            this.database.o();
        } finally {
            this.database.l();
        }
        return l1;
    }

    @Override
    public ListBuilder insertAndReturnIds(List list) {
        this.database.b();
        this.database.c();
        try {
            ListBuilder g = this.insertionAdapter.g(list);
            this.database.o();
            return g;
        } finally {
            this.database.l();
        }
    }

    public final void update(Object o) {
        ContentSectionRoomModel contentSectionRoomModel = (ContentSectionRoomModel) o;
        this.database.b();
        this.database.c();
        try {
            ContentSectionUpdateAdapter adapter = this.updateAdapter;
            SupportSQLiteStatement statement = adapter.a();
            try {
                adapter.d(statement, contentSectionRoomModel);
                statement.executeUpdateDelete();
            } finally {
                adapter.c(statement);
            }
            this.database.o();
        } finally {
            this.database.l();
        }
    }

    @Override
    public void updateAll(ArrayList list) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.e(list);
            this.database.o();
        } finally {
            this.database.l();
        }
    }

    /**
     * No b() check here; the nested insert and update perform their own, and their transactions
     * join this outer one.
     */
    @Override
    public void upsert(ContentSectionRoomModel contentSectionRoomModel) {
        this.database.c();
        try {
            // Rejects null before any write, so nothing is inserted for a null section.
            Intrinsics.checkNotNullParameter(contentSectionRoomModel, "section");
            // Insert is ignored on conflict, so fall back to an update
            if (insertAndReturnId(contentSectionRoomModel) == -1) {
                update(contentSectionRoomModel);
            }
            this.database.o();
        } finally {
            this.database.l();
        }
    }

    @Override
    public void deleteById(String str) {
        this.database.b();
        // Statement is acquired before the transaction and returned in the outer finally, whether
        // or not the delete succeeds.
        SupportSQLiteStatement statement = this.deleteByIdStatement.a();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        try {
            this.database.c();
            try {
                statement.executeUpdateDelete();
                this.database.o();
            } finally {
                this.database.l();
            }
        } finally {
            this.deleteByIdStatement.c(statement);
        }
    }

    @Override
    public void expireAll() {
        this.database.b();
        SupportSQLiteStatement statement = this.expireAllStatement.a();
        // Parameter 1 is the expiration date; writing 0 marks the rows as expired.
        statement.bindLong(1, 0L);
        try {
            this.database.c();
            try {
                statement.executeUpdateDelete();
                this.database.o();
            } finally {
                this.database.l();
            }
        } finally {
            this.expireAllStatement.c(statement);
        }
    }

    @Override
    public void expireByIds(List list) {
        this.database.b();
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE ContentSection SET expirationDate = ? WHERE id IN(");
        StringBuilderHelper.appendPlaceholders(list.size(), sb);
        // Compiled fresh for each call because the placeholder count depends on the list size.
        SupportSQLiteStatement statement = this.database.e(sb.append(")").toString());
        statement.bindLong(1, 0L);
        // Id binding starts at 2 because parameter 1 holds the expiration date.
        int i = 2;
        for (String str : (List<String>) list) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        this.database.c();
        try {
            statement.executeUpdateDelete();
            this.database.o();
        } finally {
            this.database.l();
        }
    }
}
