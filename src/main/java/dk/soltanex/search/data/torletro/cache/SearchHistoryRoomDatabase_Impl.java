package dk.soltanex.search.data.torletro.cache;

import androidx.room.util.DBUtil;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import unnamed.SchemaMessages;
import unnamed.SearchHistoryDao;
import unnamed.SearchHistoryRepository;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import unnamed.TableInfoHelper;

/* Database for searches */
public final class SearchHistoryRoomDatabase_Impl extends SearchHistoryRoomDatabase {
  /**
   * Returned as the SearchHistoryDao; volatile so the first unlocked read in searchHistoryDao()
   * sees a complete object.
   */
  public volatile SearchHistoryRepository searchHistoryRepository;

  @Override
  public final SupportSQLiteOpenHelper g(DatabaseConfiguration configuration) {
    // Version 1; the hash stored at creation must equal the first hash argument further down.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void a(FrameworkSQLiteDatabase _db) {
        // The key is the pair of query and user, so the same query text is kept once for each
        // user.
        _db.M("CREATE TABLE IF NOT EXISTS `search_query_history` (`searchQuery` TEXT NOT NULL, `searchedDate` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`searchQuery`, `userId`))");
        _db.M("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.M("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f06f0db116c76305e6e48cde531a764b')");
      }

      @Override
      public final void b(FrameworkSQLiteDatabase _db) {
        // Only the history table is dropped; the master table keeps its hash row.
        _db.M("DROP TABLE IF EXISTS `search_query_history`");
      }

      @Override
      public final void c(FrameworkSQLiteDatabase _db) {
        // Registered callbacks have nothing to do when the tables are created.
      }

      @Override
      public final void d(FrameworkSQLiteDatabase _db) {
        // The handle is stored before the callbacks are called, so they find it already set.
        SearchHistoryRoomDatabase_Impl.this.a = _db;
        SearchHistoryRoomDatabase_Impl.this.m(_db);
        if (SearchHistoryRoomDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = SearchHistoryRoomDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ((RoomDatabase.b) SearchHistoryRoomDatabase_Impl.this.g.get(_i)).a(_db);
          }
        }
      }

      @Override
      public final void e(FrameworkSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Key positions are 1 for searchQuery and 2 for userId, matching the composite PRIMARY KEY
      // order; swapping them fails validation.
      @Override
      public final RoomOpenHelper.ValidationResult f(FrameworkSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSearchQueryHistory = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchQueryHistory.put("searchQuery", new TableInfo.Column(1, "searchQuery", "TEXT", null, true, 1));
        _columnsSearchQueryHistory.put("searchedDate", new TableInfo.Column(0, "searchedDate", "INTEGER", null, true, 1));
        // The third column goes in through the helper, which also yields the empty foreign key
        // set.
        final HashSet _foreignKeysSearchQueryHistory = TableInfoHelper.putAndCreateSet(_columnsSearchQueryHistory, "userId", new TableInfo.Column(2, "userId", "TEXT", null, true, 1), 0);
        final HashSet _indicesSearchQueryHistory = new HashSet(0);
        final TableInfo _infoSearchQueryHistory = new TableInfo("search_query_history", _columnsSearchQueryHistory, _foreignKeysSearchQueryHistory, _indicesSearchQueryHistory);
        final TableInfo _existingSearchQueryHistory = TableInfo.a(_db, "search_query_history");
        if (! _infoSearchQueryHistory.equals(_existingSearchQueryHistory)) {
          return new RoomOpenHelper.ValidationResult(false,
                  SchemaMessages.concat("search_query_history(dk.soltanex.search.data.torletro.cache.SearchHistoryRoomModel).\n Expected:\n",
                  _infoSearchQueryHistory, "\n Found:\n", _existingSearchQueryHistory));
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f06f0db116c76305e6e48cde531a764b", "ecdcb761f49b3094be61330168c87542");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.a, configuration.b, _openCallback, false);
    final SupportSQLiteOpenHelper _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker f() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_query_history");
  }

  /**
   * Clears all history for every user; the transaction is ended in finally even if the delete
   * fails.
   */
  @Override
  public final void d() {
    super.a();
    final SupportSQLiteDatabase _db = super.i().getWritableDatabase();
    try {
      super.c();
      _db.M("DELETE FROM `search_query_history`");
      super.o();
    } finally {
      super.l();
      // Checkpoints the log so the deleted rows leave the database file before it is vacuumed.
      _db.t0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is illegal inside a transaction, so it runs only when none is open.
      if (!_db.N0()) {
        _db.M("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> k() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<Object>> j() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List h(final LinkedHashMap autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final SearchHistoryDao searchHistoryDao() {
    // Lazy, thread-safe creation; the lock is taken only while the field is still null.
    if (searchHistoryRepository != null) {
      return searchHistoryRepository;
    } else {
      synchronized(this) {
        if(searchHistoryRepository == null) {
          searchHistoryRepository = new SearchHistoryRepository(this);
        }
        return searchHistoryRepository;
      }
    }
  }
}
