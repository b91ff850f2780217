/*
 * Implements a Room database that caches four tables (NpvrProgram, NpvrRecording, NpvrSeries and
 * NpvrQuota) on an SQLite file. Room calls createOpenHelper once, and its delegate creates, drops,
 * opens and checks those tables at schema version 6, while createInvalidationTracker watches the
 * same four tables for changes. getNpvrDao lazily builds one NpvrDaoImpl that all callers share,
 * and clearAllTables empties every table in one transaction. The table list is repeated in
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema,
 * so adding or renaming a table means changing all five places and the schema hashes together.
 */
package dk.soltanex.npvr.data.cache.database;

import androidx.room.util.DBUtil;


import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.InvalidationTracker;
import unnamed.NpvrDao;
import unnamed.NpvrDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class NpvrDatabase_Impl extends NpvrDatabase {
    /**
     * Stays null until the first getNpvrDao call. It is volatile so the unlocked read in
     * getNpvrDao sees a fully built instance published by another thread.
     */
    public volatile NpvrDaoImpl dao;

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room's check throws when this runs on the main thread unless the database was built to
        // allow main-thread queries. Deleting four tables and vacuuming can block for a long time.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // The four deletes run in one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, so either all
            // tables are emptied or none is.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `NpvrProgram`");
            writableDatabase.execSQL("DELETE FROM `NpvrRecording`");
            writableDatabase.execSQL("DELETE FROM `NpvrSeries`");
            writableDatabase.execSQL("DELETE FROM `NpvrQuota`");
            setTransactionSuccessful();
        } finally {
            // The cleanup runs in finally, so the transaction is always ended even when a delete
            // fails, before any checkpoint or vacuum is tried.
            endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If clearAllTables was called while an
            // outer transaction is still open, the file is not compacted.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so the tracker observes only the
        // four table names passed after them.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "NpvrProgram", "NpvrRecording", "NpvrSeries", "NpvrQuota");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 6. The two hash strings passed after it are compared
        // with the value stored in room_master_table to tell whether the on-disk schema matches
        // this code.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) { // from class: dk.soltanex.npvr.data.cache.database.NpvrDatabase_Impl.1
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // NpvrProgram is keyed by the text column id. Columns without NOT NULL here must
                // have notNull false in onValidateSchema, or validation fails on a freshly created
                // database.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NpvrProgram` (`programId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `archive` INTEGER NOT NULL, `begin` INTEGER, `end` INTEGER, `expiresFromArchive` INTEGER, `seriesIdProgram` INTEGER NOT NULL, `seriesChannelId` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `tvDate` TEXT, `description` TEXT NOT NULL, `genre` TEXT NOT NULL, `genreId` TEXT NOT NULL, `subGenre` TEXT NOT NULL, `episodeId` TEXT, `seriesName` TEXT, `imagePrefixSecure` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `backdropUrl` TEXT, `imageUrl` TEXT, `logoUrl` TEXT, `recordingType` INTEGER, PRIMARY KEY(`id`))");
                // NpvrRecording repeats every NpvrProgram column and adds recording fields before
                // them, but it is keyed by eventId, and id is an ordinary column here.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NpvrRecording` (`eventId` TEXT NOT NULL, `expirationDate` TEXT NOT NULL, `recordId` TEXT NOT NULL, `seriesId` TEXT NOT NULL, `status` TEXT NOT NULL, `toKeep` INTEGER NOT NULL, `adaptedPlayingUrl` TEXT NOT NULL, `playingUrlHttp` TEXT NOT NULL, `programId` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `archive` INTEGER NOT NULL, `begin` INTEGER, `end` INTEGER, `expiresFromArchive` INTEGER, `seriesIdProgram` INTEGER NOT NULL, `seriesChannelId` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `channelId` INTEGER NOT NULL, `tvDate` TEXT, `description` TEXT NOT NULL, `genre` TEXT NOT NULL, `genreId` TEXT NOT NULL, `subGenre` TEXT NOT NULL, `episodeId` TEXT, `seriesName` TEXT, `imagePrefixSecure` TEXT NOT NULL, `id` TEXT NOT NULL, `title` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `backdropUrl` TEXT, `imageUrl` TEXT, `logoUrl` TEXT, `recordingType` INTEGER, PRIMARY KEY(`eventId`))");
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NpvrSeries` (`seriesId` TEXT NOT NULL, PRIMARY KEY(`seriesId`))");
                // id uses AUTOINCREMENT, so SQLite never reuses the id of a deleted quota row.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `NpvrQuota` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordedHoursQuota` INTEGER NOT NULL, `currentlyRecordedHours` REAL NOT NULL, `numberOfRecordings` INTEGER NOT NULL)");
                // room_master_table holds the schema identity hash in the fixed row with id 42.
                // INSERT OR REPLACE keeps exactly one row there.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below. If they
                // differ, the stored schema is treated as a different one when the database opens.
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2eca154ee2ca6d704b12908b25230edb')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // RoomOpenHelper calls this before createAllTables when a destructive migration
                // recreates the schema. IF EXISTS keeps it from failing on a partly created
                // database.
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `NpvrProgram`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `NpvrRecording`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `NpvrSeries`");
                frameworkSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `NpvrQuota`");
                List<? extends RoomDatabase.Callback> arrayList = NpvrDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                List<? extends RoomDatabase.Callback> arrayList = NpvrDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // mDatabase must be set before the invalidation tracker is initialised and before
                // callbacks run, because both work on the opened connection.
                NpvrDatabase_Impl.this.mDatabase = frameworkSQLiteDatabase;
                // Prepares change tracking on this connection so observers of the four tables are
                // notified after writes.
                NpvrDatabase_Impl.this.internalInitInvalidationTracker(frameworkSQLiteDatabase);
                List<? extends RoomDatabase.Callback> arrayList = NpvrDatabase_Impl.this.mCallbacks;
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(frameworkSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // Runs before any migration so full-text sync triggers don't fire against tables
                // being altered.
                DBUtil.dropFtsSyncTriggers(frameworkSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase frameworkSQLiteDatabase) {
                // Capacity 25 matches the column count. In each Column the third argument is
                // notNull and the fourth is the primary-key position, where 0 means the column is
                // not part of the key.
                HashMap hashMap = new HashMap(25);
                hashMap.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0, null, 1));
                hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap.put("archive", new TableInfo.Column("archive", "INTEGER", true, 0, null, 1));
                hashMap.put("begin", new TableInfo.Column("begin", "INTEGER", false, 0, null, 1));
                hashMap.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
                hashMap.put("expiresFromArchive", new TableInfo.Column("expiresFromArchive", "INTEGER", false, 0, null, 1));
                hashMap.put("seriesIdProgram", new TableInfo.Column("seriesIdProgram", "INTEGER", true, 0, null, 1));
                hashMap.put("seriesChannelId", new TableInfo.Column("seriesChannelId", "INTEGER", true, 0, null, 1));
                hashMap.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, 1));
                hashMap.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
                hashMap.put("tvDate", new TableInfo.Column("tvDate", "TEXT", false, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, 1));
                hashMap.put("genreId", new TableInfo.Column("genreId", "TEXT", true, 0, null, 1));
                hashMap.put("subGenre", new TableInfo.Column("subGenre", "TEXT", true, 0, null, 1));
                hashMap.put("episodeId", new TableInfo.Column("episodeId", "TEXT", false, 0, null, 1));
                hashMap.put("seriesName", new TableInfo.Column("seriesName", "TEXT", false, 0, null, 1));
                hashMap.put("imagePrefixSecure", new TableInfo.Column("imagePrefixSecure", "TEXT", true, 0, null, 1));
                // id is the only column with primary-key position 1, matching PRIMARY KEY(`id`) in
                // createAllTables.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, 1));
                hashMap.put("backdropUrl", new TableInfo.Column("backdropUrl", "TEXT", false, 0, null, 1));
                hashMap.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                hashMap.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
                // Adds the 25th column, recordingType, and receives an empty foreign-key set, so
                // the table is expected to have no foreign keys.
                HashSet programForeignKeys = putAndCreateSet(hashMap, "recordingType", new TableInfo.Column("recordingType", "INTEGER", false, 0, null, 1), 0);
                // No indices are expected on NpvrProgram.
                HashSet programIndices = new HashSet(0);
                TableInfo programInfo = new TableInfo("NpvrProgram", hashMap, programForeignKeys, programIndices);
                TableInfo programExisting = TableInfo.read(frameworkSQLiteDatabase, "NpvrProgram");
                // A change in any column's type, nullability or key position on the device makes
                // the two TableInfo objects unequal, and the open fails validation.
                if (!programInfo.equals(programExisting)) {
                    // The message joins the table label, the expected TableInfo, the word Found
                    // and the TableInfo read from disk.
                    return new RoomOpenHelper.ValidationResult(false, describe("NpvrProgram(dk.soltanex.npvr.data.cache.model.NpvrProgramRoomModel).\n Expected:\n", programInfo, "\n Found:\n", programExisting));
                }
                HashMap hashMap2 = new HashMap(33);
                // eventId has key position 1 and is the single primary key of NpvrRecording.
                hashMap2.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 1, null, 1));
                hashMap2.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", true, 0, null, 1));
                hashMap2.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 0, null, 1));
                hashMap2.put("seriesId", new TableInfo.Column("seriesId", "TEXT", true, 0, null, 1));
                hashMap2.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                hashMap2.put("toKeep", new TableInfo.Column("toKeep", "INTEGER", true, 0, null, 1));
                hashMap2.put("adaptedPlayingUrl", new TableInfo.Column("adaptedPlayingUrl", "TEXT", true, 0, null, 1));
                hashMap2.put("playingUrlHttp", new TableInfo.Column("playingUrlHttp", "TEXT", true, 0, null, 1));
                hashMap2.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0, null, 1));
                hashMap2.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                hashMap2.put("archive", new TableInfo.Column("archive", "INTEGER", true, 0, null, 1));
                hashMap2.put("begin", new TableInfo.Column("begin", "INTEGER", false, 0, null, 1));
                hashMap2.put("end", new TableInfo.Column("end", "INTEGER", false, 0, null, 1));
                hashMap2.put("expiresFromArchive", new TableInfo.Column("expiresFromArchive", "INTEGER", false, 0, null, 1));
                hashMap2.put("seriesIdProgram", new TableInfo.Column("seriesIdProgram", "INTEGER", true, 0, null, 1));
                hashMap2.put("seriesChannelId", new TableInfo.Column("seriesChannelId", "INTEGER", true, 0, null, 1));
                hashMap2.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, 1));
                hashMap2.put("channelId", new TableInfo.Column("channelId", "INTEGER", true, 0, null, 1));
                hashMap2.put("tvDate", new TableInfo.Column("tvDate", "TEXT", false, 0, null, 1));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                hashMap2.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, 1));
                hashMap2.put("genreId", new TableInfo.Column("genreId", "TEXT", true, 0, null, 1));
                hashMap2.put("subGenre", new TableInfo.Column("subGenre", "TEXT", true, 0, null, 1));
                hashMap2.put("episodeId", new TableInfo.Column("episodeId", "TEXT", false, 0, null, 1));
                hashMap2.put("seriesName", new TableInfo.Column("seriesName", "TEXT", false, 0, null, 1));
                hashMap2.put("imagePrefixSecure", new TableInfo.Column("imagePrefixSecure", "TEXT", true, 0, null, 1));
                // Unlike NpvrProgram, id here has key position 0, so two recordings may share the
                // same program id.
                hashMap2.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap2.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", true, 0, null, 1));
                hashMap2.put("backdropUrl", new TableInfo.Column("backdropUrl", "TEXT", false, 0, null, 1));
                hashMap2.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                hashMap2.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, 1));
                HashSet recordingForeignKeys = putAndCreateSet(hashMap2, "recordingType", new TableInfo.Column("recordingType", "INTEGER", false, 0, null, 1), 0);
                HashSet recordingIndices = new HashSet(0);
                TableInfo recordingInfo = new TableInfo("NpvrRecording", hashMap2, recordingForeignKeys, recordingIndices);
                TableInfo recordingExisting = TableInfo.read(frameworkSQLiteDatabase, "NpvrRecording");
                if (!recordingInfo.equals(recordingExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("NpvrRecording(dk.soltanex.npvr.data.cache.model.NpvrRecordingRoomModel).\n Expected:\n", recordingInfo, "\n Found:\n", recordingExisting));
                }
                HashMap hashMap3 = new HashMap(1);
                // NpvrSeries has a single column, seriesId, which is both the whole row and the
                // primary key, so putAndCreateSet fills the map by itself.
                HashSet seriesForeignKeys = putAndCreateSet(hashMap3, "seriesId", new TableInfo.Column("seriesId", "TEXT", true, 1, null, 1), 0);
                HashSet seriesIndices = new HashSet(0);
                TableInfo seriesInfo = new TableInfo("NpvrSeries", hashMap3, seriesForeignKeys, seriesIndices);
                TableInfo seriesExisting = TableInfo.read(frameworkSQLiteDatabase, "NpvrSeries");
                if (!seriesInfo.equals(seriesExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("NpvrSeries(dk.soltanex.npvr.data.cache.model.NpvrSeriesRoomModel).\n Expected:\n", seriesInfo, "\n Found:\n", seriesExisting));
                }
                HashMap hashMap4 = new HashMap(4);
                // AUTOINCREMENT is not part of what TableInfo compares, so only type, nullability
                // and key position of id are checked.
                hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap4.put("recordedHoursQuota", new TableInfo.Column("recordedHoursQuota", "INTEGER", true, 0, null, 1));
                hashMap4.put("currentlyRecordedHours", new TableInfo.Column("currentlyRecordedHours", "REAL", true, 0, null, 1));
                HashSet quotaForeignKeys = putAndCreateSet(hashMap4, "numberOfRecordings", new TableInfo.Column("numberOfRecordings", "INTEGER", true, 0, null, 1), 0);
                HashSet quotaIndices = new HashSet(0);
                TableInfo quotaInfo = new TableInfo("NpvrQuota", hashMap4, quotaForeignKeys, quotaIndices);
                TableInfo quotaExisting = TableInfo.read(frameworkSQLiteDatabase, "NpvrQuota");
                if (!quotaInfo.equals(quotaExisting)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("NpvrQuota(dk.soltanex.npvr.data.cache.model.NpvrQuotaRoomModel).\n Expected:\n", quotaInfo, "\n Found:\n", quotaExisting));
                }
                // Reached only when all four tables matched; the null message means there is
                // nothing to report.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2eca154ee2ca6d704b12908b25230edb", "f47229267334adc51d53389dde798945");
        // The database name comes from the Room configuration.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        // The database declares no automatic migrations, so Room gets an empty list.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // With no automatic migrations, no migration spec classes have to be supplied.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // NpvrDao is registered with an empty list, meaning it needs no type converters from the
        // builder.
        hashMap.put(NpvrDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // dk.soltanex.npvr.data.cache.database.NpvrDatabase
    public final NpvrDao getNpvrDao() {
        NpvrDaoImpl npvrDao;
        // Fast path without the lock once the DAO exists; correct only because dao is volatile.
        if (this.dao != null) {
            return this.dao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both saw null create only one
            // NpvrDaoImpl.
            if (this.dao == null) {
                this.dao = new NpvrDaoImpl(this);
            }
            // Read inside the lock so the value returned matches the one this thread saw or
            // created.
            npvrDao = this.dao;
        }
        return npvrDao;
    }

    /** Puts the table's last column and gives the table's (empty) foreign-key set of that size. */
    private static HashSet<TableInfo.ForeignKey> putAndCreateSet(HashMap<String, TableInfo.Column> columns, String name, TableInfo.Column column, int foreignKeys) {
        columns.put(name, column);
        // The int is only an initial capacity, not elements; every caller passes 0 and adds
        // nothing, so each table is validated as having no foreign keys.
        return new HashSet<>(foreignKeys);
    }

    private static String describe(String table, TableInfo expected, String found, TableInfo read) {
        // Plain concatenation that relies on TableInfo's string form to print the columns, foreign
        // keys and indices.
        return table + expected + found + read;
    }
}
