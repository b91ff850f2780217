/*
 * Stores, looks up and deletes ContentSortRequest rows through Room. Inserts go through a
 * ContentSortRequestInsertionAdapter and deletes through a shared
 * ContentSortRequestDeleteStatement; both are built once in the constructor, and each write runs
 * in its own transaction. getSortRequestsByRequestIds runs synchronously on the calling thread and
 * returns a single snapshot rather than a stream. putContentSortRequests wraps the interface's
 * default implementation in one transaction.
 */
package dk.torletro.content.models.sorting.persistence;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
public final class ContentSortRequestDao_Impl implements ContentSortRequestDao
{
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter<ContentSortRequestRoomModel> __insertionAdapterOfContentSortRequestRoomModel;
  
  /**
   * One compiled statement is reused across calls. Each acquire must be paired with a release so
   * the next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOf_deleteSortRequest;
  
  public ContentSortRequestDao_Impl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfContentSortRequestRoomModel = new ContentSortRequestInsertionAdapter(database);
    this.__preparedStmtOf_deleteSortRequest = new ContentSortRequestDeleteStatement(database);
  }
  
  public static List<Class<?>> getRequiredConverters()
  {
    return Collections.emptyList();
  }
  
  public void _deleteSortRequest(String requestId)
  {
    this.__db.assertNotSuspendingTransaction();
    // The statement is returned in the outer finally, after the transaction has ended, so a failed
    // delete still releases it.
    SupportSQLiteStatement _stmt = this.__preparedStmtOf_deleteSortRequest.acquire();
    // A null requestId binds NULL, which = never matches, so nothing is deleted.
    if (requestId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, requestId);
    }
    try
    {
      this.__db.beginTransaction();
      try
      {
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      }
      finally
      {
        this.__db.endTransaction();
      }
    }
    finally
    {
      this.__preparedStmtOf_deleteSortRequest.release(_stmt);
    }
  }
  
  public void _insertSortRequests(List<ContentSortRequestRoomModel> models)
  {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      // One transaction covers the whole list, so either every model is written or, on an
      // exception, none are.
      this.__insertionAdapterOfContentSortRequestRoomModel.insert(models);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  public List<ContentSortRequestRoomModel> getSortRequestsByRequestIds(List<String> requestIds)
  {
    // One placeholder per id; for example three ids give IN (?,?,?). The query is acquired with
    // the same count, so bind indexes 1 to n are valid.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder().append("SELECT * FROM ContentSortRequest where requestId IN (");
    int _inputSize = requestIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    String _sql = _stringBuilder.toString();
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    Iterator<String> localIterator = requestIds.iterator();
    while (localIterator.hasNext())
    {
      String _item = localIterator.next();
      String _tmpArg = _item;
      if (_tmpArg == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmpArg);
      }
      _argIndex++;
    }
    // Checked after binding but before querying; the query runs on the caller's thread.
    this.__db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try
    {
      int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "requestId");
      int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      List<ContentSortRequestRoomModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext())
      {
        ContentSortRequestRoomModel _item_1;
        String _tmpRequest = null;
        if (!_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        String _tmpRequestId = null;
        if (!_cursor.isNull(_cursorIndexOfRequestId)) {
          _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        String _tmpTitle = null;
        if (!_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1 = new ContentSortRequestRoomModel(_tmpRequest, _tmpRequestId, _tmpTitle);
        _result.add(_item_1);
      }
      return _result;
    }
    finally
    {
      _cursor.close();
      // Released right after the single read, unlike the Flowable queries, which keep their
      // statement for re-runs.
      _statement.release();
    }
  }
  
  public void putContentSortRequests(List<ContentSortRequestRoomModel> models)
  {
    // An exception from the default implementation skips setTransactionSuccessful and rolls back
    // everything it wrote through this DAO.
    this.__db.beginTransaction();
    try
    {
      ContentSortRequestDao.DefaultImpls.putContentSortRequests(this, models);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
}
