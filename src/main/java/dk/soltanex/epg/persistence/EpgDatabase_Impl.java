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
import unnamed.ColumnMapHelper;
import unnamed.EpgDao;
import unnamed.EpgDatabaseHolder;
import androidx.room.InvalidationTracker;
import unnamed.MessageFormatter;
import unnamed.MetadataDao;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

/**
 * Room database for channels and tvprograms, schema version 11; DAOs are created lazily.
 */
public final class EpgDatabase_Impl extends EpgDatabase {
    /**
     * Volatile so the unlocked read in the accessors sees a fully built DAO published by another
     * thread.
     */
    public volatile ChannelDaoImpl channelDao;
    public volatile EpgDatabaseHolder tvProgramDao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `channels`");
            // Both tables are cleared in one transaction, so a failure leaves neither half
            // cleared.
            writableDatabase.execSQL("DELETE FROM `tvprograms`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Checkpoint first so the WAL is merged before VACUUM rewrites the file.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // Skipped when the caller still holds an outer transaction, because VACUUM fails
            // inside one.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Writes to either table notify observers of that table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "channels", "tvprograms");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 11 must rise together with the identity hash whenever a table changes.
        RoomOpenHelper.Delegate openCallback = new RoomOpenHelper.Delegate(11) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `smallLogoPath` TEXT, `largeLogoPath` TEXT, `xlargeLogoPath` TEXT, `smallSeappLogoPath` TEXT, `largeSeappLogoPath` TEXT, `trackingId` TEXT, `cacheExpiration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tvprograms` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `seriesChannelId` INTEGER NOT NULL, `seriesName` TEXT, `episodeId` TEXT, `isArchive` INTEGER NOT NULL, `description` TEXT NOT NULL, `isStartOver` INTEGER NOT NULL, `tvDate` TEXT, `begin` INTEGER, `end` INTEGER, `actualBegin` INTEGER, `actualEnd` INTEGER, `expiresFromArchive` INTEGER, `genreName` TEXT NOT NULL, `subGenreName` TEXT NOT NULL, `isNpvrAllow` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `realDuration` INTEGER NOT NULL, `isScrubbing` INTEGER NOT NULL, `imagePrefixSecure` TEXT NOT NULL, `images` TEXT NOT NULL, `type` TEXT NOT NULL, `cacheExpiration` INTEGER NOT NULL, `urlId` TEXT, `mediaPath` TEXT, `isSeries` INTEGER, PRIMARY KEY(`id`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the first one passed to RoomOpenHelper or open fails.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '17751a07c0bcdc188583ea75c00c07da')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `channels`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `tvprograms`");
                ArrayList arrayList = EpgDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    // Callbacks are only null-checked here.
                    for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                ArrayList arrayList = EpgDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) arrayList) {
                        callback.getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Set before the tracker is initialised so it reads through this connection.
                EpgDatabase_Impl.this.mDatabase = frameworkSQLiteDatabase;
                EpgDatabase_Impl.this.internalInitInvalidationTracker(frameworkSQLiteDatabase);
                ArrayList arrayList = EpgDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    for (RoomDatabase.Callback callback : (ArrayList<RoomDatabase.Callback>) arrayList) {
                        callback.onOpen(frameworkSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Removes full-text sync triggers so migrations can alter tables without them
                // firing.
                DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(FrameworkSQLiteDatabase frameworkSQLiteDatabase) {
                // Capacity 9 matches the nine channels columns; only id and name, plus
                // cacheExpiration, are NOT NULL.
                HashMap hashMap = new HashMap(9);
                hashMap.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
                hashMap.put("name", new TableInfo.Column(0, "name", "TEXT", null, true, 1));
                hashMap.put("smallLogoPath", new TableInfo.Column(0, "smallLogoPath", "TEXT", null, false, 1));
                hashMap.put("largeLogoPath", new TableInfo.Column(0, "largeLogoPath", "TEXT", null, false, 1));
                hashMap.put("xlargeLogoPath", new TableInfo.Column(0, "xlargeLogoPath", "TEXT", null, false, 1));
                hashMap.put("smallSeappLogoPath", new TableInfo.Column(0, "smallSeappLogoPath", "TEXT", null, false, 1));
                hashMap.put("largeSeappLogoPath", new TableInfo.Column(0, "largeSeappLogoPath", "TEXT", null, false, 1));
                hashMap.put("trackingId", new TableInfo.Column(0, "trackingId", "TEXT", null, false, 1));
                HashSet putAndCreateSet = ColumnMapHelper.putAndCreateSet(hashMap, "cacheExpiration", new TableInfo.Column(0, "cacheExpiration", "INTEGER", null, true, 1), 0);
                TableInfo tableInfo = new TableInfo("channels", hashMap, putAndCreateSet, new HashSet(0));
                TableInfo read = TableInfo.read(frameworkSQLiteDatabase, "channels");
                // Channels is checked first and a mismatch returns at once, so tvprograms is not
                // read.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("channels(dk.soltanex.epg.models.EpgChannel).\n Expected:\n", tableInfo, "\n Found:\n", read));
                }
                // Capacity 29 matches the tvprograms columns; nullability here must agree with the
                // CREATE statement or validation fails.
                HashMap hashMap2 = new HashMap(29);
                hashMap2.put("id", new TableInfo.Column(1, "id", "INTEGER", null, true, 1));
                hashMap2.put("title", new TableInfo.Column(0, "title", "TEXT", null, true, 1));
                hashMap2.put("channelId", new TableInfo.Column(0, "channelId", "INTEGER", null, true, 1));
                hashMap2.put("channelName", new TableInfo.Column(0, "channelName", "TEXT", null, true, 1));
                hashMap2.put("seriesChannelId", new TableInfo.Column(0, "seriesChannelId", "INTEGER", null, true, 1));
                hashMap2.put("seriesName", new TableInfo.Column(0, "seriesName", "TEXT", null, false, 1));
                hashMap2.put("episodeId", new TableInfo.Column(0, "episodeId", "TEXT", null, false, 1));
                hashMap2.put("isArchive", new TableInfo.Column(0, "isArchive", "INTEGER", null, true, 1));
                hashMap2.put("description", new TableInfo.Column(0, "description", "TEXT", null, true, 1));
                hashMap2.put("isStartOver", new TableInfo.Column(0, "isStartOver", "INTEGER", null, true, 1));
                hashMap2.put("tvDate", new TableInfo.Column(0, "tvDate", "TEXT", null, false, 1));
                hashMap2.put("begin", new TableInfo.Column(0, "begin", "INTEGER", null, false, 1));
                hashMap2.put("end", new TableInfo.Column(0, "end", "INTEGER", null, false, 1));
                hashMap2.put("actualBegin", new TableInfo.Column(0, "actualBegin", "INTEGER", null, false, 1));
                hashMap2.put("actualEnd", new TableInfo.Column(0, "actualEnd", "INTEGER", null, false, 1));
                hashMap2.put("expiresFromArchive", new TableInfo.Column(0, "expiresFromArchive", "INTEGER", null, false, 1));
                hashMap2.put("genreName", new TableInfo.Column(0, "genreName", "TEXT", null, true, 1));
                hashMap2.put("subGenreName", new TableInfo.Column(0, "subGenreName", "TEXT", null, true, 1));
                hashMap2.put("isNpvrAllow", new TableInfo.Column(0, "isNpvrAllow", "INTEGER", null, true, 1));
                hashMap2.put("duration", new TableInfo.Column(0, "duration", "INTEGER", null, true, 1));
                hashMap2.put("realDuration", new TableInfo.Column(0, "realDuration", "INTEGER", null, true, 1));
                hashMap2.put("isScrubbing", new TableInfo.Column(0, "isScrubbing", "INTEGER", null, true, 1));
                hashMap2.put("imagePrefixSecure", new TableInfo.Column(0, "imagePrefixSecure", "TEXT", null, true, 1));
                hashMap2.put("images", new TableInfo.Column(0, "images", "TEXT", null, true, 1));
                hashMap2.put("type", new TableInfo.Column(0, "type", "TEXT", null, true, 1));
                hashMap2.put("cacheExpiration", new TableInfo.Column(0, "cacheExpiration", "INTEGER", null, true, 1));
                hashMap2.put("urlId", new TableInfo.Column(0, "urlId", "TEXT", null, false, 1));
                hashMap2.put("mediaPath", new TableInfo.Column(0, "mediaPath", "TEXT", null, false, 1));
                // isSeries is nullable in both the CREATE statement and here; changing one alone
                // breaks validation.
                HashSet putAndCreateSet2 = ColumnMapHelper.putAndCreateSet(hashMap2, "isSeries", new TableInfo.Column(0, "isSeries", "INTEGER", null, false, 1), 0);
                TableInfo tableInfo2 = new TableInfo("tvprograms", hashMap2, putAndCreateSet2, new HashSet(0));
                TableInfo read2 = TableInfo.read(frameworkSQLiteDatabase, "tvprograms");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, MessageFormatter.format("tvprograms(dk.soltanex.epg.models.TvProgram).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        // The identity and legacy hashes that RoomOpenHelper compares with room_master_table.
        String str = "17751a07c0bcdc188583ea75c00c07da";
        String str2 = "cea5cff1627a118108c20144f607a105";
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, openCallback, str, str2);
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return databaseConfiguration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, roomOpenHelper, false));
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(LinkedHashMap linkedHashMap) {
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Neither DAO needs type converters.
        hashMap.put(MetadataDao.class, Collections.emptyList());
        hashMap.put(EpgDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // dk.soltanex.epg.persistence.EpgDatabase
    public final EpgDao epgDao() {
        EpgDatabaseHolder epgDatabaseHolder;
        // Unlocked fast path: after the first call the volatile field is returned without taking
        // the lock.
        if (this.tvProgramDao != null) {
            return this.tvProgramDao;
        }
        synchronized (this) {
            // Rechecked under the lock so two racing callers get the same instance.
            if (this.tvProgramDao == null) {
                this.tvProgramDao = new EpgDatabaseHolder(this);
            }
            epgDatabaseHolder = this.tvProgramDao;
        }
        return epgDatabaseHolder;
    }

    @Override // dk.soltanex.epg.persistence.EpgDatabase
    public final MetadataDao metadataDao() {
        ChannelDaoImpl channelDaoImpl;
        // Same double-checked creation as epgDao; the field holds the MetadataDao instance.
        if (this.channelDao != null) {
            return this.channelDao;
        }
        synchronized (this) {
            // The second check inside the lock keeps the DAO a single instance per database.
            if (this.channelDao == null) {
                this.channelDao = new ChannelDaoImpl(this);
            }
            channelDaoImpl = this.channelDao;
        }
        return channelDaoImpl;
    }
}
