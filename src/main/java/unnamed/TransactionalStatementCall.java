/*
 * Runs a shared Room statement with two string arguments inside a database transaction and returns
 * null. Each value, or NULL when absent, is bound to placeholders 1 and 2. The update or delete is
 * then executed, the transaction is marked successful only if that did not throw, and the binder
 * is handed back through statement.c in a finally block.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import dk.soltanex.search.data.torletro.cache.SearchHistoryRoomDatabase_Impl;

import java.util.concurrent.Callable;

public final class TransactionalStatementCall implements Callable {

  public final DatabaseHolder holder;

  public final String firstValue;

  public final String secondValue;

  public TransactionalStatementCall(DatabaseHolder databaseHolder,
                                    String pattern,
                                    String query) {
    this.holder = databaseHolder;
    this.firstValue = pattern;
    this.secondValue = query;
  }

  @Override
  public final Object call() throws Exception {
    DatabaseHolder databaseHolder = this.holder;
    // The holder's fields must be a DeleteSearchQueryStatement and a
    // SearchHistoryRoomDatabase_Impl, or these casts throw.
    SharedSQLiteStatement statement = (DeleteSearchQueryStatement) databaseHolder.statement;
    RoomDatabase database = (SearchHistoryRoomDatabase_Impl) databaseHolder.database;
    SqlStatementBinder binder = statement.a();
    String first = this.firstValue;
    if (first == null) {
      binder.bindNull(1);
    } else {
      binder.bindString(1, first);
    }
    String second = this.secondValue;
    if (second == null) {
      binder.bindNull(2);
    } else {
      binder.bindString(2, second);
    }
    try {
      database.beginTransaction();
      // endTransaction runs in finally; when executeUpdateDelete throws, setTransactionSuccessful
      // is skipped and the transaction is rolled back.
      try {
        binder.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      statement.c(binder);
    }
    return null;
  }
}
