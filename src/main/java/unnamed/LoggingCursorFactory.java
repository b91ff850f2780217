/*
 * Cursor factory that reports every query to a log sink and then builds a plain SQLiteCursor, so
 * queries are logged without changing how the cursor behaves.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class LoggingCursorFactory implements SQLiteDatabase.CursorFactory {
   public final QueryLogSink queryLogger;

   public LoggingCursorFactory(QueryLogSink queryLogger) {
      this.queryLogger = queryLogger;
   }

   @Override
   public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
      QueryLogSink queryLogger = this.queryLogger;
      // Logging runs before the cursor is built, so an exception from the sink means no cursor is
      // returned.
      queryLogger.log(new QueryEvent(query));
      return new SQLiteCursor(driver, editTable, query);
   }
}
