/*
 * Describes a Room SQLite database of nineteen tables, seven of which link ContentSection rows to
 * a content table, and hands out one data-access object per accessor method. createOpenHelper
 * wraps a RoomOpenHelper.Delegate that creates, drops, opens and validates those tables.
 * RoomOpenHelper uses the schema version and the identity hashes given here to decide whether an
 * existing file matches this schema. Every DAO getter uses the same double-checked pattern on a
 * volatile field, locked on this instance, so each DAO is built at most once per database object.
 * The same nineteen table names appear in clearAllTables, createInvalidationTracker,
 * createAllTables, dropAllTables and onValidateSchema, and all five lists must stay in step.
 */
package dk.torletro.content.room;


import androidx.room.util.DBUtil;


import androidx.room.RoomDatabase;

import dk.torletro.content.models.contentrequest.persistence.ContentRequestDao;
import dk.torletro.content.models.contentrequest.persistence.ContentRequestDao_Impl;
import dk.torletro.content.models.sorting.persistence.ContentSortRequestDao;
import dk.torletro.content.models.sorting.persistence.ContentSortRequestDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomModel;
import dk.torletro.content.models.contentpage.persistence.ContentPageRoomModel;
import dk.torletro.content.models.pagelink.persistence.PageLinkRoomModel;
import dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomModel;
import dk.torletro.content.models.program.persistence.TvProgramRoomModel;
import dk.torletro.content.models.series.persistence.TvSeriesRoomModel;
import dk.torletro.content.models.tvshow.persistence.TvShowRoomModel;
import unnamed.MovieRoomDao;
import unnamed.MovieDaoImpl;
import unnamed.PageLinkOldDao;
import unnamed.TvProgramDaoImpl;
import unnamed.TvProgramRoomDao;
import unnamed.TvShowDao;
import unnamed.TvShowRoomDao;
import unnamed.PageLinkOldDao_Impl;
import unnamed.RoomEntityDao;
import unnamed.SectionDao;
import unnamed.SectionJoinDao;
import unnamed.SectionJoinRoomDao;
import unnamed.ContentSectionDao_Impl;
import unnamed.TeaserRoomDao;
import unnamed.TeaserRoomSource;

/**
 * Concrete ContentDatabase whose DAO accessors and schema callbacks all work on the single file
 * opened through createOpenHelper. The DAO fields below start null and are filled the first time
 * their getter is called. The shown code never resets them, so a filled field stays fixed for the
 * life of the object.
 */
public final class ContentDatabase_Impl extends ContentDatabase {
    /**
     * Filled by bookmarkDao() with a RoomEntityDao over the ChannelPageLink table, keyed by id.
     * Because the field is volatile, a thread that sees it non-null also sees the fully
     * constructed DAO, which makes the unlocked fast path in the getter valid.
     */
    public volatile RoomEntityDao<ChannelPageLinkRoomModel> bookmarkDao;
    /**
     * Filled by cacheDao() with a TeaserRoomDao and returned through the TeaserRoomSource type.
     */
    public volatile TeaserRoomSource cacheDao;
    /**
     * Declared with the concrete ContentRequestDao_Impl type, although contentRequestDao() returns
     * it as the ContentRequestDao interface.
     */
    public volatile ContentRequestDao_Impl contentRequestDao;
    /**
     * Declared with the concrete ContentSortRequestDao_Impl type and returned by sortRequestDao()
     * as ContentSortRequestDao.
     */
    public volatile ContentSortRequestDao_Impl contentSortRequestDao;
    /**
     * Filled by downloadDao() with a RoomEntityDao over the ContentPage table, keyed by id.
     */
    public volatile RoomEntityDao<ContentPageRoomModel> downloadDao;
    /**
     * Filled by favoriteDao() with a TvShowDao instance.
     */
    public volatile TvShowRoomDao favoriteDao;
    /**
     * Filled by mediaDao() with a MovieDaoImpl instance.
     */
    public volatile MovieRoomDao mediaDao;
    /**
     * Filled by playbackDao() with a RoomEntityDao over the PageLink table, keyed by id.
     */
    public volatile RoomEntityDao<PageLinkRoomModel> playbackDao;
    /**
     * Filled by ratingDao() with a PageLinkOldDao_Impl instance.
     */
    public volatile PageLinkOldDao ratingDao;
    /**
     * Filled by seasonDao() with a RoomEntityDao over the TvSeries table, keyed by id.
     */
    public volatile RoomEntityDao<TvSeriesRoomModel> seasonDao;
    /**
     * Filled by sectionDao() with a ContentSectionDao_Impl instance.
     */
    public volatile SectionDao sectionDao;
    /**
     * Filled by tvShowDao() with a SectionJoinRoomDao instance.
     */
    public volatile SectionJoinDao tvShowDao;
    /**
     * Filled by watchlistDao() with a TvProgramDaoImpl instance.
     */
    public volatile TvProgramRoomDao watchlistDao;

    @Override // dk.torletro.content.room.ContentDatabase
    public final ContentSortRequestDao sortRequestDao() {
        // The local holds the value read under the lock, so the return after the synchronized
        // block needs no second read of the volatile field.
        ContentSortRequestDao contentSortRequestDao;
        // Fast path. Once the field is set, nothing shown clears it, so a non-null value can be
        // returned without taking the lock.
        if (this.contentSortRequestDao != null) {
            return this.contentSortRequestDao;
        }
        // The lock is the database object itself, and every DAO getter shares it. Two threads
        // creating different DAOs at the same moment therefore also wait on each other here.
        synchronized (this) {
            // Second check inside the lock. A thread that lost the race finds the instance already
            // built and reuses it, so only one DAO is ever constructed.
            if (this.contentSortRequestDao == null) {
                this.contentSortRequestDao = new ContentSortRequestDao_Impl(this);
            }
            contentSortRequestDao = this.contentSortRequestDao;
        }
        return contentSortRequestDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final TeaserRoomSource cacheDao() {
        TeaserRoomSource cacheDao;
        if (this.cacheDao != null) {
            return this.cacheDao;
        }
        // Shared monitor on this instance. Without the recheck below, two threads that both saw
        // null would each build a TeaserRoomDao.
        synchronized (this) {
            if (this.cacheDao == null) {
                this.cacheDao = new TeaserRoomDao(this);
            }
            cacheDao = this.cacheDao;
        }
        return cacheDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final TvShowRoomDao favoriteDao() {
        TvShowRoomDao favoriteDao;
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            // Recheck under the lock, so that concurrent first calls all receive one single
            // TvShowDao.
            if (this.favoriteDao == null) {
                this.favoriteDao = new TvShowDao(this);
            }
            favoriteDao = this.favoriteDao;
        }
        return favoriteDao;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room's assertNotMainThread throws when this runs on the main thread, unless the builder
        // allowed main-thread queries.
        super.assertNotMainThread();
        // The writable handle is obtained before the transaction starts, so the finally block can
        // still run the checkpoint and VACUUM on it.
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Room transactions nest. If the caller already holds a transaction, this call joins
            // it, and that is what the inTransaction check below detects.
            super.beginTransaction();
            // Defers foreign-key checks to commit time. Parent tables such as Movie and
            // ContentSection are deleted before the join tables that reference them, and by commit
            // every table is empty, so no check can fail part way through.
            writableDatabase.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // With foreign_keys enabled in onOpen, deleting parent rows also cascades into the
            // join tables. The explicit join-table deletes further down then find those tables
            // already emptied, or clear what remains.
            writableDatabase.execSQL("DELETE FROM `Movie`");
            writableDatabase.execSQL("DELETE FROM `Teaser`");
            writableDatabase.execSQL("DELETE FROM `TvShow`");
            writableDatabase.execSQL("DELETE FROM `TvProgram`");
            writableDatabase.execSQL("DELETE FROM `TvSeries`");
            writableDatabase.execSQL("DELETE FROM `PageLinkOld`");
            writableDatabase.execSQL("DELETE FROM `PageLink`");
            writableDatabase.execSQL("DELETE FROM `ChannelPageLink`");
            writableDatabase.execSQL("DELETE FROM `ContentSection`");
            writableDatabase.execSQL("DELETE FROM `ContentSectionJoinMovie`");
            writableDatabase.execSQL("DELETE FROM `ContentSectionJoinTvShow`");
            writableDatabase.execSQL("DELETE FROM `ContentSectionJoinTvSeries`");
            writableDatabase.execSQL("DELETE FROM `ContentSectionJoinTvProgram`");
            writableDatabase.execSQL("DELETE FROM `ContentSectionJoinPageLinkOld`");
            writableDatabase.execSQL("DELETE FROM `ContentSectionJoinPageLink`");
            writableDatabase.execSQL("DELETE FROM `ContentSectionJoinChannelPageLink`");
            writableDatabase.execSQL("DELETE FROM `ContentRequest`");
            writableDatabase.execSQL("DELETE FROM `ContentPage`");
            writableDatabase.execSQL("DELETE FROM `ContentSortRequest`");
            // Reached only when every DELETE succeeded. If any statement throws, endTransaction
            // rolls the whole clear back and leaves every table as it was.
            super.setTransactionSuccessful();
        } finally {
            // Runs on both the success path and the failure path. The checkpoint and VACUUM after
            // it therefore also run after a clear that failed and was rolled back.
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. It is skipped when an outer transaction
            // of the caller is still open after this nested one has ended.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Movie", "Teaser", "TvShow", "TvProgram", "TvSeries", "PageLinkOld", "PageLink", "ChannelPageLink", "ContentSection", "ContentSectionJoinMovie", "ContentSectionJoinTvShow", "ContentSectionJoinTvSeries", "ContentSectionJoinTvProgram", "ContentSectionJoinPageLinkOld", "ContentSectionJoinPageLink", "ContentSectionJoinChannelPageLink", "ContentRequest", "ContentPage", "ContentSortRequest");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 31 is the schema version handed to RoomOpenHelper. It compares this number with the
        // version stored in the file to choose between create, migrate and plain open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(31) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Movie has 22 columns with a text id as the primary key. The column names, types
                // and NOT NULL flags must match the Movie TableInfo in onValidateSchema exactly,
                // or validation fails on every later open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Movie` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `year` INTEGER, `lengthInMinutes` INTEGER NOT NULL, `summary` TEXT, `summaryShort` TEXT, `backdropUrl` TEXT, `urlId` TEXT, `ageRating` INTEGER, `popularityScore` INTEGER, `cast` TEXT NOT NULL, `directors` TEXT NOT NULL, `genres` TEXT NOT NULL, `imdbRating` REAL, `episode` TEXT, `decorationUrl` TEXT, `isPartOfASeries` INTEGER NOT NULL, `coverUrl` TEXT, `mediaPath` TEXT, `progressPercentage` INTEGER, `progressSeconds` INTEGER, `isRental` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Teaser` (`movieId` TEXT NOT NULL, `title` TEXT, `background` TEXT, PRIMARY KEY(`movieId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TvShow` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `backdropUrl` TEXT, `summary` TEXT NOT NULL, `ratings` TEXT NOT NULL, `seasons` TEXT NOT NULL, `coverUrl` TEXT, `decorationUrl` TEXT, `mediaPath` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TvProgram` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `beginInSeconds` INTEGER NOT NULL, `endInSeconds` INTEGER NOT NULL, `actualBeginInSeconds` INTEGER NOT NULL, `subtitle` TEXT, `totalInArchive` INTEGER NOT NULL, `coverUrl` TEXT, `mediaPath` TEXT, `summary` TEXT, `progressSeconds` INTEGER, `progressPercentage` INTEGER, `canStartOver` INTEGER NOT NULL, `channelid` INTEGER NOT NULL, `channelname` TEXT NOT NULL, `channellogoUrl` TEXT, PRIMARY KEY(`id`))");
                // TvSeries holds its own copy of all sixteen TvProgram columns under a tvProgram_
                // prefix instead of a reference, giving 10 + 16 = 26 columns. A change to
                // TvProgram's columns is therefore not reflected here on its own.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `TvSeries` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `urlId` TEXT NOT NULL, `epgId` INTEGER NOT NULL, `channelId` INTEGER, `channelUrlId` TEXT NOT NULL, `count` INTEGER NOT NULL, `title` TEXT NOT NULL, `backdropUrl` TEXT, `programId` TEXT NOT NULL, `tvProgram_id` TEXT NOT NULL, `tvProgram_title` TEXT NOT NULL, `tvProgram_beginInSeconds` INTEGER NOT NULL, `tvProgram_endInSeconds` INTEGER NOT NULL, `tvProgram_actualBeginInSeconds` INTEGER NOT NULL, `tvProgram_subtitle` TEXT, `tvProgram_totalInArchive` INTEGER NOT NULL, `tvProgram_coverUrl` TEXT, `tvProgram_mediaPath` TEXT, `tvProgram_summary` TEXT, `tvProgram_progressSeconds` INTEGER, `tvProgram_progressPercentage` INTEGER, `tvProgram_canStartOver` INTEGER NOT NULL, `tvProgram_channelid` INTEGER NOT NULL, `tvProgram_channelname` TEXT NOT NULL, `tvProgram_channellogoUrl` TEXT, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PageLinkOld` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `requests` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `PageLink` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconKey` TEXT, `path` TEXT NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChannelPageLink` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `solidColor` INTEGER NOT NULL, `actions` TEXT NOT NULL, `channelType` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `appInfo` TEXT NOT NULL, `link_type` TEXT NOT NULL, `link_content` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // ContentSection is the parent of all seven join tables below. Deleting a section
                // row cascades to its join rows once foreign keys are on.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSection` (`id` TEXT NOT NULL, `totalCount` INTEGER NOT NULL, `subtitle` TEXT, `title` TEXT NOT NULL, `position` INTEGER NOT NULL, `template` TEXT NOT NULL, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The composite key (sectionId, contentId) lets a movie appear at most once per
                // section, with positionFromBackend stored per link. Both foreign keys use ON
                // DELETE CASCADE, so removing either the section or the movie removes the link
                // row.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSectionJoinMovie` (`sectionId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `positionFromBackend` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `contentId`), FOREIGN KEY(`sectionId`) REFERENCES `ContentSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentId`) REFERENCES `Movie`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Same shape as ContentSectionJoinMovie. Each join table below differs only in the
                // content table that contentId references.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSectionJoinTvShow` (`sectionId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `positionFromBackend` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `contentId`), FOREIGN KEY(`sectionId`) REFERENCES `ContentSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentId`) REFERENCES `TvShow`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSectionJoinTvSeries` (`sectionId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `positionFromBackend` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `contentId`), FOREIGN KEY(`sectionId`) REFERENCES `ContentSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentId`) REFERENCES `TvSeries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSectionJoinTvProgram` (`sectionId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `positionFromBackend` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `contentId`), FOREIGN KEY(`sectionId`) REFERENCES `ContentSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentId`) REFERENCES `TvProgram`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSectionJoinPageLinkOld` (`sectionId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `positionFromBackend` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `contentId`), FOREIGN KEY(`sectionId`) REFERENCES `ContentSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentId`) REFERENCES `PageLinkOld`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSectionJoinPageLink` (`sectionId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `positionFromBackend` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `contentId`), FOREIGN KEY(`sectionId`) REFERENCES `ContentSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentId`) REFERENCES `PageLink`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSectionJoinChannelPageLink` (`sectionId` TEXT NOT NULL, `contentId` TEXT NOT NULL, `positionFromBackend` INTEGER NOT NULL, PRIMARY KEY(`sectionId`, `contentId`), FOREIGN KEY(`sectionId`) REFERENCES `ContentSection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`contentId`) REFERENCES `ChannelPageLink`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Keyed by the pair (id, contentJoinId), so one request id may be stored under
                // several contentJoinId values, but only once under each.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentRequest` (`id` TEXT NOT NULL, `contentJoinId` TEXT NOT NULL, `position` INTEGER NOT NULL, `label` TEXT NOT NULL, `size` TEXT NOT NULL, `template` TEXT NOT NULL, `layout` TEXT, `outputType` TEXT NOT NULL, `requestUrl` TEXT NOT NULL, `pageLinkId` TEXT, PRIMARY KEY(`id`, `contentJoinId`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentPage` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT, `path` TEXT NOT NULL, `expirationDate` INTEGER NOT NULL, `topActions` TEXT, PRIMARY KEY(`id`))");
                // Keyed by the pair (request, requestId). Inserting the same pair twice violates
                // the primary key unless the DAO uses a replace strategy.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ContentSortRequest` (`request` TEXT NOT NULL, `requestId` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`request`, `requestId`))");
                // Room's bookkeeping table. It holds a single row that the next statement writes.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 overwrites the stored hash instead of
                // adding a second row when creation runs again.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2383e3fec7ea4922855dc280d2230ba')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops all nineteen tables. IF EXISTS means a table that was never created is not
                // an error, so the sequence completes on a partly built file.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Movie`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Teaser`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TvShow`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TvProgram`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `TvSeries`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PageLinkOld`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `PageLink`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ChannelPageLink`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSection`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSectionJoinMovie`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSectionJoinTvShow`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSectionJoinTvSeries`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSectionJoinTvProgram`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSectionJoinPageLinkOld`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSectionJoinPageLink`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSectionJoinChannelPageLink`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentRequest`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentPage`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ContentSortRequest`");
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = ContentDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        it.next().getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = ContentDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        it.next().getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                ContentDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // SQLite keeps foreign-key enforcement off on each new connection by default.
                // Without this line the ON DELETE CASCADE clauses of the join tables would not
                // fire.
                supportSQLiteDatabase.execSQL("PRAGMA foreign_keys = ON");
                // Attaches the invalidation tracker to this connection, so writes to the tables
                // listed in createInvalidationTracker reach observers.
                ContentDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                // Registered callbacks receive onOpen only after foreign keys and change tracking
                // are active on the connection.
                if (ContentDatabase_Impl.this.mCallbacks != null) {
                    Iterator<? extends RoomDatabase.Callback> it = ContentDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        it.next().onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Called by RoomOpenHelper before migrations run. It drops any FTS sync triggers
                // through DBUtil.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Capacity 22 matches Movie's 22 columns: 21 are put directly, and isRental is
                // added inside putAndCreateSet.
                HashMap hashMap = new HashMap(22);
                // Column arguments are the name, the SQL type, the NOT NULL flag, the position in
                // the primary key (1 for the key column, 0 for the others), the default value and
                // the origin marker.
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("year", new TableInfo.Column("year", "INTEGER", false, 0, null, 1));
                hashMap.put("lengthInMinutes", new TableInfo.Column("lengthInMinutes", "INTEGER", true, 0, null, 1));
                hashMap.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                hashMap.put("summaryShort", new TableInfo.Column("summaryShort", "TEXT", false, 0, null, 1));
                hashMap.put("backdropUrl", new TableInfo.Column("backdropUrl", "TEXT", false, 0, null, 1));
                hashMap.put("urlId", new TableInfo.Column("urlId", "TEXT", false, 0, null, 1));
                hashMap.put("ageRating", new TableInfo.Column("ageRating", "INTEGER", false, 0, null, 1));
                hashMap.put("popularityScore", new TableInfo.Column("popularityScore", "INTEGER", false, 0, null, 1));
                hashMap.put("cast", new TableInfo.Column("cast", "TEXT", true, 0, null, 1));
                hashMap.put("directors", new TableInfo.Column("directors", "TEXT", true, 0, null, 1));
                hashMap.put("genres", new TableInfo.Column("genres", "TEXT", true, 0, null, 1));
                hashMap.put("imdbRating", new TableInfo.Column("imdbRating", "REAL", false, 0, null, 1));
                hashMap.put("episode", new TableInfo.Column("episode", "TEXT", false, 0, null, 1));
                hashMap.put("decorationUrl", new TableInfo.Column("decorationUrl", "TEXT", false, 0, null, 1));
                hashMap.put("isPartOfASeries", new TableInfo.Column("isPartOfASeries", "INTEGER", true, 0, null, 1));
                hashMap.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
                hashMap.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", false, 0, null, 1));
                hashMap.put("progressPercentage", new TableInfo.Column("progressPercentage", "INTEGER", false, 0, null, 1));
                hashMap.put("progressSeconds", new TableInfo.Column("progressSeconds", "INTEGER", false, 0, null, 1));
                // The TableInfo arguments are the table name, the columns, the foreign keys (an
                // empty set of capacity 0 from putAndCreateSet) and the indices (an empty set).
                TableInfo tableInfo = new TableInfo("Movie", hashMap, putAndCreateSet(hashMap, "isRental", new TableInfo.Column("isRental", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                // Reads the schema that actually exists in the file, so the comparison reflects
                // what earlier versions or migrations left on disk.
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "Movie");
                // A single differing column, type, NOT NULL flag, key position or foreign key
                // makes the two TableInfo objects unequal and stops validation here.
                if (!tableInfo.equals(read)) {
                    // The message has the form "Movie(model class).", then the expected table
                    // dump, then "Found:", then the dump read from the file, all built by
                    // describe.
                    return new RoomOpenHelper.ValidationResult(false, describe("Movie(dk.torletro.content.models.movie.persistence.MovieRoomModel).\n Expected:\n", tableInfo, "\n Found:\n", read));
                }
                // Teaser has three columns, and movieId is its only key column.
                HashMap hashMap2 = new HashMap(3);
                hashMap2.put("movieId", new TableInfo.Column("movieId", "TEXT", true, 1, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("Teaser", hashMap2, putAndCreateSet(hashMap2, "background", new TableInfo.Column("background", "TEXT", false, 0, null, 1), 0), new HashSet(0));
                TableInfo read2 = TableInfo.read(supportSQLiteDatabase, "Teaser");
                if (!tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("Teaser(dk.torletro.content.models.movie.persistence.TeaserRoomModel).\n Expected:\n", tableInfo2, "\n Found:\n", read2));
                }
                // TvShow has nine columns. Its summary, ratings and seasons columns are NOT NULL,
                // and the NOT NULL flags here must agree with createAllTables.
                HashMap hashMap3 = new HashMap(9);
                hashMap3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap3.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap3.put("backdropUrl", new TableInfo.Column("backdropUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("summary", new TableInfo.Column("summary", "TEXT", true, 0, null, 1));
                hashMap3.put("ratings", new TableInfo.Column("ratings", "TEXT", true, 0, null, 1));
                hashMap3.put("seasons", new TableInfo.Column("seasons", "TEXT", true, 0, null, 1));
                hashMap3.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
                hashMap3.put("decorationUrl", new TableInfo.Column("decorationUrl", "TEXT", false, 0, null, 1));
                TableInfo tableInfo3 = new TableInfo("TvShow", hashMap3, putAndCreateSet(hashMap3, "mediaPath", new TableInfo.Column("mediaPath", "TEXT", false, 0, null, 1), 0), new HashSet(0));
                TableInfo read3 = TableInfo.read(supportSQLiteDatabase, "TvShow");
                if (!tableInfo3.equals(read3)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("TvShow(dk.torletro.content.models.tvshow.persistence.TvShowRoomModel).\n Expected:\n", tableInfo3, "\n Found:\n", read3));
                }
                // TvProgram has sixteen columns: fifteen put here and channellogoUrl added through
                // putAndCreateSet.
                HashMap hashMap4 = new HashMap(16);
                hashMap4.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap4.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap4.put("beginInSeconds", new TableInfo.Column("beginInSeconds", "INTEGER", true, 0, null, 1));
                hashMap4.put("endInSeconds", new TableInfo.Column("endInSeconds", "INTEGER", true, 0, null, 1));
                hashMap4.put("actualBeginInSeconds", new TableInfo.Column("actualBeginInSeconds", "INTEGER", true, 0, null, 1));
                hashMap4.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                hashMap4.put("totalInArchive", new TableInfo.Column("totalInArchive", "INTEGER", true, 0, null, 1));
                hashMap4.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
                hashMap4.put("mediaPath", new TableInfo.Column("mediaPath", "TEXT", false, 0, null, 1));
                hashMap4.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
                hashMap4.put("progressSeconds", new TableInfo.Column("progressSeconds", "INTEGER", false, 0, null, 1));
                hashMap4.put("progressPercentage", new TableInfo.Column("progressPercentage", "INTEGER", false, 0, null, 1));
                hashMap4.put("canStartOver", new TableInfo.Column("canStartOver", "INTEGER", true, 0, null, 1));
                hashMap4.put("channelid", new TableInfo.Column("channelid", "INTEGER", true, 0, null, 1));
                hashMap4.put("channelname", new TableInfo.Column("channelname", "TEXT", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("TvProgram", hashMap4, putAndCreateSet(hashMap4, "channellogoUrl", new TableInfo.Column("channellogoUrl", "TEXT", false, 0, null, 1), 0), new HashSet(0));
                TableInfo read4 = TableInfo.read(supportSQLiteDatabase, "TvProgram");
                if (!tableInfo4.equals(read4)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("TvProgram(dk.torletro.content.models.program.persistence.TvProgramRoomModel).\n Expected:\n", tableInfo4, "\n Found:\n", read4));
                }
                // TvSeries has 26 columns: its 10 own columns plus the 16 prefixed TvProgram
                // columns, with tvProgram_channellogoUrl being the one added through
                // putAndCreateSet.
                HashMap hashMap5 = new HashMap(26);
                hashMap5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap5.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap5.put("urlId", new TableInfo.Column("urlId", "TEXT", true, 0, null, 1));
                hashMap5.put("epgId", new TableInfo.Column("epgId", "INTEGER", true, 0, null, 1));
                hashMap5.put("channelId", new TableInfo.Column("channelId", "INTEGER", false, 0, null, 1));
                hashMap5.put("channelUrlId", new TableInfo.Column("channelUrlId", "TEXT", true, 0, null, 1));
                hashMap5.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                hashMap5.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap5.put("backdropUrl", new TableInfo.Column("backdropUrl", "TEXT", false, 0, null, 1));
                hashMap5.put("programId", new TableInfo.Column("programId", "TEXT", true, 0, null, 1));
                hashMap5.put("tvProgram_id", new TableInfo.Column("tvProgram_id", "TEXT", true, 0, null, 1));
                hashMap5.put("tvProgram_title", new TableInfo.Column("tvProgram_title", "TEXT", true, 0, null, 1));
                hashMap5.put("tvProgram_beginInSeconds", new TableInfo.Column("tvProgram_beginInSeconds", "INTEGER", true, 0, null, 1));
                hashMap5.put("tvProgram_endInSeconds", new TableInfo.Column("tvProgram_endInSeconds", "INTEGER", true, 0, null, 1));
                hashMap5.put("tvProgram_actualBeginInSeconds", new TableInfo.Column("tvProgram_actualBeginInSeconds", "INTEGER", true, 0, null, 1));
                hashMap5.put("tvProgram_subtitle", new TableInfo.Column("tvProgram_subtitle", "TEXT", false, 0, null, 1));
                hashMap5.put("tvProgram_totalInArchive", new TableInfo.Column("tvProgram_totalInArchive", "INTEGER", true, 0, null, 1));
                hashMap5.put("tvProgram_coverUrl", new TableInfo.Column("tvProgram_coverUrl", "TEXT", false, 0, null, 1));
                hashMap5.put("tvProgram_mediaPath", new TableInfo.Column("tvProgram_mediaPath", "TEXT", false, 0, null, 1));
                hashMap5.put("tvProgram_summary", new TableInfo.Column("tvProgram_summary", "TEXT", false, 0, null, 1));
                hashMap5.put("tvProgram_progressSeconds", new TableInfo.Column("tvProgram_progressSeconds", "INTEGER", false, 0, null, 1));
                hashMap5.put("tvProgram_progressPercentage", new TableInfo.Column("tvProgram_progressPercentage", "INTEGER", false, 0, null, 1));
                hashMap5.put("tvProgram_canStartOver", new TableInfo.Column("tvProgram_canStartOver", "INTEGER", true, 0, null, 1));
                hashMap5.put("tvProgram_channelid", new TableInfo.Column("tvProgram_channelid", "INTEGER", true, 0, null, 1));
                hashMap5.put("tvProgram_channelname", new TableInfo.Column("tvProgram_channelname", "TEXT", true, 0, null, 1));
                TableInfo tableInfo5 = new TableInfo("TvSeries", hashMap5, putAndCreateSet(hashMap5, "tvProgram_channellogoUrl", new TableInfo.Column("tvProgram_channellogoUrl", "TEXT", false, 0, null, 1), 0), new HashSet(0));
                TableInfo read5 = TableInfo.read(supportSQLiteDatabase, "TvSeries");
                if (!tableInfo5.equals(read5)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("TvSeries(dk.torletro.content.models.series.persistence.TvSeriesRoomModel).\n Expected:\n", tableInfo5, "\n Found:\n", read5));
                }
                // PageLinkOld has three columns. Its requests column is TEXT NOT NULL.
                HashMap hashMap6 = new HashMap(3);
                hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap6.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                TableInfo tableInfo6 = new TableInfo("PageLinkOld", hashMap6, putAndCreateSet(hashMap6, "requests", new TableInfo.Column("requests", "TEXT", true, 0, null, 1), 0), new HashSet(0));
                TableInfo read6 = TableInfo.read(supportSQLiteDatabase, "PageLinkOld");
                if (!tableInfo6.equals(read6)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("PageLinkOld(dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomModel).\n Expected:\n", tableInfo6, "\n Found:\n", read6));
                }
                // PageLink has four columns. iconKey is the only nullable one.
                HashMap hashMap7 = new HashMap(4);
                hashMap7.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap7.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap7.put("iconKey", new TableInfo.Column("iconKey", "TEXT", false, 0, null, 1));
                TableInfo tableInfo7 = new TableInfo("PageLink", hashMap7, putAndCreateSet(hashMap7, "path", new TableInfo.Column("path", "TEXT", true, 0, null, 1), 0), new HashSet(0));
                TableInfo read7 = TableInfo.read(supportSQLiteDatabase, "PageLink");
                if (!tableInfo7.equals(read7)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("PageLink(dk.torletro.content.models.pagelink.persistence.PageLinkRoomModel).\n Expected:\n", tableInfo7, "\n Found:\n", read7));
                }
                // ChannelPageLink has nine columns, all NOT NULL. link_type and link_content are
                // the last two.
                HashMap hashMap8 = new HashMap(9);
                hashMap8.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap8.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap8.put("solidColor", new TableInfo.Column("solidColor", "INTEGER", true, 0, null, 1));
                hashMap8.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, 1));
                hashMap8.put("channelType", new TableInfo.Column("channelType", "TEXT", true, 0, null, 1));
                hashMap8.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, 1));
                hashMap8.put("appInfo", new TableInfo.Column("appInfo", "TEXT", true, 0, null, 1));
                hashMap8.put("link_type", new TableInfo.Column("link_type", "TEXT", true, 0, null, 1));
                TableInfo tableInfo8 = new TableInfo("ChannelPageLink", hashMap8, putAndCreateSet(hashMap8, "link_content", new TableInfo.Column("link_content", "TEXT", true, 0, null, 1), 0), new HashSet(0));
                TableInfo read8 = TableInfo.read(supportSQLiteDatabase, "ChannelPageLink");
                if (!tableInfo8.equals(read8)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ChannelPageLink(dk.torletro.content.models.channelpagelink.persistence.ChannelPageLinkRoomModel).\n Expected:\n", tableInfo8, "\n Found:\n", read8));
                }
                // ContentSection has seven columns. This is the parent table that every join
                // table's sectionId references.
                HashMap hashMap9 = new HashMap(7);
                hashMap9.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap9.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1));
                hashMap9.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                hashMap9.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap9.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap9.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
                TableInfo tableInfo9 = new TableInfo("ContentSection", hashMap9, putAndCreateSet(hashMap9, "expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0, null, 1), 0), new HashSet(0));
                TableInfo read9 = TableInfo.read(supportSQLiteDatabase, "ContentSection");
                if (!tableInfo9.equals(read9)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSection(dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel).\n Expected:\n", tableInfo9, "\n Found:\n", read9));
                }
                // Join table layout: three columns with a two-part primary key.
                HashMap hashMap10 = new HashMap(3);
                hashMap10.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, 1));
                // Key position 2 makes contentId the second part of the composite key after
                // sectionId, matching PRIMARY KEY(sectionId, contentId) in createAllTables.
                hashMap10.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, 1));
                // Capacity 2 leaves room for the two foreign keys added next, unlike the content
                // tables, which pass 0.
                HashSet putAndCreateSet = putAndCreateSet(hashMap10, "positionFromBackend", new TableInfo.Column("positionFromBackend", "INTEGER", true, 0, null, 1), 2);
                // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE
                // action, the child columns and the parent columns. They must match the CASCADE
                // and NO ACTION clauses of the CREATE statement.
                putAndCreateSet.add(new TableInfo.ForeignKey("ContentSection", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                // The second key ties contentId to Movie.id. A join row therefore cannot outlive
                // the movie it points to once foreign keys are enforced.
                putAndCreateSet.add(new TableInfo.ForeignKey("Movie", "CASCADE", "NO ACTION", Arrays.asList("contentId"), Arrays.asList("id")));
                TableInfo tableInfo10 = new TableInfo("ContentSectionJoinMovie", hashMap10, putAndCreateSet, new HashSet(0));
                TableInfo read10 = TableInfo.read(supportSQLiteDatabase, "ContentSectionJoinMovie");
                if (!tableInfo10.equals(read10)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSectionJoinMovie(dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinMovie).\n Expected:\n", tableInfo10, "\n Found:\n", read10));
                }
                // Same checks as ContentSectionJoinMovie, with the content foreign key pointing at
                // TvShow.
                HashMap hashMap11 = new HashMap(3);
                hashMap11.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, 1));
                hashMap11.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, 1));
                HashSet putAndCreateSet2 = putAndCreateSet(hashMap11, "positionFromBackend", new TableInfo.Column("positionFromBackend", "INTEGER", true, 0, null, 1), 2);
                putAndCreateSet2.add(new TableInfo.ForeignKey("ContentSection", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                putAndCreateSet2.add(new TableInfo.ForeignKey("TvShow", "CASCADE", "NO ACTION", Arrays.asList("contentId"), Arrays.asList("id")));
                TableInfo tableInfo11 = new TableInfo("ContentSectionJoinTvShow", hashMap11, putAndCreateSet2, new HashSet(0));
                TableInfo read11 = TableInfo.read(supportSQLiteDatabase, "ContentSectionJoinTvShow");
                if (!tableInfo11.equals(read11)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSectionJoinTvShow(dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvShow).\n Expected:\n", tableInfo11, "\n Found:\n", read11));
                }
                // Same layout again, with contentId referencing TvSeries.id.
                HashMap hashMap12 = new HashMap(3);
                hashMap12.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, 1));
                hashMap12.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, 1));
                HashSet putAndCreateSet3 = putAndCreateSet(hashMap12, "positionFromBackend", new TableInfo.Column("positionFromBackend", "INTEGER", true, 0, null, 1), 2);
                putAndCreateSet3.add(new TableInfo.ForeignKey("ContentSection", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                putAndCreateSet3.add(new TableInfo.ForeignKey("TvSeries", "CASCADE", "NO ACTION", Arrays.asList("contentId"), Arrays.asList("id")));
                TableInfo tableInfo12 = new TableInfo("ContentSectionJoinTvSeries", hashMap12, putAndCreateSet3, new HashSet(0));
                TableInfo read12 = TableInfo.read(supportSQLiteDatabase, "ContentSectionJoinTvSeries");
                if (!tableInfo12.equals(read12)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSectionJoinTvSeries(dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvSeries).\n Expected:\n", tableInfo12, "\n Found:\n", read12));
                }
                // Same layout, with contentId referencing TvProgram.id.
                HashMap hashMap13 = new HashMap(3);
                hashMap13.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, 1));
                hashMap13.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, 1));
                HashSet putAndCreateSet4 = putAndCreateSet(hashMap13, "positionFromBackend", new TableInfo.Column("positionFromBackend", "INTEGER", true, 0, null, 1), 2);
                putAndCreateSet4.add(new TableInfo.ForeignKey("ContentSection", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                putAndCreateSet4.add(new TableInfo.ForeignKey("TvProgram", "CASCADE", "NO ACTION", Arrays.asList("contentId"), Arrays.asList("id")));
                TableInfo tableInfo13 = new TableInfo("ContentSectionJoinTvProgram", hashMap13, putAndCreateSet4, new HashSet(0));
                TableInfo read13 = TableInfo.read(supportSQLiteDatabase, "ContentSectionJoinTvProgram");
                if (!tableInfo13.equals(read13)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSectionJoinTvProgram(dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinTvProgram).\n Expected:\n", tableInfo13, "\n Found:\n", read13));
                }
                // Same layout, with contentId referencing PageLinkOld.id.
                HashMap hashMap14 = new HashMap(3);
                hashMap14.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, 1));
                hashMap14.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, 1));
                HashSet putAndCreateSet5 = putAndCreateSet(hashMap14, "positionFromBackend", new TableInfo.Column("positionFromBackend", "INTEGER", true, 0, null, 1), 2);
                putAndCreateSet5.add(new TableInfo.ForeignKey("ContentSection", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                putAndCreateSet5.add(new TableInfo.ForeignKey("PageLinkOld", "CASCADE", "NO ACTION", Arrays.asList("contentId"), Arrays.asList("id")));
                TableInfo tableInfo14 = new TableInfo("ContentSectionJoinPageLinkOld", hashMap14, putAndCreateSet5, new HashSet(0));
                TableInfo read14 = TableInfo.read(supportSQLiteDatabase, "ContentSectionJoinPageLinkOld");
                if (!tableInfo14.equals(read14)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSectionJoinPageLinkOld(dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLinkOld).\n Expected:\n", tableInfo14, "\n Found:\n", read14));
                }
                // Same layout, with contentId referencing PageLink.id.
                HashMap hashMap15 = new HashMap(3);
                hashMap15.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, 1));
                hashMap15.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, 1));
                HashSet putAndCreateSet6 = putAndCreateSet(hashMap15, "positionFromBackend", new TableInfo.Column("positionFromBackend", "INTEGER", true, 0, null, 1), 2);
                putAndCreateSet6.add(new TableInfo.ForeignKey("ContentSection", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                putAndCreateSet6.add(new TableInfo.ForeignKey("PageLink", "CASCADE", "NO ACTION", Arrays.asList("contentId"), Arrays.asList("id")));
                TableInfo tableInfo15 = new TableInfo("ContentSectionJoinPageLink", hashMap15, putAndCreateSet6, new HashSet(0));
                TableInfo read15 = TableInfo.read(supportSQLiteDatabase, "ContentSectionJoinPageLink");
                if (!tableInfo15.equals(read15)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSectionJoinPageLink(dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLink).\n Expected:\n", tableInfo15, "\n Found:\n", read15));
                }
                // Same layout, with contentId referencing ChannelPageLink.id.
                HashMap hashMap16 = new HashMap(3);
                hashMap16.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 1, null, 1));
                hashMap16.put("contentId", new TableInfo.Column("contentId", "TEXT", true, 2, null, 1));
                HashSet putAndCreateSet7 = putAndCreateSet(hashMap16, "positionFromBackend", new TableInfo.Column("positionFromBackend", "INTEGER", true, 0, null, 1), 2);
                putAndCreateSet7.add(new TableInfo.ForeignKey("ContentSection", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                putAndCreateSet7.add(new TableInfo.ForeignKey("ChannelPageLink", "CASCADE", "NO ACTION", Arrays.asList("contentId"), Arrays.asList("id")));
                TableInfo tableInfo16 = new TableInfo("ContentSectionJoinChannelPageLink", hashMap16, putAndCreateSet7, new HashSet(0));
                TableInfo read16 = TableInfo.read(supportSQLiteDatabase, "ContentSectionJoinChannelPageLink");
                if (!tableInfo16.equals(read16)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSectionJoinChannelPageLink(dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinChannelPageLink).\n Expected:\n", tableInfo16, "\n Found:\n", read16));
                }
                // ContentRequest has ten columns. id and contentJoinId hold key positions 1 and 2.
                HashMap hashMap17 = new HashMap(10);
                hashMap17.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap17.put("contentJoinId", new TableInfo.Column("contentJoinId", "TEXT", true, 2, null, 1));
                hashMap17.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                hashMap17.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                hashMap17.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, 1));
                hashMap17.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
                hashMap17.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, 1));
                hashMap17.put("outputType", new TableInfo.Column("outputType", "TEXT", true, 0, null, 1));
                hashMap17.put("requestUrl", new TableInfo.Column("requestUrl", "TEXT", true, 0, null, 1));
                TableInfo tableInfo17 = new TableInfo("ContentRequest", hashMap17, putAndCreateSet(hashMap17, "pageLinkId", new TableInfo.Column("pageLinkId", "TEXT", false, 0, null, 1), 0), new HashSet(0));
                TableInfo read17 = TableInfo.read(supportSQLiteDatabase, "ContentRequest");
                if (!tableInfo17.equals(read17)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentRequest(dk.torletro.content.models.contentrequest.persistence.ContentRequestRoomModel).\n Expected:\n", tableInfo17, "\n Found:\n", read17));
                }
                // ContentPage has six columns. iconUrl and topActions are nullable.
                HashMap hashMap18 = new HashMap(6);
                hashMap18.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap18.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap18.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
                hashMap18.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                hashMap18.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo18 = new TableInfo("ContentPage", hashMap18, putAndCreateSet(hashMap18, "topActions", new TableInfo.Column("topActions", "TEXT", false, 0, null, 1), 0), new HashSet(0));
                TableInfo read18 = TableInfo.read(supportSQLiteDatabase, "ContentPage");
                if (!tableInfo18.equals(read18)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentPage(dk.torletro.content.models.contentpage.persistence.ContentPageRoomModel).\n Expected:\n", tableInfo18, "\n Found:\n", read18));
                }
                // ContentSortRequest has three columns. request and requestId form the two-part
                // key.
                HashMap hashMap19 = new HashMap(3);
                hashMap19.put("request", new TableInfo.Column("request", "TEXT", true, 1, null, 1));
                hashMap19.put("requestId", new TableInfo.Column("requestId", "TEXT", true, 2, null, 1));
                TableInfo tableInfo19 = new TableInfo("ContentSortRequest", hashMap19, putAndCreateSet(hashMap19, "title", new TableInfo.Column("title", "TEXT", true, 0, null, 1), 0), new HashSet(0));
                TableInfo read19 = TableInfo.read(supportSQLiteDatabase, "ContentSortRequest");
                if (!tableInfo19.equals(read19)) {
                    return new RoomOpenHelper.ValidationResult(false, describe("ContentSortRequest(dk.torletro.content.models.sorting.persistence.ContentSortRequestRoomModel).\n Expected:\n", tableInfo19, "\n Found:\n", read19));
                }
                // Reached only when all nineteen tables match, which lets RoomOpenHelper finish
                // opening the file.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a2383e3fec7ea4922855dc280d2230ba", "22956693cd85e69799f1c475173d09f2");
        // Names the file from the builder configuration and installs the RoomOpenHelper as
        // callback, so that its create, upgrade and open hooks drive the delegate above.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(openHelper).build();
        // The factory supplied to the builder picks the concrete SQLite helper. This method
        // returns that helper, not the RoomOpenHelper itself.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // An empty list means the DAO needs no converter instance from the builder.
        hashMap.put(MovieRoomDao.class, Collections.emptyList());
        hashMap.put(TeaserRoomSource.class, Collections.emptyList());
        hashMap.put(RoomEntityDao.class, Collections.emptyList());
        hashMap.put(SectionDao.class, Collections.emptyList());
        hashMap.put(SectionJoinDao.class, Collections.emptyList());
        // Only these two DAOs report converters, and each list comes from the DAO implementation's
        // own static method.
        hashMap.put(ContentRequestDao.class, ContentRequestDao_Impl.getRequiredConverters());
        hashMap.put(ContentSortRequestDao.class, ContentSortRequestDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final RoomEntityDao<ChannelPageLinkRoomModel> bookmarkDao() {
        RoomEntityDao<ChannelPageLinkRoomModel> bookmarkDao;
        if (this.bookmarkDao != null) {
            return this.bookmarkDao;
        }
        synchronized (this) {
            if (this.bookmarkDao == null) {
                // The table name and key column passed here must match the ChannelPageLink CREATE
                // statement, because the DAO is given them as plain strings.
                this.bookmarkDao = new RoomEntityDao<>(this, "ChannelPageLink", ChannelPageLinkRoomModel.class, "id");
            }
            bookmarkDao = this.bookmarkDao;
        }
        return bookmarkDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final RoomEntityDao<ContentPageRoomModel> downloadDao() {
        RoomEntityDao<ContentPageRoomModel> downloadDao;
        if (this.downloadDao != null) {
            return this.downloadDao;
        }
        synchronized (this) {
            if (this.downloadDao == null) {
                // The table name string must stay equal to the ContentPage table created in
                // createAllTables.
                this.downloadDao = new RoomEntityDao<>(this, "ContentPage", ContentPageRoomModel.class, "id");
            }
            downloadDao = this.downloadDao;
        }
        return downloadDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final ContentRequestDao contentRequestDao() {
        ContentRequestDao contentRequestDao;
        if (this.contentRequestDao != null) {
            return this.contentRequestDao;
        }
        synchronized (this) {
            // The recheck under the lock keeps concurrent first callers from building two
            // ContentRequestDao_Impl instances.
            if (this.contentRequestDao == null) {
                this.contentRequestDao = new ContentRequestDao_Impl(this);
            }
            contentRequestDao = this.contentRequestDao;
        }
        return contentRequestDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final MovieRoomDao mediaDao() {
        MovieRoomDao mediaDao;
        if (this.mediaDao != null) {
            return this.mediaDao;
        }
        synchronized (this) {
            // Only the first thread to reach this check under the lock constructs the DAO, and
            // later threads reuse it.
            if (this.mediaDao == null) {
                this.mediaDao = new MovieDaoImpl(this);
            }
            mediaDao = this.mediaDao;
        }
        return mediaDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final RoomEntityDao<PageLinkRoomModel> playbackDao() {
        RoomEntityDao<PageLinkRoomModel> playbackDao;
        if (this.playbackDao != null) {
            return this.playbackDao;
        }
        synchronized (this) {
            if (this.playbackDao == null) {
                // The table and key strings must match the PageLink CREATE statement.
                this.playbackDao = new RoomEntityDao<>(this, "PageLink", PageLinkRoomModel.class, "id");
            }
            playbackDao = this.playbackDao;
        }
        return playbackDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final PageLinkOldDao ratingDao() {
        PageLinkOldDao ratingDao;
        if (this.ratingDao != null) {
            return this.ratingDao;
        }
        synchronized (this) {
            // Recheck under the shared monitor, so one single instance is created.
            if (this.ratingDao == null) {
                this.ratingDao = new PageLinkOldDao_Impl(this);
            }
            ratingDao = this.ratingDao;
        }
        return ratingDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final TvProgramRoomDao watchlistDao() {
        TvProgramRoomDao watchlistDao;
        if (this.watchlistDao != null) {
            return this.watchlistDao;
        }
        synchronized (this) {
            // The second null check is what makes the unlocked first check safe for concurrent
            // first calls.
            if (this.watchlistDao == null) {
                this.watchlistDao = new TvProgramDaoImpl(this);
            }
            watchlistDao = this.watchlistDao;
        }
        return watchlistDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final SectionDao sectionDao() {
        SectionDao sectionDao;
        if (this.sectionDao != null) {
            return this.sectionDao;
        }
        synchronized (this) {
            // Built at most once, under the same lock as every other DAO getter.
            if (this.sectionDao == null) {
                this.sectionDao = new ContentSectionDao_Impl(this);
            }
            sectionDao = this.sectionDao;
        }
        return sectionDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final SectionJoinDao tvShowDao() {
        SectionJoinDao tvShowDao;
        if (this.tvShowDao != null) {
            return this.tvShowDao;
        }
        synchronized (this) {
            // Recheck inside the lock before constructing, as in every other getter.
            if (this.tvShowDao == null) {
                this.tvShowDao = new SectionJoinRoomDao(this);
            }
            tvShowDao = this.tvShowDao;
        }
        return tvShowDao;
    }

    @Override // dk.torletro.content.room.ContentDatabase
    public final RoomEntityDao<TvSeriesRoomModel> seasonDao() {
        RoomEntityDao<TvSeriesRoomModel> seasonDao;
        if (this.seasonDao != null) {
            return this.seasonDao;
        }
        synchronized (this) {
            if (this.seasonDao == null) {
                // The table name must match the TvSeries CREATE statement, since RoomEntityDao
                // receives it as a plain string.
                this.seasonDao = new RoomEntityDao<>(this, "TvSeries", TvSeriesRoomModel.class, "id");
            }
            seasonDao = this.seasonDao;
        }
        return seasonDao;
    }

    /** Puts the table's last column and gives the table's (empty) foreign-key set of that size. */
    private static HashSet<TableInfo.ForeignKey> putAndCreateSet(HashMap<String, TableInfo.Column> columns, String name, TableInfo.Column column, int foreignKeys) {
        // Java evaluates the map argument before this call, but the TableInfo constructor runs
        // after it, so the constructor still sees the map with this last column included.
        columns.put(name, column);
        return new HashSet<>(foreignKeys);
    }

    /**
     * Joins the four parts in order, relying on TableInfo.toString for both layouts. For a Teaser
     * mismatch the result is the Teaser prefix, the expected dump, the Found label and the dump
     * read from the file.
     */
    private static String describe(String table, TableInfo expected, String found, TableInfo read) {
        return table + expected + found + read;
    }
}
