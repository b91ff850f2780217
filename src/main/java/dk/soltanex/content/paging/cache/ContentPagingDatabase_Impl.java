package dk.soltanex.content.paging.cache;

import androidx.room.InvalidationTracker;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ColumnMaps;
import unnamed.ContentConverters;
import unnamed.PagingDao;
public final class ContentPagingDatabase_Impl extends ContentPagingDatabase {

   public volatile ContentConverters contentDao;

   @Override
   public final void d() {
      // Clears all cached rows inside one transaction, then checkpoints the log and reclaims
      // space.
      a();
      SupportSQLiteDatabase database = this.i().getWritableDatabase();
      try {
         this.c();
         database.M("DELETE FROM `PagedContentRowRoomModel`");
         // Only a transaction marked successful keeps the delete; if the delete throws, the
         // finally block still ends the transaction and the rows stay.
         this.o();
      } finally {
         l();
         // Runs even when the delete fails; the cursor is closed so it does not hold the database
         // open.
         database.t0("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
         if(!database.N0()) {
            database.M("VACUUM");
         }
      }
   }

   @Override
   public final InvalidationTracker f() {
      // Only PagedContentRowRoomModel is tracked for changes, with no views or shadow tables.
      return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"PagedContentRowRoomModel"});
   }

   @Override
   public final SupportSQLiteOpenHelper g(DatabaseConfiguration configuration) {
      // The delegate version is 2 and the two hashes are the schema identity checks; any change to
      // the table must change them together or open validation fails.
      RoomOpenHelper openHelper = new RoomOpenHelper(configuration, (RoomOpenHelper.Delegate)(new RoomOpenHelper.Delegate(2) {
         @Override
         public final void a(FrameworkSQLiteDatabase db) {
            // Column names and types here must match the columns built in f one for one, or
            // validation reports a mismatch.
            db.M("CREATE TABLE IF NOT EXISTS `PagedContentRowRoomModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `contentSectionId` TEXT NOT NULL, `tvShow_id` TEXT, `tvShow_title` TEXT, `tvShow_backdropUrl` TEXT, `tvShow_summary` TEXT, `tvShow_ratings` TEXT, `tvShow_seasons` TEXT, `tvShow_coverUrl` TEXT, `tvShow_decorationUrl` TEXT, `tvShow_mediaPath` TEXT, `movie_id` TEXT, `movie_title` TEXT, `movie_year` INTEGER, `movie_lengthInMinutes` INTEGER, `movie_summary` TEXT, `movie_summaryShort` TEXT, `movie_backdropUrl` TEXT, `movie_urlId` TEXT, `movie_ageRating` INTEGER, `movie_popularityScore` INTEGER, `movie_cast` TEXT, `movie_directors` TEXT, `movie_genres` TEXT, `movie_imdbRating` REAL, `movie_episode` TEXT, `movie_decorationUrl` TEXT, `movie_isPartOfASeries` INTEGER, `movie_coverUrl` TEXT, `movie_mediaPath` TEXT, `movie_progressPercentage` INTEGER, `movie_progressSeconds` INTEGER, `movie_isRental` INTEGER, `tvSeries_id` TEXT, `tvSeries_name` TEXT, `tvSeries_urlId` TEXT, `tvSeries_epgId` INTEGER, `tvSeries_channelId` INTEGER, `tvSeries_channelUrlId` TEXT, `tvSeries_count` INTEGER, `tvSeries_title` TEXT, `tvSeries_backdropUrl` TEXT, `tvSeries_programId` TEXT, `tvSeries_tvProgram_id` TEXT, `tvSeries_tvProgram_title` TEXT, `tvSeries_tvProgram_beginInSeconds` INTEGER, `tvSeries_tvProgram_endInSeconds` INTEGER, `tvSeries_tvProgram_actualBeginInSeconds` INTEGER, `tvSeries_tvProgram_subtitle` TEXT, `tvSeries_tvProgram_totalInArchive` INTEGER, `tvSeries_tvProgram_coverUrl` TEXT, `tvSeries_tvProgram_mediaPath` TEXT, `tvSeries_tvProgram_summary` TEXT, `tvSeries_tvProgram_progressSeconds` INTEGER, `tvSeries_tvProgram_progressPercentage` INTEGER, `tvSeries_tvProgram_canStartOver` INTEGER, `tvSeries_tvProgram_channelid` INTEGER, `tvSeries_tvProgram_channelname` TEXT, `tvSeries_tvProgram_channellogoUrl` TEXT, `tvProgram_id` TEXT, `tvProgram_title` TEXT, `tvProgram_beginInSeconds` INTEGER, `tvProgram_endInSeconds` INTEGER, `tvProgram_actualBeginInSeconds` INTEGER, `tvProgram_subtitle` TEXT, `tvProgram_totalInArchive` INTEGER, `tvProgram_coverUrl` TEXT, `tvProgram_mediaPath` TEXT, `tvProgram_summary` TEXT, `tvProgram_progressSeconds` INTEGER, `tvProgram_progressPercentage` INTEGER, `tvProgram_canStartOver` INTEGER, `tvProgram_channelid` INTEGER, `tvProgram_channelname` TEXT, `tvProgram_channellogoUrl` TEXT)");
            db.M("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Stores the identity hash so a later open can tell whether the file's schema matches
            // this code.
            db.M("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'c9b6eea562154aa73e05d38be16dc337\')");
         }

         @Override
         public final void b(FrameworkSQLiteDatabase db) {
            // Drops the cached table so it can be rebuilt; the cached rows are lost and no data is
            // moved across.
            db.M("DROP TABLE IF EXISTS `PagedContentRowRoomModel`");
            ArrayList callbacks = ContentPagingDatabase_Impl.this.g;
            if(callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).getClass();
               }
            }

         }

         @Override
         public final void c(FrameworkSQLiteDatabase db) {
            ArrayList callbacks = ContentPagingDatabase_Impl.this.g;
            if(callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).getClass();
               }
            }

         }

         @Override
         public final void d(FrameworkSQLiteDatabase db) {
            // The open database is stored before the callbacks run, so they can reach it through
            // this class.
            ContentPagingDatabase_Impl.this.a = db;
            ContentPagingDatabase_Impl.this.m(db);
            ArrayList callbacks = ContentPagingDatabase_Impl.this.g;
            if(callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((RoomDatabase.Callback)iterator.next()).a(db);
               }
            }

         }

         @Override
         public final void e(FrameworkSQLiteDatabase db) {
            DBUtil.prepareDatabase(db);
         }

         @Override
         public final RoomOpenHelper.ValidationResult f(FrameworkSQLiteDatabase db) {
            // Each Column holds the primary-key position (1 only for id), the type, no default,
            // the not-null flag and a creation flag; only id, type and contentSectionId are NOT
            // NULL.
            HashMap columns = new HashMap(76);
            columns.put("id", new TableInfo.Column(1, "id", "INTEGER", (String)null, true, 1));
            columns.put("type", new TableInfo.Column(0, "type", "TEXT", (String)null, true, 1));
            columns.put("contentSectionId", new TableInfo.Column(0, "contentSectionId", "TEXT", (String)null, true, 1));
            columns.put("tvShow_id", new TableInfo.Column(0, "tvShow_id", "TEXT", (String)null, false, 1));
            columns.put("tvShow_title", new TableInfo.Column(0, "tvShow_title", "TEXT", (String)null, false, 1));
            columns.put("tvShow_backdropUrl", new TableInfo.Column(0, "tvShow_backdropUrl", "TEXT", (String)null, false, 1));
            columns.put("tvShow_summary", new TableInfo.Column(0, "tvShow_summary", "TEXT", (String)null, false, 1));
            columns.put("tvShow_ratings", new TableInfo.Column(0, "tvShow_ratings", "TEXT", (String)null, false, 1));
            columns.put("tvShow_seasons", new TableInfo.Column(0, "tvShow_seasons", "TEXT", (String)null, false, 1));
            columns.put("tvShow_coverUrl", new TableInfo.Column(0, "tvShow_coverUrl", "TEXT", (String)null, false, 1));
            columns.put("tvShow_decorationUrl", new TableInfo.Column(0, "tvShow_decorationUrl", "TEXT", (String)null, false, 1));
            columns.put("tvShow_mediaPath", new TableInfo.Column(0, "tvShow_mediaPath", "TEXT", (String)null, false, 1));
            columns.put("movie_id", new TableInfo.Column(0, "movie_id", "TEXT", (String)null, false, 1));
            columns.put("movie_title", new TableInfo.Column(0, "movie_title", "TEXT", (String)null, false, 1));
            columns.put("movie_year", new TableInfo.Column(0, "movie_year", "INTEGER", (String)null, false, 1));
            columns.put("movie_lengthInMinutes", new TableInfo.Column(0, "movie_lengthInMinutes", "INTEGER", (String)null, false, 1));
            columns.put("movie_summary", new TableInfo.Column(0, "movie_summary", "TEXT", (String)null, false, 1));
            columns.put("movie_summaryShort", new TableInfo.Column(0, "movie_summaryShort", "TEXT", (String)null, false, 1));
            columns.put("movie_backdropUrl", new TableInfo.Column(0, "movie_backdropUrl", "TEXT", (String)null, false, 1));
            columns.put("movie_urlId", new TableInfo.Column(0, "movie_urlId", "TEXT", (String)null, false, 1));
            columns.put("movie_ageRating", new TableInfo.Column(0, "movie_ageRating", "INTEGER", (String)null, false, 1));
            columns.put("movie_popularityScore", new TableInfo.Column(0, "movie_popularityScore", "INTEGER", (String)null, false, 1));
            columns.put("movie_cast", new TableInfo.Column(0, "movie_cast", "TEXT", (String)null, false, 1));
            columns.put("movie_directors", new TableInfo.Column(0, "movie_directors", "TEXT", (String)null, false, 1));
            columns.put("movie_genres", new TableInfo.Column(0, "movie_genres", "TEXT", (String)null, false, 1));
            columns.put("movie_imdbRating", new TableInfo.Column(0, "movie_imdbRating", "REAL", (String)null, false, 1));
            columns.put("movie_episode", new TableInfo.Column(0, "movie_episode", "TEXT", (String)null, false, 1));
            columns.put("movie_decorationUrl", new TableInfo.Column(0, "movie_decorationUrl", "TEXT", (String)null, false, 1));
            columns.put("movie_isPartOfASeries", new TableInfo.Column(0, "movie_isPartOfASeries", "INTEGER", (String)null, false, 1));
            columns.put("movie_coverUrl", new TableInfo.Column(0, "movie_coverUrl", "TEXT", (String)null, false, 1));
            columns.put("movie_mediaPath", new TableInfo.Column(0, "movie_mediaPath", "TEXT", (String)null, false, 1));
            columns.put("movie_progressPercentage", new TableInfo.Column(0, "movie_progressPercentage", "INTEGER", (String)null, false, 1));
            columns.put("movie_progressSeconds", new TableInfo.Column(0, "movie_progressSeconds", "INTEGER", (String)null, false, 1));
            columns.put("movie_isRental", new TableInfo.Column(0, "movie_isRental", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_id", new TableInfo.Column(0, "tvSeries_id", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_name", new TableInfo.Column(0, "tvSeries_name", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_urlId", new TableInfo.Column(0, "tvSeries_urlId", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_epgId", new TableInfo.Column(0, "tvSeries_epgId", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_channelId", new TableInfo.Column(0, "tvSeries_channelId", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_channelUrlId", new TableInfo.Column(0, "tvSeries_channelUrlId", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_count", new TableInfo.Column(0, "tvSeries_count", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_title", new TableInfo.Column(0, "tvSeries_title", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_backdropUrl", new TableInfo.Column(0, "tvSeries_backdropUrl", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_programId", new TableInfo.Column(0, "tvSeries_programId", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_id", new TableInfo.Column(0, "tvSeries_tvProgram_id", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_title", new TableInfo.Column(0, "tvSeries_tvProgram_title", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_beginInSeconds", new TableInfo.Column(0, "tvSeries_tvProgram_beginInSeconds", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_endInSeconds", new TableInfo.Column(0, "tvSeries_tvProgram_endInSeconds", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_actualBeginInSeconds", new TableInfo.Column(0, "tvSeries_tvProgram_actualBeginInSeconds", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_subtitle", new TableInfo.Column(0, "tvSeries_tvProgram_subtitle", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_totalInArchive", new TableInfo.Column(0, "tvSeries_tvProgram_totalInArchive", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_coverUrl", new TableInfo.Column(0, "tvSeries_tvProgram_coverUrl", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_mediaPath", new TableInfo.Column(0, "tvSeries_tvProgram_mediaPath", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_summary", new TableInfo.Column(0, "tvSeries_tvProgram_summary", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_progressSeconds", new TableInfo.Column(0, "tvSeries_tvProgram_progressSeconds", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_progressPercentage", new TableInfo.Column(0, "tvSeries_tvProgram_progressPercentage", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_canStartOver", new TableInfo.Column(0, "tvSeries_tvProgram_canStartOver", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_channelid", new TableInfo.Column(0, "tvSeries_tvProgram_channelid", "INTEGER", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_channelname", new TableInfo.Column(0, "tvSeries_tvProgram_channelname", "TEXT", (String)null, false, 1));
            columns.put("tvSeries_tvProgram_channellogoUrl", new TableInfo.Column(0, "tvSeries_tvProgram_channellogoUrl", "TEXT", (String)null, false, 1));
            columns.put("tvProgram_id", new TableInfo.Column(0, "tvProgram_id", "TEXT", (String)null, false, 1));
            columns.put("tvProgram_title", new TableInfo.Column(0, "tvProgram_title", "TEXT", (String)null, false, 1));
            columns.put("tvProgram_beginInSeconds", new TableInfo.Column(0, "tvProgram_beginInSeconds", "INTEGER", (String)null, false, 1));
            columns.put("tvProgram_endInSeconds", new TableInfo.Column(0, "tvProgram_endInSeconds", "INTEGER", (String)null, false, 1));
            columns.put("tvProgram_actualBeginInSeconds", new TableInfo.Column(0, "tvProgram_actualBeginInSeconds", "INTEGER", (String)null, false, 1));
            columns.put("tvProgram_subtitle", new TableInfo.Column(0, "tvProgram_subtitle", "TEXT", (String)null, false, 1));
            columns.put("tvProgram_totalInArchive", new TableInfo.Column(0, "tvProgram_totalInArchive", "INTEGER", (String)null, false, 1));
            columns.put("tvProgram_coverUrl", new TableInfo.Column(0, "tvProgram_coverUrl", "TEXT", (String)null, false, 1));
            columns.put("tvProgram_mediaPath", new TableInfo.Column(0, "tvProgram_mediaPath", "TEXT", (String)null, false, 1));
            columns.put("tvProgram_summary", new TableInfo.Column(0, "tvProgram_summary", "TEXT", (String)null, false, 1));
            columns.put("tvProgram_progressSeconds", new TableInfo.Column(0, "tvProgram_progressSeconds", "INTEGER", (String)null, false, 1));
            columns.put("tvProgram_progressPercentage", new TableInfo.Column(0, "tvProgram_progressPercentage", "INTEGER", (String)null, false, 1));
            columns.put("tvProgram_canStartOver", new TableInfo.Column(0, "tvProgram_canStartOver", "INTEGER", (String)null, false, 1));
            columns.put("tvProgram_channelid", new TableInfo.Column(0, "tvProgram_channelid", "INTEGER", (String)null, false, 1));
            columns.put("tvProgram_channelname", new TableInfo.Column(0, "tvProgram_channelname", "TEXT", (String)null, false, 1));
            // The last column is added in the same call that creates the empty foreign key set.
            HashSet foreignKeys = ColumnMaps.putAndCreateSet(columns, "tvProgram_channellogoUrl", new TableInfo.Column(0, "tvProgram_channellogoUrl", "TEXT", (String)null, false, 1), 0);
            TableInfo expected = new TableInfo("PagedContentRowRoomModel", columns, foreignKeys, new HashSet(0));
            TableInfo found = TableInfo.read(db, "PagedContentRowRoomModel");
            // Any difference between the expected and the stored table makes the open fail, with
            // both schemas in the message.
            return !expected.equals(found)?new RoomOpenHelper.ValidationResult(false, "PagedContentRowRoomModel(dk.soltanex.content.paging.model.PagedContentRowRoomModel).\n Expected:\n" + expected + "\n" + " Found:\n" + found):new RoomOpenHelper.ValidationResult(true, (String)null);
         }
      }), "c9b6eea562154aa73e05d38be16dc337", "411137e8fe11921e3f1b28ec5a967970");
      Context context = configuration.a;
      Intrinsics.checkNotNullParameter(context, "context");
      SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, configuration.b, openHelper, false);
      // The fourth argument, false, is passed unchanged into the helper configuration.
      return configuration.c.a(helperConfiguration);
   }

   @Override
   public final List h(LinkedHashMap specs) {
      return new ArrayList();
   }

   @Override
   public final Set<Class<Object>> j() {
      return new HashSet<>();
   }

   @Override
   public final Map<Class<?>, List<Class<?>>> k() {
      HashMap converters = new HashMap();
      converters.put(PagingDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final PagingDao pagingDao() {
      ContentConverters dao;
      // Double-checked locking: the field is volatile, so at most one DAO is ever created and
      // every caller sees it fully built.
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
