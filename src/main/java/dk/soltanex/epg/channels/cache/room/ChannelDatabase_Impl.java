/*
 * Room-generated database for a single channels table at schema version 1. createOpenHelper builds
 * a delegate that creates, drops and validates that table and writes the identity hash into
 * room_master_table, wraps it in a RoomOpenHelper and hands that to the configured SQLite helper
 * factory. onOpen shares the opened database with the invalidation tracker and registered
 * callbacks, and clearAllTables empties the table through the same helper.
 */
package dk.soltanex.epg.channels.cache.room;

import androidx.room.util.DBUtil;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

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

import unnamed.ChannelCacheDao;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class ChannelDatabase_Impl extends ChannelDatabase {
    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Clearing is blocking disk work, so Room's check rejects a call from the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back,
        // leaving the rows in place.
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `channels`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // After the transaction ends, even on failure, a full WAL checkpoint moves the
            // deletions into the main file and VACUUM shrinks it; VACUUM is skipped while an outer
            // transaction is open because SQLite forbids it inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Only the channels table is observed; the two empty maps mean no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "channels");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 becomes the version the SQLite helper compares with the file's stored version to
        // choose between create, upgrade and open.
        RoomOpenHelper.Delegate openCallback = new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `cacheExpiration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the first hash given to RoomOpenHelper below,
                // which compares it with the stored row when opening an existing file; changing
                // only one makes the open fail.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f54e6d67a6ef88694bf40888f78b0fd2')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `channels`");
                List arrayList = ChannelDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    // Callbacks are only null-checked here.
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                List arrayList = ChannelDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // The database is stored and the invalidation tracker set up on it before any
                // callback's onOpen runs, so callbacks already find the tracker in place.
                ChannelDatabase_Impl.this.mDatabase = frameworkSQLiteDatabase;
                ChannelDatabase_Impl.this.internalInitInvalidationTracker(frameworkSQLiteDatabase);
                List arrayList = ChannelDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) arrayList) {
                        callback.onOpen(frameworkSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                HashMap hashMap = new HashMap(4);
                // Column arguments are name, type, not-null flag, primary-key position, default
                // value and creation source; id is NOT NULL and the first and only key column,
                // matching PRIMARY KEY(`id`) in the CREATE statement.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, 1));
                hashMap.put("cacheExpiration", new TableInfo.Column("cacheExpiration", "INTEGER", true, 0, null, 1));
                HashSet putAndCreateSet = new HashSet(0);
                // The empty foreign-key and index sets must match the real table, so an index
                // added in SQL without being listed here fails validation.
                TableInfo tableInfo = new TableInfo("channels", hashMap, putAndCreateSet, new HashSet(0));
                // The expected TableInfo is compared with what SQLite reports for the file; on
                // mismatch both are printed in the failure result and Room will not use the
                // database.
                TableInfo read = TableInfo.read(frameworkSQLiteDatabase, "channels");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "channels(dk.soltanex.epg.channels.cache.ChannelRoomModel).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        };
        // Identity hash then legacy hash, in the order RoomOpenHelper takes them.
        String str = "f54e6d67a6ef88694bf40888f78b0fd2";
        String str2 = "b06b54152d1f03b680f3883aa0a64b33";
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, openCallback, str, str2);
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The config's factory builds the low-level helper from its context, database name and the
        // RoomOpenHelper callback, so creation, upgrades and opens pass through the delegate
        // above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are defined; this list and the spec set below are new and empty on
        // each call.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with an empty list, meaning it needs no type converters.
        hashMap.put(ChannelCacheDao.class, Collections.emptyList());
        return hashMap;
    }
}
