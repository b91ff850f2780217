/*
 * Room database holding a single table, progress, keyed by assetId so there is at most one row per
 * asset. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates
 * that table at schema version 6, then hands the callback to the configured SQLite helper factory.
 * createInvalidationTracker watches the same table so observers learn of writes. The DAO is built
 * lazily once per database and shared through a volatile field, and clearAllTables empties the
 * table off the main thread.
 */
package dk.soltanex.progress.persistence;

import androidx.room.util.DBUtil;

import androidx.room.DatabaseConfiguration;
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
import unnamed.ProgressDaoLocal;
import unnamed.ProgressRoomDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class ProgressDatabase_Impl extends ProgressDatabase {
  public static final int ZERO = 0;
  /**
   * This field is read without a lock in getProgressDao; volatile makes a DAO created by one
   * thread fully visible to the others.
   */
  public volatile ProgressDaoLocal _progressDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 6. Room compares the hash strings passed after it with
    // the identity hash stored in room_master_table when an existing file is opened, to detect a
    // schema that changed without a migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // mediaPath is the only nullable column and assetId alone is the primary key, so a second
        // insert for the same asset conflicts with the first row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `progress` (`assetId` TEXT NOT NULL, `assetType` TEXT NOT NULL, `offsetInSeconds` INTEGER NOT NULL, `maxOffsetInSeconds` INTEGER NOT NULL, `mediaPath` TEXT, `percentage` INTEGER NOT NULL, `timeStamp` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`assetId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 of room_master_table records the identity hash of this schema so that later opens
        // can compare against it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0e6ff89be80ca4d7da9621ad4524812')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Room uses this for a destructive migration: the table is dropped and every registered
        // callback is told before the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `progress`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // callbacks that query or observe already see a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Full-text-search sync triggers are cleared before migrations run, even though this
        // schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // This is the expected shape of the progress table. The Column arguments start with the
        // name, the type, the not-null flag and the primary key position, which is 1 only for
        // assetId and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsProgress = new HashMap<String, TableInfo.Column>(8);
        _columnsProgress.put("assetId", new TableInfo.Column("assetId", "TEXT", true, 1, null, 1));
        _columnsProgress.put("assetType", new TableInfo.Column("assetType", "TEXT", true, 0, null, 1));
        _columnsProgress.put("offsetInSeconds", new TableInfo.Column("offsetInSeconds", "INTEGER", true, 0, null, 1));
        _columnsProgress.put("maxOffsetInSeconds", new TableInfo.Column("maxOffsetInSeconds", "INTEGER", true, 0, null, 1));
        _columnsProgress.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", false, 0, null, 1));
        _columnsProgress.put("percentage", new TableInfo.Column("percentage", "INTEGER", true, 0, null, 1));
        _columnsProgress.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, 1));
        _columnsProgress.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgress = new TableInfo("progress", _columnsProgress, _foreignKeysProgress, _indicesProgress);
        // The live schema is read from the open file. Any difference in columns, types,
        // nullability or keys makes validation fail with a message listing both the expected and
        // the found table, and Room then refuses to open the database.
        final TableInfo _existingProgress = TableInfo.read(_db, "progress");
        if (! _infoProgress.equals(_existingProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "progress(dk.soltanex.progress.persistence.models.ContentProgressRoomImpl).\n"
                  + " Expected:\n" + _infoProgress + "\n"
                  + " Found:\n" + _existingProgress);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d0e6ff89be80ca4d7da9621ad4524812", "a4af399ff93a3cd27dcf175d1837e721");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no database views, so only the progress table is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "progress");
  }

  @Override
  public final void clearAllTables() {
    // The SQL below blocks, so a call from the main thread fails before touching the database.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `progress`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs whether or not the delete succeeded. A full WAL checkpoint writes
      // pending pages to the main file, and VACUUM runs only when no outer transaction is still
      // open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(ProgressDaoLocal.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the map passed to getAutoMigrations has nothing to
    // supply and that method returns an empty list.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<androidx.room.migration.Migration> getAutoMigrations(final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final ProgressDaoLocal getProgressDao() {
    // This is double-checked locking. The unsynchronized read covers the common case, and the
    // second check inside the lock stops two threads that both saw null from building two DAOs.
    if (_progressDao != null) {
      return _progressDao;
    } else {
      synchronized(this) {
        if(_progressDao == null) {
          _progressDao = new ProgressRoomDao(this);
        }
        return _progressDao;
      }
    }
  }
}
