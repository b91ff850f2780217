/*
 * Defines the Room database that stores alarm reminders in one `Reminders` table keyed by
 * programId, next to Room's master table that holds the schema identity hash. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops, validates and opens the schema at version
 * 13, and hands it to the configured SQLite helper factory. On open, the delegate stores the
 * database, starts the invalidation tracker and then notifies registered callbacks, in that order.
 * clearAllTables empties the table inside a transaction, then checkpoints and vacuums the file.
 * reminderDao lazily builds one DAO that every caller shares, using double-checked locking on a
 * volatile field.
 */
package dk.soltanex.reminder.cache.room.database;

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
import unnamed.ReminderDao;
import unnamed.ReminderDao_Impl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

/* Database for Alarm Reminders described in AlarmReminderRoomModel class */
public final class AlarmReminderDatabase_Impl extends AlarmReminderDatabase {
  /**
   * Volatile so that the unlocked read in reminderDao sees a fully constructed instance once
   * another thread has assigned it under the lock.
   */
  public volatile ReminderDao_Impl reminderDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 13 is the schema version RoomOpenHelper compares with the stored one to choose
    // between creating, migrating or just validating; the two hash strings passed after the
    // delegate are the identity hashes Room checks against room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // programId alone is the primary key, so a second reminder for the same program replaces
        // or conflicts with the first rather than adding a row; every NOT NULL here must agree
        // with the notNull flag given for the same column in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Reminders` (`programId` INTEGER NOT NULL, `mediaPath` TEXT, `channelId` INTEGER NOT NULL, `remindInMinutes` INTEGER NOT NULL, `remindTimestamp` INTEGER NOT NULL, `programBegin` INTEGER NOT NULL, `title` TEXT NOT NULL, `coverUrl` TEXT, `urlId` TEXT, `channelName` TEXT NOT NULL, `channelLogo` TEXT, PRIMARY KEY(`programId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the identity hash; INSERT OR REPLACE keeps it a single row even when
        // tables are recreated, and its value matches the first hash passed to RoomOpenHelper
        // below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcd1138a2aff431216f8f1cb7da1056f')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped; room_master_table stays, and a later createAllTables
        // overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `Reminders`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks have nothing to do when the tables are created.
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database field has to be set before the invalidation tracker is initialised and
        // before user callbacks run, since both work on the opened database.
        AlarmReminderDatabase_Impl.this.mDatabase = _db;
        AlarmReminderDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AlarmReminderDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AlarmReminderDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AlarmReminderDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migration steps change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsReminders = new HashMap<String, TableInfo.Column>(11);
        // In each Column the boolean is the not-null flag and the integer after it is the position
        // in the primary key, so programId is 1 and every other column is 0; null means no default
        // value is expected.
        _columnsReminders.put("programId", new TableInfo.Column("programId", "INTEGER", true, 1, null, 1));
        _columnsReminders.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", false, 0, null, 1));
        _columnsReminders.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
        _columnsReminders.put("remindInMinutes", new TableInfo.Column("remindInMinutes", "INTEGER", true, 0, null, 1));
        _columnsReminders.put("remindTimestamp", new TableInfo.Column("remindTimestamp", "INTEGER", true, 0, null, 1));
        _columnsReminders.put("programBegin", new TableInfo.Column("programBegin", "INTEGER", true, 0, null, 1));
        _columnsReminders.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsReminders.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
        _columnsReminders.put("urlId", new TableInfo.Column("urlId", "TEXT", false, 0, null, 1));
        _columnsReminders.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, 1));
        _columnsReminders.put("channelLogo", new TableInfo.Column("channelLogo", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysReminders = new HashSet(0);
        final HashSet _indicesReminders = new HashSet(0);
        final TableInfo _infoReminders = new TableInfo("Reminders", _columnsReminders, _foreignKeysReminders, _indicesReminders);
        // TableInfo.read describes the table as it exists on disk; equals compares columns,
        // foreign keys and indices, so for example channelName becoming nullable yields a failed
        // result carrying both descriptions.
        final TableInfo _existingReminders = TableInfo.read(_db, "Reminders");
        if (! _infoReminders.equals(_existingReminders)) {
          return new RoomOpenHelper.ValidationResult(false,
                  ("Reminders(dk.soltanex.reminder.cache.room.model.AlarmReminderRoomModel).\n Expected:\n" +
                  _infoReminders + "\n Found:\n" + _existingReminders));
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dcd1138a2aff431216f8f1cb7da1056f", "c28f34af4cd449a43c2603e1bbe51b86");
    // The file name comes from the configuration, and the RoomOpenHelper above is the callback
    // that receives create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so Reminders is the only table whose changes are tracked
    // for observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Reminders");
  }

  @Override
  public final void clearAllTables() {
    // Rejects calls from the main thread because the delete, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Running the delete in a transaction makes it commit as a whole or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Reminders`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Done in finally, so it runs even when the delete throws; the full WAL checkpoint writes
      // pending pages into the main file before VACUUM rebuilds it, and VACUUM is skipped while an
      // outer transaction is still open, since SQLite refuses it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // ReminderDao is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(ReminderDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations exist, so both methods return empty collections.
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<androidx.room.migration.Migration> getAutoMigrations(final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final ReminderDao reminderDao() {
    // Fast path without locking; the second null check inside synchronized ensures only one
    // ReminderDao_Impl is ever created even if two threads pass the first check together.
    if (reminderDao != null)  return reminderDao;
    synchronized(this) {
      if(reminderDao == null) {
        reminderDao = new ReminderDao_Impl(this);
      }
      return reminderDao;
    }
  }
}
