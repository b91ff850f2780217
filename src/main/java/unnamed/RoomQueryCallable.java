/*
 * Runs one of two prepared database queries on call, chosen by kind, and returns the rows as an
 * ArrayList. Kind 0 queries the progress database through a ProgressDataAccess owner and maps each
 * row to a ContentProgressRoomImpl. Any other kind queries through a ContentQueryHolder owner and
 * collects column 0 as strings. Both paths close the cursor in finally, and finalize releases the
 * query parameters.
 */
package unnamed;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import dk.soltanex.progress.persistence.ProgressDatabase_Impl;
import dk.soltanex.progress.persistence.models.ContentProgressRoomImpl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RoomQueryCallable implements Callable {
    /**
     * database must be a ProgressDataAccess for kind 0 and a ContentQueryHolder otherwise; a
     * mismatch throws ClassCastException inside call.
     */
    public final int kind;public final Object database;
    public final QueryParams query;

    public RoomQueryCallable(Object database, QueryParams query, int kind) {this.kind = kind;
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        // DBUtil.query runs before the try, so if it throws, no cursor exists and nothing needs
        // closing.
        switch (this.kind) {case 0: {String _tmpTimeStamp;Cursor _cursor = DBUtil.query((ProgressDatabase_Impl)((ProgressDataAccess)this.database).owner, this.query);
                // Column indexes are looked up by name once, before the loop, so each row is then
                // read by position.
                ArrayList _list;try {int _cursorIndexOfAssetId = CursorIndexes.getColumnIndex(_cursor, "assetId");
                    int _cursorIndexOfAssetType = CursorIndexes.getColumnIndex(_cursor, "assetType");
                    int _cursorIndexOfOffsetInSeconds = CursorIndexes.getColumnIndex(_cursor, "offsetInSeconds");
                    int _cursorIndexOfMaxOffsetInSeconds = CursorIndexes.getColumnIndex(_cursor, "maxOffsetInSeconds");
                    int _cursorIndexOfMediaPath = CursorIndexes.getColumnIndex(_cursor, "mediaPath");
                    int _cursorIndexOfPercentage = CursorIndexes.getColumnIndex(_cursor, "percentage");
                    int _cursorIndexOfTimeStamp = CursorIndexes.getColumnIndex(_cursor, "timeStamp");
                    int _cursorIndexOfUserId = CursorIndexes.getColumnIndex(_cursor, "userId");
                    // getCount presizes the list; for example a 3-row result allocates capacity 3
                    // and yields three items in cursor order.
                    _list = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Text columns turn SQL NULL into a Java null instead of calling getString
                        // on it.
                        String _tmpAssetId;if (_cursor.isNull(_cursorIndexOfAssetId)) {
                            _tmpAssetId = null;
                        } else {
                            _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
                        }String _tmpAssetType;if (_cursor.isNull(_cursorIndexOfAssetType)) {
                            _tmpAssetType = null;
                        } else {
                            _tmpAssetType = _cursor.getString(_cursorIndexOfAssetType);
                        }int _tmpOffsetInSeconds = _cursor.getInt(_cursorIndexOfOffsetInSeconds);
                        int _tmpMaxOffsetInSeconds = _cursor.getInt(_cursorIndexOfMaxOffsetInSeconds);
                        String _tmpMediaPath;if (_cursor.isNull(_cursorIndexOfMediaPath)) {
                            _tmpMediaPath = null;
                        } else {
                            _tmpMediaPath = _cursor.getString(_cursorIndexOfMediaPath);
                        }int _tmpPercentage = _cursor.getInt(_cursorIndexOfPercentage);if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                            _tmpTimeStamp = null;
                        } else {
                            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                        }String _tmpUserId;if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }ContentProgressRoomImpl _item = new ContentProgressRoomImpl(_tmpAssetId, _tmpAssetType, _tmpOffsetInSeconds, _tmpMaxOffsetInSeconds, _tmpMediaPath, _tmpPercentage, _tmpTimeStamp, _tmpUserId);_list.add(_item);}
                } finally {_cursor.close();}return _list;}default: {String _result = null;
                // Any kind other than 0 takes this path and reads only column 0 of each row.
                Cursor _cursor = DBUtil.query(((ContentQueryHolder)this.database).owner, this.query);ArrayList<String> _tmpList;try {_tmpList = new ArrayList<String>(_cursor.getCount());
                    // _result is reassigned on every row, so SQL NULL values are added to the list
                    // as null entries rather than skipped.
                    while (_cursor.moveToNext()) {if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }_tmpList.add(_result);}
                } finally {_cursor.close();}return _tmpList;}}
    }

    @Override
    public final void finalize() {
        // Both kinds release the query the same way, and only when the callable is finalized
        // rather than after each call, so call can run more than once before release.
        switch (this.kind) {case 0:this.query.release();return;default:this.query.release();return;}
    }
}
