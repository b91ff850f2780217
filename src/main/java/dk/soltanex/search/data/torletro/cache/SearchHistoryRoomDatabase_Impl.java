/*
 * Defines the Room database holding search history in a single `search_query_history` table at
 * schema version 1, next to Room's master table with the identity hash. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops, validates and opens the schema and passes it to the
 * configured helper factory. On open, the database is stored and the invalidation tracker started
 * before registered callbacks are told. clearAllTables deletes every row in a transaction, then
 * checkpoints and vacuums. searchHistoryDao builds its DAO lazily, once, and shares it among
 * callers.
 */
package dk.soltanex.search.data.torletro.cache;

import androidx.room.util.DBUtil;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import unnamed.SearchHistoryDao;
import unnamed.SearchHistoryRepository;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

/* Database for searches */
public final class SearchHistoryRoomDatabase_Impl extends SearchHistoryRoomDatabase {
  /**
   * Holds the DAO returned by searchHistoryDao; volatile so the unlocked read there sees a fully
   * built object.
   */
  public volatile SearchHistoryRepository searchHistoryRepository;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is the pair (searchQuery, userId): the same query from two users gives
        // two rows, while repeating it for the same user hits the same key, and searchedDate holds
        // the remaining value for that pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_query_history` (`searchQuery` TEXT NOT NULL, `searchedDate` INTEGER NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`searchQuery`, `userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash Room checks on open; it matches the first hash given to
        // RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f06f0db116c76305e6e48cde531a764b')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is kept; createAllTables replaces its row when the table is rebuilt.
        _db.execSQL("DROP TABLE IF EXISTS `search_query_history`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks have nothing to do when the tables are created.
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database must be assigned before the tracker is initialised and before user
        // callbacks see it.
        SearchHistoryRoomDatabase_Impl.this.mDatabase = _db;
        SearchHistoryRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (SearchHistoryRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = SearchHistoryRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) SearchHistoryRoomDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears full-text-search sync triggers so migration steps can change tables freely.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSearchQueryHistory = new HashMap<String, TableInfo.Column>(3);
        // The fourth argument is the column's position in the composite primary key: searchQuery
        // is 1 and userId is 2, and searchedDate is 0 because it is not part of the key; swapping
        // the key order in the table would fail validation.
        _columnsSearchQueryHistory.put("searchQuery", new TableInfo.Column("searchQuery", "TEXT", true, 1, null, 1));
        _columnsSearchQueryHistory.put("searchedDate", new TableInfo.Column("searchedDate", "INTEGER", true, 0, null, 1));
        _columnsSearchQueryHistory.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        final HashSet _foreignKeysSearchQueryHistory = new HashSet(0);
        final HashSet _indicesSearchQueryHistory = new HashSet(0);
        final TableInfo _infoSearchQueryHistory = new TableInfo("search_query_history", _columnsSearchQueryHistory, _foreignKeysSearchQueryHistory, _indicesSearchQueryHistory);
        // The live table is read from disk and compared on columns, foreign keys and indices; any
        // difference gives a failed result with the expected and found descriptions.
        final TableInfo _existingSearchQueryHistory = TableInfo.read(_db, "search_query_history");
        if (! _infoSearchQueryHistory.equals(_existingSearchQueryHistory)) {
          return new RoomOpenHelper.ValidationResult(false,
                  ("search_query_history(dk.soltanex.search.data.torletro.cache.SearchHistoryRoomModel).\n Expected:\n" +
                  _infoSearchQueryHistory + "\n Found:\n" + _existingSearchQueryHistory));
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f06f0db116c76305e6e48cde531a764b", "ecdcb761f49b3094be61330168c87542");
    // Database name and open callback come from the configuration and the helper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only search_query_history is tracked, since there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_query_history");
  }

  @Override
  public final void clearAllTables() {
    // Must run off the main thread, since deleting, checkpointing and vacuuming all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete commits as one unit or rolls back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_query_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if the delete failed; the full checkpoint flushes the write-ahead log before
      // VACUUM compacts the file, and VACUUM is skipped while an enclosing transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // SearchHistoryDao needs no type converters.
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto migrations, so the spec set and migration list are both empty.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<androidx.room.migration.Migration> getAutoMigrations(final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final SearchHistoryDao searchHistoryDao() {
    // Lock-free fast path; the repeat check inside synchronized stops two racing threads from each
    // creating a SearchHistoryRepository, so all callers share one.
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
