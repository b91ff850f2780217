/*
 * Room database for ContentPagingDatabase with one table, PagedContentRowRoomModel, keyed by an
 * AUTOINCREMENT id and holding 75 further columns. createOpenHelper wires a RoomOpenHelper
 * delegate that does several jobs: it creates the table and the room_master_table identity row,
 * checks the on-disk schema against an expected TableInfo, and attaches the invalidation tracker
 * when the file opens. clearAllTables empties the table in a transaction and then compacts the
 * file. getPagingDao lazily builds one shared ContentConverters bound to this database and returns
 * it as the PagingDao.
 */
package dk.soltanex.content.paging.cache;

import androidx.room.InvalidationTracker;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;


import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ContentConverters;
import unnamed.PagingDao;
public final class ContentPagingDatabase_Impl extends ContentPagingDatabase {

   /**
    * Set lazily by getPagingDao. It is volatile so that a thread reading it outside the lock sees
    * a fully constructed instance.
    */
   public volatile ContentConverters contentDao;

   @Override
   public final void clearAllTables() {
      // Room throws here on the main thread unless the configuration allows main-thread queries,
      // since the delete, checkpoint and VACUUM below can block.
      assertNotMainThread();
      SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
      // The DELETE runs inside a Room transaction. If it throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls the delete back.
      try {
         beginTransaction();
         database.execSQL("DELETE FROM `PagedContentRowRoomModel`");
         setTransactionSuccessful();
      } finally {
         // Cleanup sits in finally, so the checkpoint and VACUUM are attempted even when the
         // delete failed. The transaction has to end first because SQLite refuses VACUUM inside a
         // transaction.
         endTransaction();
         // A FULL checkpoint copies write-ahead-log pages back into the main database file. The
         // returned cursor is closed at once because only the side effect matters.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // If the caller holds an outer transaction, the database is still in one after
         // endTransaction, so VACUUM is skipped rather than raising an error.
         if(!database.inTransaction()) {
            database.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Only PagedContentRowRoomModel is tracked for changes; the two empty maps mean there are no
      // shadow tables and no views to map onto base tables.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "PagedContentRowRoomModel");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The delegate carries schema version 2. The first hash below must equal the identity_hash
      // that createAllTables writes, so that later opens recognise the schema.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, (RoomOpenHelper.Delegate)(new RoomOpenHelper.Delegate(2) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase db) {
            // This column layout must match onValidateSchema exactly. id is the only primary key,
            // and type and contentSectionId are the only other NOT NULL columns; everything else
            // is nullable.
            db.execSQL("CREATE TABLE IF NOT EXISTS `PagedContentRowRoomModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `contentSectionId` TEXT NOT NULL, `tvShow_id` TEXT, `tvShow_title` TEXT, `tvShow_backdropUrl` TEXT, `tvShow_summary` TEXT, `tvShow_ratings` TEXT, `tvShow_seasons` TEXT, `tvShow_coverUrl` TEXT, `tvShow_decorationUrl` TEXT, `tvShow_mediaPath` TEXT, `movie_id` TEXT, `movie_title` TEXT, `movie_year` INTEGER, `movie_lengthInMinutes` INTEGER, `movie_summary` TEXT, `movie_summaryShort` TEXT, `movie_backdropUrl` TEXT, `movie_urlId` TEXT, `movie_ageRating` INTEGER, `movie_popularityScore` INTEGER, `movie_cast` TEXT, `movie_directors` TEXT, `movie_genres` TEXT, `movie_imdbRating` REAL, `movie_episode` TEXT, `movie_decorationUrl` TEXT, `movie_isPartOfASeries` INTEGER, `movie_coverUrl` TEXT, `movie_mediaPath` TEXT, `movie_progressPercentage` INTEGER, `movie_progressSeconds` INTEGER, `movie_isRental` INTEGER, `tvSeries_id` TEXT, `tvSeries_name` TEXT, `tvSeries_urlId` TEXT, `tvSeries_epgId` INTEGER, `tvSeries_channelId` INTEGER, `tvSeries_channelUrlId` TEXT, `tvSeries_count` INTEGER, `tvSeries_title` TEXT, `tvSeries_backdropUrl` TEXT, `tvSeries_programId` TEXT, `tvSeries_tvProgram_id` TEXT, `tvSeries_tvProgram_title` TEXT, `tvSeries_tvProgram_beginInSeconds` INTEGER, `tvSeries_tvProgram_endInSeconds` INTEGER, `tvSeries_tvProgram_actualBeginInSeconds` INTEGER, `tvSeries_tvProgram_subtitle` TEXT, `tvSeries_tvProgram_totalInArchive` INTEGER, `tvSeries_tvProgram_coverUrl` TEXT, `tvSeries_tvProgram_mediaPath` TEXT, `tvSeries_tvProgram_summary` TEXT, `tvSeries_tvProgram_progressSeconds` INTEGER, `tvSeries_tvProgram_progressPercentage` INTEGER, `tvSeries_tvProgram_canStartOver` INTEGER, `tvSeries_tvProgram_channelid` INTEGER, `tvSeries_tvProgram_channelname` TEXT, `tvSeries_tvProgram_channellogoUrl` TEXT, `tvProgram_id` TEXT, `tvProgram_title` TEXT, `tvProgram_beginInSeconds` INTEGER, `tvProgram_endInSeconds` INTEGER, `tvProgram_actualBeginInSeconds` INTEGER, `tvProgram_subtitle` TEXT, `tvProgram_totalInArchive` INTEGER, `tvProgram_coverUrl` TEXT, `tvProgram_mediaPath` TEXT, `tvProgram_summary` TEXT, `tvProgram_progressSeconds` INTEGER, `tvProgram_progressPercentage` INTEGER, `tvProgram_canStartOver` INTEGER, `tvProgram_channelid` INTEGER, `tvProgram_channelname` TEXT, `tvProgram_channellogoUrl` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // room_master_table holds a single row with a fixed id. INSERT OR REPLACE overwrites
            // that row rather than adding a second one if this runs again.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'c9b6eea562154aa73e05d38be16dc337\')");
         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase db) {
            // Only the content table is dropped here.
            db.execSQL("DROP TABLE IF EXISTS `PagedContentRowRoomModel`");
            List callbacks = ContentPagingDatabase_Impl.this.mCallbacks;
            if(callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).getClass();
               }
            }

         }

         @Override
         public final void onCreate(SupportSQLiteDatabase db) {
            List callbacks = ContentPagingDatabase_Impl.this.mCallbacks;
            if(callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).getClass();
               }
            }

         }

         @Override
         public final void onOpen(SupportSQLiteDatabase db) {
            // The open database is stored and the invalidation tracker is initialised on it before
            // any user callback's onOpen runs. Callbacks therefore see a database the tracker is
            // already attached to.
            ContentPagingDatabase_Impl.this.mDatabase = db;
            ContentPagingDatabase_Impl.this.internalInitInvalidationTracker(db);
            List callbacks = ContentPagingDatabase_Impl.this.mCallbacks;
            if(callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).onOpen(db);
               }
            }

         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes any FTS sync triggers present in the file before migrations run.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The capacity of 76 equals the number of columns put below. Each Column takes, in
            // order: the name, the SQL type, the NOT NULL flag, the primary-key position (0 when
            // not in the key), the default value (none here) and the created-from marker.
            HashMap columns = new HashMap(76);
            // id is the sole primary key at position 1 and is NOT NULL, matching INTEGER PRIMARY
            // KEY AUTOINCREMENT NOT NULL in createAllTables.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
            columns.put("contentSectionId", new TableInfo.Column("contentSectionId", "TEXT", true, 0, null, 1));
            // From here to the end every column has notNull false, so each prefixed group may be
            // entirely NULL in a given row.
            columns.put("tvShow_id", new TableInfo.Column("tvShow_id", "TEXT", false, 0, null, 1));
            columns.put("tvShow_title", new TableInfo.Column("tvShow_title", "TEXT", false, 0, null, 1));
            columns.put("tvShow_backdropUrl", new TableInfo.Column("tvShow_backdropUrl", "TEXT", false, 0, null, 1));
            columns.put("tvShow_summary", new TableInfo.Column("tvShow_summary", "TEXT", false, 0, null, 1));
            columns.put("tvShow_ratings", new TableInfo.Column("tvShow_ratings", "TEXT", false, 0, null, 1));
            columns.put("tvShow_seasons", new TableInfo.Column("tvShow_seasons", "TEXT", false, 0, null, 1));
            columns.put("tvShow_coverUrl", new TableInfo.Column("tvShow_coverUrl", "TEXT", false, 0, null, 1));
            columns.put("tvShow_decorationUrl", new TableInfo.Column("tvShow_decorationUrl", "TEXT", false, 0, null, 1));
            columns.put("tvShow_mediaPath", new TableInfo.Column("tvShow_mediaPath", "TEXT", false, 0, null, 1));
            columns.put("movie_id", new TableInfo.Column("movie_id", "TEXT", false, 0, null, 1));
            columns.put("movie_title", new TableInfo.Column("movie_title", "TEXT", false, 0, null, 1));
            // Numeric fields are declared INTEGER here and in createAllTables. If the two
            // declarations of any column disagree in type or nullability, validation fails on
            // open.
            columns.put("movie_year", new TableInfo.Column("movie_year", "INTEGER", false, 0, null, 1));
            columns.put("movie_lengthInMinutes", new TableInfo.Column("movie_lengthInMinutes", "INTEGER", false, 0, null, 1));
            columns.put("movie_summary", new TableInfo.Column("movie_summary", "TEXT", false, 0, null, 1));
            columns.put("movie_summaryShort", new TableInfo.Column("movie_summaryShort", "TEXT", false, 0, null, 1));
            columns.put("movie_backdropUrl", new TableInfo.Column("movie_backdropUrl", "TEXT", false, 0, null, 1));
            columns.put("movie_urlId", new TableInfo.Column("movie_urlId", "TEXT", false, 0, null, 1));
            columns.put("movie_ageRating", new TableInfo.Column("movie_ageRating", "INTEGER", false, 0, null, 1));
            columns.put("movie_popularityScore", new TableInfo.Column("movie_popularityScore", "INTEGER", false, 0, null, 1));
            columns.put("movie_cast", new TableInfo.Column("movie_cast", "TEXT", false, 0, null, 1));
            columns.put("movie_directors", new TableInfo.Column("movie_directors", "TEXT", false, 0, null, 1));
            columns.put("movie_genres", new TableInfo.Column("movie_genres", "TEXT", false, 0, null, 1));
            // movie_imdbRating is the only REAL column in the table.
            columns.put("movie_imdbRating", new TableInfo.Column("movie_imdbRating", "REAL", false, 0, null, 1));
            columns.put("movie_episode", new TableInfo.Column("movie_episode", "TEXT", false, 0, null, 1));
            columns.put("movie_decorationUrl", new TableInfo.Column("movie_decorationUrl", "TEXT", false, 0, null, 1));
            columns.put("movie_isPartOfASeries", new TableInfo.Column("movie_isPartOfASeries", "INTEGER", false, 0, null, 1));
            columns.put("movie_coverUrl", new TableInfo.Column("movie_coverUrl", "TEXT", false, 0, null, 1));
            columns.put("movie_mediaPath", new TableInfo.Column("movie_mediaPath", "TEXT", false, 0, null, 1));
            columns.put("movie_progressPercentage", new TableInfo.Column("movie_progressPercentage", "INTEGER", false, 0, null, 1));
            columns.put("movie_progressSeconds", new TableInfo.Column("movie_progressSeconds", "INTEGER", false, 0, null, 1));
            columns.put("movie_isRental", new TableInfo.Column("movie_isRental", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_id", new TableInfo.Column("tvSeries_id", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_name", new TableInfo.Column("tvSeries_name", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_urlId", new TableInfo.Column("tvSeries_urlId", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_epgId", new TableInfo.Column("tvSeries_epgId", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_channelId", new TableInfo.Column("tvSeries_channelId", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_channelUrlId", new TableInfo.Column("tvSeries_channelUrlId", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_count", new TableInfo.Column("tvSeries_count", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_title", new TableInfo.Column("tvSeries_title", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_backdropUrl", new TableInfo.Column("tvSeries_backdropUrl", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_programId", new TableInfo.Column("tvSeries_programId", "TEXT", false, 0, null, 1));
            // The tvSeries_tvProgram_ columns repeat the same 16 fields as the tvProgram_ group
            // further down, with an extra prefix.
            columns.put("tvSeries_tvProgram_id", new TableInfo.Column("tvSeries_tvProgram_id", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_title", new TableInfo.Column("tvSeries_tvProgram_title", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_beginInSeconds", new TableInfo.Column("tvSeries_tvProgram_beginInSeconds", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_endInSeconds", new TableInfo.Column("tvSeries_tvProgram_endInSeconds", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_actualBeginInSeconds", new TableInfo.Column("tvSeries_tvProgram_actualBeginInSeconds", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_subtitle", new TableInfo.Column("tvSeries_tvProgram_subtitle", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_totalInArchive", new TableInfo.Column("tvSeries_tvProgram_totalInArchive", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_coverUrl", new TableInfo.Column("tvSeries_tvProgram_coverUrl", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_mediaPath", new TableInfo.Column("tvSeries_tvProgram_mediaPath", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_summary", new TableInfo.Column("tvSeries_tvProgram_summary", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_progressSeconds", new TableInfo.Column("tvSeries_tvProgram_progressSeconds", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_progressPercentage", new TableInfo.Column("tvSeries_tvProgram_progressPercentage", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_canStartOver", new TableInfo.Column("tvSeries_tvProgram_canStartOver", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_channelid", new TableInfo.Column("tvSeries_tvProgram_channelid", "INTEGER", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_channelname", new TableInfo.Column("tvSeries_tvProgram_channelname", "TEXT", false, 0, null, 1));
            columns.put("tvSeries_tvProgram_channellogoUrl", new TableInfo.Column("tvSeries_tvProgram_channellogoUrl", "TEXT", false, 0, null, 1));
            columns.put("tvProgram_id", new TableInfo.Column("tvProgram_id", "TEXT", false, 0, null, 1));
            columns.put("tvProgram_title", new TableInfo.Column("tvProgram_title", "TEXT", false, 0, null, 1));
            columns.put("tvProgram_beginInSeconds", new TableInfo.Column("tvProgram_beginInSeconds", "INTEGER", false, 0, null, 1));
            columns.put("tvProgram_endInSeconds", new TableInfo.Column("tvProgram_endInSeconds", "INTEGER", false, 0, null, 1));
            columns.put("tvProgram_actualBeginInSeconds", new TableInfo.Column("tvProgram_actualBeginInSeconds", "INTEGER", false, 0, null, 1));
            columns.put("tvProgram_subtitle", new TableInfo.Column("tvProgram_subtitle", "TEXT", false, 0, null, 1));
            columns.put("tvProgram_totalInArchive", new TableInfo.Column("tvProgram_totalInArchive", "INTEGER", false, 0, null, 1));
            columns.put("tvProgram_coverUrl", new TableInfo.Column("tvProgram_coverUrl", "TEXT", false, 0, null, 1));
            columns.put("tvProgram_mediaPath", new TableInfo.Column("tvProgram_mediaPath", "TEXT", false, 0, null, 1));
            columns.put("tvProgram_summary", new TableInfo.Column("tvProgram_summary", "TEXT", false, 0, null, 1));
            columns.put("tvProgram_progressSeconds", new TableInfo.Column("tvProgram_progressSeconds", "INTEGER", false, 0, null, 1));
            columns.put("tvProgram_progressPercentage", new TableInfo.Column("tvProgram_progressPercentage", "INTEGER", false, 0, null, 1));
            columns.put("tvProgram_canStartOver", new TableInfo.Column("tvProgram_canStartOver", "INTEGER", false, 0, null, 1));
            columns.put("tvProgram_channelid", new TableInfo.Column("tvProgram_channelid", "INTEGER", false, 0, null, 1));
            columns.put("tvProgram_channelname", new TableInfo.Column("tvProgram_channelname", "TEXT", false, 0, null, 1));
            // The last column, then the empty foreign key set.
            columns.put("tvProgram_channellogoUrl", new TableInfo.Column("tvProgram_channellogoUrl", "TEXT", false, 0, null, 1));
            // No foreign keys are expected, and the last TableInfo argument expects no indices.
            // Adding either to the table without also adding it to these sets makes validation
            // fail.
            HashSet foreignKeys = new HashSet(0);
            TableInfo expected = new TableInfo("PagedContentRowRoomModel", columns, foreignKeys, new HashSet(0));
            TableInfo found = TableInfo.read(db, "PagedContentRowRoomModel");
            // On a mismatch the result carries both descriptions so that the error shows expected
            // against found. RoomOpenHelper then fails the open rather than running on a different
            // schema.
            return !expected.equals(found)?new RoomOpenHelper.ValidationResult(false, "PagedContentRowRoomModel(dk.soltanex.content.paging.model.PagedContentRowRoomModel).\n Expected:\n" + expected + "\n" + " Found:\n" + found):new RoomOpenHelper.ValidationResult(true, (String)null);
         }
      }), "c9b6eea562154aa73e05d38be16dc337", "411137e8fe11921e3f1b28ec5a967970");
      // The RoomOpenHelper is installed as the SQLite callback, so its create, upgrade, validate
      // and open steps run when the factory's helper first opens the file named by
      // configuration.name.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name).callback(openHelper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   /**
    * No automatic migrations are declared.
    */
   @Override
   public final List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> specs) {
      return new ArrayList();
   }

   @Override
   public final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No auto-migration specs are required either.
      return new HashSet<>();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // PagingDao is registered with an empty list, meaning it needs no type converters.
      HashMap converters = new HashMap();
      converters.put(PagingDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final PagingDao getPagingDao() {
      // Double-checked locking: the volatile read outside the lock skips synchronisation once the
      // DAO exists. The second null check inside the lock stops two racing threads from creating
      // two instances. For example, if threads A and B both see null, A creates the DAO first, and
      // B then finds it set inside the lock and returns that same instance.
      ContentConverters dao;
      if(this.contentDao != null) {
         dao = this.contentDao;
      } else {
         synchronized(this) {
            if(this.contentDao == null) {
               this.contentDao = new ContentConverters(this);
            }

            dao = this.contentDao;
         }
      }

      return dao;
   }
}
