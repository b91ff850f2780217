/*
 * Room-generated database holding a channels table and a tvprograms table at schema version 11.
 * createOpenHelper wraps a delegate that creates, drops and validates both tables in a
 * RoomOpenHelper and passes it to the configured SQLite helper factory; onOpen then shares the
 * opened database with the invalidation tracker and callbacks. Two DAO objects are created lazily,
 * at most one of each per database instance, and cached in volatile fields. clearAllTables empties
 * both tables in a single transaction.
 */
package dk.soltanex.epg.persistence;

import androidx.room.util.DBUtil;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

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

import unnamed.ChannelDaoImpl;
import unnamed.EpgDao;
import unnamed.EpgDatabaseHolder;
import androidx.room.InvalidationTracker;
import unnamed.MetadataDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class EpgDatabase_Impl extends EpgDatabase {
    /**
     * Cached object returned by metadataDao; null until the first call, then never replaced.
     */
    public volatile ChannelDaoImpl channelDao;
    /**
     * Cached object returned by epgDao, created on first use under the same lock.
     */
    public volatile EpgDatabaseHolder tvProgramDao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Clearing is blocking disk work, so Room's check rejects a call from the main thread.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction: if the second throws, setTransactionSuccessful
            // is never reached and endTransaction rolls back the first too, so the two tables are
            // cleared together or not at all.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `channels`");
            writableDatabase.execSQL("DELETE FROM `tvprograms`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Checkpoint and VACUUM run after the transaction ends, even on failure; VACUUM is
            // skipped while an outer transaction is open, since SQLite forbids it inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Both tables are observed by name, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "channels", "tvprograms");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 11 becomes the version the SQLite helper compares with the file's stored version to
        // choose between create, upgrade and open.
        RoomOpenHelper.Delegate openCallback = new RoomOpenHelper.Delegate(11) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `smallLogoPath` TEXT, `largeLogoPath` TEXT, `xlargeLogoPath` TEXT, `smallSeappLogoPath` TEXT, `largeSeappLogoPath` TEXT, `trackingId` TEXT, `cacheExpiration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Columns declared NOT NULL here must get a true not-null flag in onValidateSchema
                // and the rest false; for example `seriesName` TEXT has no NOT NULL, so its Column
                // is built with false.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tvprograms` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `seriesChannelId` INTEGER NOT NULL, `seriesName` TEXT, `episodeId` TEXT, `isArchive` INTEGER NOT NULL, `description` TEXT NOT NULL, `isStartOver` INTEGER NOT NULL, `tvDate` TEXT, `begin` INTEGER, `end` INTEGER, `actualBegin` INTEGER, `actualEnd` INTEGER, `expiresFromArchive` INTEGER, `genreName` TEXT NOT NULL, `subGenreName` TEXT NOT NULL, `isNpvrAllow` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `realDuration` INTEGER NOT NULL, `isScrubbing` INTEGER NOT NULL, `imagePrefixSecure` TEXT NOT NULL, `images` TEXT NOT NULL, `type` TEXT NOT NULL, `cacheExpiration` INTEGER NOT NULL, `urlId` TEXT, `mediaPath` TEXT, `isSeries` INTEGER, PRIMARY KEY(`id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the first hash handed to RoomOpenHelper below; an
                // existing file whose stored row differs is rejected when opened.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17751a07c0bcdc188583ea75c00c07da')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `channels`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tvprograms`");
                List arrayList = EpgDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    // Callbacks are only null-checked here.
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                List arrayList = EpgDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // The database is stored and the tracker set up on it before callbacks run their
                // onOpen.
                EpgDatabase_Impl.this.mDatabase = frameworkSQLiteDatabase;
                EpgDatabase_Impl.this.internalInitInvalidationTracker(frameworkSQLiteDatabase);
                List arrayList = EpgDatabase_Impl.this.mCallbacks;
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
                // Expected channels columns, 9 in all like the CREATE statement; arguments are
                // name, type, not-null flag, primary-key position (1 only for id), default value
                // and creation source.
                HashMap hashMap = new HashMap(9);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("smallLogoPath", new TableInfo.Column("smallLogoPath", "TEXT", false, 0, null, 1));
                hashMap.put("largeLogoPath", new TableInfo.Column("largeLogoPath", "TEXT", false, 0, null, 1));
                hashMap.put("xlargeLogoPath", new TableInfo.Column("xlargeLogoPath", "TEXT", false, 0, null, 1));
                hashMap.put("smallSeappLogoPath", new TableInfo.Column("smallSeappLogoPath", "TEXT", false, 0, null, 1));
                hashMap.put("largeSeappLogoPath", new TableInfo.Column("largeSeappLogoPath", "TEXT", false, 0, null, 1));
                hashMap.put("trackingId", new TableInfo.Column("trackingId", "TEXT", false, 0, null, 1));
                hashMap.put("cacheExpiration", new TableInfo.Column("cacheExpiration", "INTEGER", true, 0, null, 1));
                HashSet putAndCreateSet = new HashSet(0);
                TableInfo tableInfo = new TableInfo("channels", hashMap, putAndCreateSet, new HashSet(0));
                // The channels check returns failure at once, so tvprograms is only read when
                // channels already matches.
                TableInfo read = TableInfo.read(frameworkSQLiteDatabase, "channels");
                if (!tableInfo.equals(read)) {
                    // The message names the entity class and prints the expected and found table
                    // info, which shows exactly which column drifted.
                    return new RoomOpenHelper.ValidationResult(false, "channels(dk.soltanex.epg.models.EpgChannel).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                // 29 expected tvprograms columns, one per column in the CREATE statement; begin,
                // end, actualBegin, actualEnd and expiresFromArchive are nullable INTEGERs, so
                // their not-null flag is false.
                HashMap hashMap2 = new HashMap(29);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap2.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
                hashMap2.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, 1));
                hashMap2.put("seriesChannelId", new TableInfo.Column("seriesChannelId", "INTEGER", true, 0, null, 1));
                hashMap2.put("seriesName", new TableInfo.Column("seriesName", "TEXT", false, 0, null, 1));
                hashMap2.put("episodeId", new TableInfo.Column("episodeId", "TEXT", false, 0, null, 1));
                hashMap2.put("isArchive", new TableInfo.Column("isArchive", "INTEGER", true, 0, null, 1));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap2.put("isStartOver", new TableInfo.Column("isStartOver", "INTEGER", true, 0, null, 1));
                hashMap2.put("tvDate", new TableInfo.Column("tvDate", "TEXT", false, 0, null, 1));
                hashMap2.put("begin", new TableInfo.Column("begin", "INTEGER", false, 0, null, 1));
                hashMap2.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
                hashMap2.put("actualBegin", new TableInfo.Column("actualBegin", "INTEGER", false, 0, null, 1));
                hashMap2.put("actualEnd", new TableInfo.Column("actualEnd", "INTEGER", false, 0, null, 1));
                hashMap2.put("expiresFromArchive", new TableInfo.Column("expiresFromArchive", "INTEGER", false, 0, null, 1));
                hashMap2.put("genreName", new TableInfo.Column("genreName", "TEXT", true, 0, null, 1));
                hashMap2.put("subGenreName", new TableInfo.Column("subGenreName", "TEXT", true, 0, null, 1));
                hashMap2.put("isNpvrAllow", new TableInfo.Column("isNpvrAllow", "INTEGER", true, 0, null, 1));
                hashMap2.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap2.put("realDuration", new TableInfo.Column("realDuration", "INTEGER", true, 0, null, 1));
                hashMap2.put("isScrubbing", new TableInfo.Column("isScrubbing", "INTEGER", true, 0, null, 1));
                hashMap2.put("imagePrefixSecure", new TableInfo.Column("imagePrefixSecure", "TEXT", true, 0, null, 1));
                hashMap2.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                hashMap2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                hashMap2.put("cacheExpiration", new TableInfo.Column("cacheExpiration", "INTEGER", true, 0, null, 1));
                hashMap2.put("urlId", new TableInfo.Column("urlId", "TEXT", false, 0, null, 1));
                hashMap2.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", false, 0, null, 1));
                hashMap2.put("isSeries", new TableInfo.Column("isSeries", "INTEGER", false, 0, null, 1));
                // No foreign keys and no indices are expected on either table; any added in SQL
                // must be listed in these sets too.
                HashSet putAndCreateSet2 = new HashSet(0);
                TableInfo tableInfo2 = new TableInfo("tvprograms", hashMap2, putAndCreateSet2, new HashSet(0));
                // For example, a file whose isSeries column was declared NOT NULL would read back
                // with a true flag, differ from the false expected above and fail here.
                TableInfo read2 = TableInfo.read(frameworkSQLiteDatabase, "tvprograms");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, "tvprograms(dk.soltanex.epg.models.TvProgram).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
                }
                // Valid only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // Identity hash then legacy hash, in RoomOpenHelper's argument order.
        String str = "17751a07c0bcdc188583ea75c00c07da";
        String str2 = "cea5cff1627a118108c20144f607a105";
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, openCallback, str, str2);
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The config's factory builds the helper from its context, name and the RoomOpenHelper
        // callback, so creation, upgrades and opens pass through the delegate.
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
        // Both DAO types are registered with empty lists, so neither needs a type converter.
        hashMap.put(MetadataDao.class, Collections.emptyList());
        hashMap.put(EpgDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Double-checked lazy creation: the unsynchronized read returns the cached object once set,
     * and the null check is repeated under the database's lock so two threads racing on the first
     * call still share one EpgDatabaseHolder; volatile makes the fully built object visible to the
     * fast path.
     */
    @Override // dk.soltanex.epg.persistence.EpgDatabase
    public final EpgDao epgDao() {
        EpgDatabaseHolder epgDatabaseHolder;
        if (this.tvProgramDao != null) {
            return this.tvProgramDao;
        }
        synchronized (this) {
            if (this.tvProgramDao == null) {
                this.tvProgramDao = new EpgDatabaseHolder(this);
            }
            // The field is copied to a local inside the lock so the value returned is the one seen
            // there.
            epgDatabaseHolder = this.tvProgramDao;
        }
        return epgDatabaseHolder;
    }

    /**
     * Same double-checked pattern as epgDao, locking on the same object, for the ChannelDaoImpl
     * returned as the MetadataDao.
     */
    @Override // dk.soltanex.epg.persistence.EpgDatabase
    public final MetadataDao metadataDao() {
        ChannelDaoImpl channelDaoImpl;
        if (this.channelDao != null) {
            return this.channelDao;
        }
        synchronized (this) {
            if (this.channelDao == null) {
                this.channelDao = new ChannelDaoImpl(this);
            }
            channelDaoImpl = this.channelDao;
        }
        return channelDaoImpl;
    }
}
