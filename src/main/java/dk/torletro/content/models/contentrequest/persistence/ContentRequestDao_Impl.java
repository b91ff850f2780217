/*
 * Reads and writes ContentRequest rows in a Room database for the ContentRequestDao interface.
 * Inserts go through a ContentRequestInsertionAdapter built once in the constructor. Deletes
 * compile a fresh DELETE sized to the id list. Each of these writes runs in its own transaction.
 * The two queries return Flowables that rerun their SELECT whenever the ContentRequest table
 * changes, and both map each cursor row into a ContentRequestRoomModel the same way.
 * putContentRequests wraps the interface's default implementation in one transaction, so the
 * database work it does through this DAO commits or rolls back together.
 */
package dk.torletro.content.models.contentrequest.persistence;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import androidx.room.RxRoom;
import io.reactivex.Flowable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.CursorUtil;
public final class ContentRequestDao_Impl implements ContentRequestDao
{
  /**
   * Database shared by every method; all statements, transactions and Flowable queries go through
   * it.
   */
  private final RoomDatabase __db;
  
  /**
   * Created once and reused for every insert; it holds the INSERT OR REPLACE statement and the
   * order in which columns are bound.
   */
  private final EntityInsertionAdapter<ContentRequestRoomModel> __insertionAdapterOfContentRequestRoomModel;
  
  public ContentRequestDao_Impl(RoomDatabase database)
  {
    this.__db = database;
    this.__insertionAdapterOfContentRequestRoomModel = new ContentRequestInsertionAdapter(database);
  }
  
  /**
   * Empty because every column here maps straight to a String or an int, so no type converter is
   * involved.
   */
  public static List<Class<?>> getRequiredConverters()
  {
    return Collections.emptyList();
  }
  
  public void deleteContentRequests(List<String> ids)
  {
    // Guards against running while a suspending transaction is active, before any statement is
    // compiled.
    this.__db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM ContentRequest WHERE contentJoinId IN (");
    // One placeholder per id. For ids ["a", "b"] the SQL becomes DELETE ... IN (?,?), and the loop
    // below binds "a" at 1 and "b" at 2. SQLite argument indexes start at 1, which is why
    // _argIndex starts there.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    String _sql = _stringBuilder.append(")").toString();
    SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids)
    {
      // A null id is bound as NULL, which IN never matches, so that entry deletes nothing.
      if (_item == null)
      {
        _stmt.bindNull(_argIndex);
      }
      else
      {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only execution happens inside the transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and the endTransaction in finally rolls the delete back.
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
  
  /**
   * The pattern is bound verbatim, so the caller must supply any % or _ wildcards; for example
   * "%/news%" matches every requestUrl containing /news. A null pattern binds NULL, and the query
   * then yields no rows.
   */
  public Flowable<List<ContentRequestRoomModel>> getContentRequestByUrlLikePattern(String pattern)
  {
    final String _sql = "SELECT * FROM ContentRequest WHERE requestUrl LIKE ?";
    // Acquired from Room's pool with one argument slot. It stays bound for the Flowable's whole
    // life because each re-query reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (pattern == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pattern);
    }
    // false runs the query outside a transaction. The table name array tells Room to call call()
    // again and emit a new list whenever ContentRequest is written.
    return RxRoom.createFlowable(this.__db, false, new String[] { "ContentRequest" }, new Callable<List<ContentRequestRoomModel>>()
    {
      public List<ContentRequestRoomModel> call()
        throws Exception
      {
        Cursor _cursor = DBUtil.query(ContentRequestDao_Impl.this.__db, _statement, false, null);
        try
        {
          // Column indexes are resolved once per query rather than per row. A missing column
          // throws instead of reading the wrong field.
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfContentJoinId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJoinId");
          int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          int _cursorIndexOfOutputType = CursorUtil.getColumnIndexOrThrow(_cursor, "outputType");
          int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl");
          int _cursorIndexOfPageLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageLinkId");
          // Pre-sized to the row count; an empty result yields an empty list, never null.
          List<ContentRequestRoomModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext())
          {
            ContentRequestRoomModel _item;
            // Each nullable text column is checked before reading, so NULL becomes a Java null.
            // Position is read directly as an int.
            String _tmpId = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            String _tmpContentJoinId = null;
            if (!_cursor.isNull(_cursorIndexOfContentJoinId)) {
              _tmpContentJoinId = _cursor.getString(_cursorIndexOfContentJoinId);
            }
            int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            String _tmpLabel = null;
            if (!_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            String _tmpSize = null;
            if (!_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            String _tmpTemplate = null;
            if (!_cursor.isNull(_cursorIndexOfTemplate)) {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
            }
            String _tmpLayout = null;
            if (!_cursor.isNull(_cursorIndexOfLayout)) {
              _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
            }
            String _tmpOutputType = null;
            if (!_cursor.isNull(_cursorIndexOfOutputType)) {
              _tmpOutputType = _cursor.getString(_cursorIndexOfOutputType);
            }
            String _tmpRequestUrl = null;
            if (!_cursor.isNull(_cursorIndexOfRequestUrl)) {
              _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
            }
            String _tmpPageLinkId = null;
            if (!_cursor.isNull(_cursorIndexOfPageLinkId)) {
              _tmpPageLinkId = _cursor.getString(_cursorIndexOfPageLinkId);
            }
            // Argument order must match the model constructor, and it mirrors the column order of
            // the insert adapter's statement.
            _item = new ContentRequestRoomModel(_tmpId, _tmpContentJoinId, _tmpPosition, _tmpLabel, _tmpSize, _tmpTemplate, _tmpLayout, _tmpOutputType, _tmpRequestUrl, _tmpPageLinkId);
            _result.add(_item);
          }
          return _result;
        }
        finally
        {
          // The cursor is closed on every run, including when mapping throws. The statement itself
          // is kept for the next run.
          _cursor.close();
        }
      }
      
      // The pooled query is returned only when this Callable is garbage collected, since the
      // Flowable may invoke call() again at any time.
      protected void finalize()
      {
        _statement.release();
      }
    });
  }
  
  public Flowable<List<ContentRequestRoomModel>> getContentRequests(String contentJoinId)
  {
    // Rows come back sorted by position, ascending. A null contentJoinId binds NULL, which = never
    // matches, so the list is empty.
    final String _sql = "SELECT * FROM ContentRequest WHERE contentJoinId = ? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (contentJoinId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, contentJoinId);
    }
    // Uses the same re-query and row-mapping scheme as getContentRequestByUrlLikePattern; only the
    // SQL and its argument differ.
    return RxRoom.createFlowable(this.__db, false, new String[] { "ContentRequest" }, new Callable<List<ContentRequestRoomModel>>()
    {
      public List<ContentRequestRoomModel> call()
        throws Exception
      {
        Cursor _cursor = DBUtil.query(ContentRequestDao_Impl.this.__db, _statement, false, null);
        try
        {
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfContentJoinId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJoinId");
          int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          int _cursorIndexOfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "template");
          int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          int _cursorIndexOfOutputType = CursorUtil.getColumnIndexOrThrow(_cursor, "outputType");
          int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl");
          int _cursorIndexOfPageLinkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageLinkId");
          List<ContentRequestRoomModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext())
          {
            ContentRequestRoomModel _item;
            String _tmpId = null;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            String _tmpContentJoinId = null;
            if (!_cursor.isNull(_cursorIndexOfContentJoinId)) {
              _tmpContentJoinId = _cursor.getString(_cursorIndexOfContentJoinId);
            }
            int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            String _tmpLabel = null;
            if (!_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            String _tmpSize = null;
            if (!_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            String _tmpTemplate = null;
            if (!_cursor.isNull(_cursorIndexOfTemplate)) {
              _tmpTemplate = _cursor.getString(_cursorIndexOfTemplate);
            }
            String _tmpLayout = null;
            if (!_cursor.isNull(_cursorIndexOfLayout)) {
              _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
            }
            String _tmpOutputType = null;
            if (!_cursor.isNull(_cursorIndexOfOutputType)) {
              _tmpOutputType = _cursor.getString(_cursorIndexOfOutputType);
            }
            String _tmpRequestUrl = null;
            if (!_cursor.isNull(_cursorIndexOfRequestUrl)) {
              _tmpRequestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
            }
            String _tmpPageLinkId = null;
            if (!_cursor.isNull(_cursorIndexOfPageLinkId)) {
              _tmpPageLinkId = _cursor.getString(_cursorIndexOfPageLinkId);
            }
            _item = new ContentRequestRoomModel(_tmpId, _tmpContentJoinId, _tmpPosition, _tmpLabel, _tmpSize, _tmpTemplate, _tmpLayout, _tmpOutputType, _tmpRequestUrl, _tmpPageLinkId);
            _result.add(_item);
          }
          return _result;
        }
        finally
        {
          _cursor.close();
        }
      }
      
      protected void finalize()
      {
        _statement.release();
      }
    });
  }
  
  public void insertContentRequests(List<ContentRequestRoomModel> models)
  {
    // The adapter executes its statement once per model. Doing that inside one transaction makes
    // the batch all-or-nothing instead of committing row by row.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try
    {
      this.__insertionAdapterOfContentRequestRoomModel.insert(models);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
  
  public void putContentRequests(List<ContentRequestRoomModel> models)
  {
    // An exception from the default implementation skips setTransactionSuccessful, so everything
    // it wrote through this database is rolled back.
    this.__db.beginTransaction();
    try
    {
      // Passes this instance, so any of this DAO's methods the default logic uses run inside the
      // outer transaction opened above.
      ContentRequestDao.DefaultImpls.putContentRequests(this, models);
      this.__db.setTransactionSuccessful();
    }
    finally
    {
      this.__db.endTransaction();
    }
  }
}
