/*
 * Serves two unrelated jobs, chosen by the constructor used. One stores a SessionCallback and a
 * string id for addTag. The other stores a WorkDatabase_Impl and a WorkTagInsertAdapter for
 * getTagsForWorkSpec. Each method casts the shared fields to the types it needs, so calling a
 * method on an instance built by the other constructor fails with ClassCastException. addTag
 * writes the id into a parcel, sends it with code 5, then records the completion handler.
 * getTagsForWorkSpec reads the distinct tags stored for one work spec.
 */
package unnamed;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.TreeMap;

public final class WorkTagDao implements RemoteCallback {
    public final Object database;
    public final Object insertAdapter;

    @Override
    public void addTag(Object emailClient, Object emailHandler) throws RemoteException {
        ClientChannel  wspChannelClient = (BoundClientChannel )emailClient;
        TaskCompletionHandler  wspHandler = (TaskCompletionHandler )emailHandler;
        SessionCallback session = (SessionCallback) database;
        String wsp = (String) insertAdapter;
        session.prepare();
        RemoteClient client = (RemoteClientStub) wspChannelClient.getService();
        Parcel x = client.newParcel();
        x.writeString(wsp);
        client.transactOneWay(x, 5);

        ApiException apiException;
        // The session's lock guards pendingHandler, so at most one handler waits at a time. A
        // second call while one is pending still sends its parcel, but its own handler fails at
        // once with status 2001, and the first handler is kept.
        synchronized (session.lock) {
            if (session.pendingHandler != null) {
                Status status = new Status(2001, null, null, null);
                // The ResolvableApiException variant is chosen only when the status's c is
                // non-null.
                if (status.c != null) {
                    apiException = new ResolvableApiException(status);
                } else {
                    apiException = new ApiException(status);
                }
                wspHandler.complete(apiException);
                return;
            }
            session.pendingHandler = wspHandler;
            return;
        }
    }

    public ArrayList getTagsForWorkSpec(String wspId) {
        TreeMap<Integer, QueryParams> treeMap = QueryParams.queryPool;
        // The pooled query declares one argument and is paired with release in the finally block
        // below.
        QueryParams querySqpl = QueryParams.Companion.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // A null id is bound as SQL NULL. Because work_spec_id=NULL is never true in SQL, this
        // returns an empty list.
        if (wspId == null) {
            querySqpl.bindNull(1);
        } else {
            querySqpl.bindString(1, wspId);
        }
        RoomDatabase roomDatabase = (WorkDatabase_Impl) database;
        roomDatabase.b();
        Cursor query = DBUtil.query(roomDatabase, querySqpl);
        try {
            // DISTINCT keeps duplicate tags out. A spec with no tags gives an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            String wspRemoveStr;
            while (query.moveToNext()) {
                wspRemoveStr = query.getString(0);
                arrayList.add(wspRemoveStr);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when reading a row throws.
            query.close();
            querySqpl.release();
        }
    }

    /**
     * Builds the instance used by addTag.
     */
    public WorkTagDao(SessionCallback sessionCallback, String vendorId) {
        database = sessionCallback;
        insertAdapter = vendorId;
    }

    /**
     * Builds the instance used by getTagsForWorkSpec, creating its insert adapter from the same
     * database.
     */
    public WorkTagDao(WorkDatabase_Impl workDatabaseImplWrapper) {
        database = workDatabaseImplWrapper;
        insertAdapter = new WorkTagInsertAdapter(workDatabaseImplWrapper);
    }
}
