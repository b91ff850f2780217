/*
 * Stores and validates a single `Configuration` table (integer `id` primary key, integer
 * `timeStamp`, text `config`) through Room. createOpenHelper builds a RoomOpenHelper delegate at
 * schema version 1 that creates, drops and checks that table, then passes the delegate to the
 * configured SQLite helper factory. The invalidation tracker watches the same table,
 * clearAllTables empties it, and getConfigRoomDao builds one DAO on first use and shares it across
 * threads.
 */
package dk.torletro.navigation.room;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.ConfigRoomDao;
import unnamed.ConfigRoomDao_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ConfigDatabase_Impl extends ConfigDatabase {
  /**
   * volatile so the double-checked creation in getConfigRoomDao publishes a fully built DAO to
   * other threads without locking on every read.
   */
  private volatile ConfigRoomDao configurationDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`id` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must equal the first hash passed to RoomOpenHelper below,
        // because Room compares the stored row with that value when it opens the database.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"52e5cc823f38145cae2eb0b47f21fe30\")");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays and is rewritten by
        // createAllTables through INSERT OR REPLACE on row 42.
        _db.execSQL("DROP TABLE IF EXISTS `Configuration`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were added to the builder, so the loop is skipped.
        if (ConfigDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ConfigDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ConfigDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // a callback that queries sees a ready database.
        ConfigDatabase_Impl.this.mDatabase = _db;
        ConfigDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ConfigDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ConfigDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ConfigDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, declared type, not-null, primary-key position (1 for `id`, 0 for
        // a non-key column), default value and how the column was defined; all of them take part
        // in the comparison below.
        _columnsConfiguration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsConfiguration.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
        _columnsConfiguration.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfiguration = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
        final TableInfo _existingConfiguration = TableInfo.read(_db, "Configuration");
        // Any difference from the table read from the live database, such as a missing column or a
        // changed type, fails validation and reports both descriptions, and Room then rejects the
        // open.
        if (! _infoConfiguration.equals(_existingConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "Configuration(dk.torletro.navigation.config.persistence.ConfigRoomImpl).\n"
                  + " Expected:\n" + _infoConfiguration + "\n"
                  + " Found:\n" + _existingConfiguration);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "52e5cc823f38145cae2eb0b47f21fe30", "4f3576b815bab9674dc696e3408d4285");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // The name comes from the Room configuration; when Room is given no name the database is kept
    // in memory.
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only `Configuration` is tracked, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Configuration");
  }

  @Override
  public final void clearAllTables() {
    // The delete and VACUUM below are blocking work, so this call is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Configuration`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is always closed; the delete is rolled
      // back unless setTransactionSuccessful was reached.
      super.endTransaction();
      // The full WAL checkpoint lets VACUUM reclaim the freed space; VACUUM cannot run inside a
      // transaction, so it is skipped when a caller still holds an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final ConfigRoomDao getConfigRoomDao() {
    // Fast path without locking; the null check is repeated inside the lock so two threads that
    // race here still end up sharing one DAO.
    if (configurationDao != null) {
      return configurationDao;
    } else {
      synchronized(this) {
        if(configurationDao == null) {
          configurationDao = new ConfigRoomDao_Impl(this);
        }
        return configurationDao;
      }
    }
  }
}
