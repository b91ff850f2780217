/*
 * Runs one EPG program query against the Room database and maps the first result row to a
 * TvProgram, or returns null when there is no row. Every column index is looked up by name before
 * any row is read. The cursor is closed whether the mapping succeeds or throws. The query
 * parameters are released in finalize rather than at the end of call.
 */
package unnamed;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import dk.soltanex.epg.models.TvProgram;
import dk.soltanex.epg.models.TvProgramImage;
import dk.soltanex.epg.persistence.EpgDatabase_Impl;

import java.util.Date;
import java.util.concurrent.Callable;

public final class TvProgramQueryCallable implements Callable {
   /**
    * Holder whose epgDatabase must be an EpgDatabase_Impl, because call casts it to that type.
    */
   public final EpgDatabaseHolder database;
   /**
    * Query passed to DBUtil.query; it is released only by finalize.
    */
   public final QueryParams queryParams;

   public TvProgramQueryCallable(EpgDatabaseHolder database, QueryParams queryParams) {
      this.database = database;
      this.queryParams = queryParams;
   }

   @Override
   public final Object call() throws Exception {
      // Runs the query synchronously and returns an open cursor that this method owns and must
      // close.
      Cursor cursor = DBUtil.query((EpgDatabase_Impl) this.database.epgDatabase, this.queryParams);
      Object result;
      try {
         // All column indexes are resolved once, up front, and reused for the row read below.
         int idIndex = CursorColumns.getColumnIndexOrThrow(cursor, "id");
         int titleIndex = CursorColumns.getColumnIndexOrThrow(cursor, "title");
         int channelIdIndex = CursorColumns.getColumnIndexOrThrow(cursor, "channelId");
         int channelNameIndex = CursorColumns.getColumnIndexOrThrow(cursor, "channelName");
         int seriesChannelIdIndex = CursorColumns.getColumnIndexOrThrow(cursor, "seriesChannelId");
         int seriesNameIndex = CursorColumns.getColumnIndexOrThrow(cursor, "seriesName");
         int episodeIdIndex = CursorColumns.getColumnIndexOrThrow(cursor, "episodeId");
         int isArchiveIndex = CursorColumns.getColumnIndexOrThrow(cursor, "isArchive");
         int descriptionIndex = CursorColumns.getColumnIndexOrThrow(cursor, "description");
         int isStartOverIndex = CursorColumns.getColumnIndexOrThrow(cursor, "isStartOver");
         int tvDateIndex = CursorColumns.getColumnIndexOrThrow(cursor, "tvDate");
         int beginIndex = CursorColumns.getColumnIndexOrThrow(cursor, "begin");
         int endIndex = CursorColumns.getColumnIndexOrThrow(cursor, "end");
         int actualBeginIndex = CursorColumns.getColumnIndexOrThrow(cursor, "actualBegin");
         int actualEndIndex = CursorColumns.getColumnIndexOrThrow(cursor, "actualEnd");
         int expiresFromArchiveIndex = CursorColumns.getColumnIndexOrThrow(cursor, "expiresFromArchive");
         int genreNameIndex = CursorColumns.getColumnIndexOrThrow(cursor, "genreName");
         int subGenreNameIndex = CursorColumns.getColumnIndexOrThrow(cursor, "subGenreName");
         int isNpvrAllowIndex = CursorColumns.getColumnIndexOrThrow(cursor, "isNpvrAllow");
         int durationIndex = CursorColumns.getColumnIndexOrThrow(cursor, "duration");
         int realDurationIndex = CursorColumns.getColumnIndexOrThrow(cursor, "realDuration");
         int isScrubbingIndex = CursorColumns.getColumnIndexOrThrow(cursor, "isScrubbing");
         int imagePrefixSecureIndex = CursorColumns.getColumnIndexOrThrow(cursor, "imagePrefixSecure");
         int imagesIndex = CursorColumns.getColumnIndexOrThrow(cursor, "images");
         int typeIndex = CursorColumns.getColumnIndexOrThrow(cursor, "type");
         int cacheExpirationIndex = CursorColumns.getColumnIndexOrThrow(cursor, "cacheExpiration");
         int urlIdIndex = CursorColumns.getColumnIndexOrThrow(cursor, "urlId");
         int mediaPathIndex = CursorColumns.getColumnIndexOrThrow(cursor, "mediaPath");
         int isSeriesIndex = CursorColumns.getColumnIndexOrThrow(cursor, "isSeries");
         // Only the first row is mapped; an empty cursor leaves result null.
         boolean moveToFirst = cursor.moveToFirst();
         Boolean isSeries = null;
         result = null;
         if (moveToFirst) {
            int id = cursor.getInt(idIndex);
            // Nullable text columns are checked with isNull first; the int and long columns are
            // read without such a check.
            String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            int channelId = cursor.getInt(channelIdIndex);
            String channelName = cursor.isNull(channelNameIndex) ? null : cursor.getString(channelNameIndex);
            int seriesChannelId = cursor.getInt(seriesChannelIdIndex);
            String seriesName = cursor.isNull(seriesNameIndex) ? null : cursor.getString(seriesNameIndex);
            String episodeId = cursor.isNull(episodeIdIndex) ? null : cursor.getString(episodeIdIndex);
            // Boolean flags are stored as integers: any nonzero value, such as 1, maps to true and
            // 0 maps to false.
            boolean isArchive = cursor.getInt(isArchiveIndex) != 0;
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            boolean isStartOver = cursor.getInt(isStartOverIndex) != 0;
            String tvDate = cursor.isNull(tvDateIndex) ? null : cursor.getString(tvDateIndex);
            // Time columns hold millisecond values that are turned into Date objects; there is no
            // null check, so a Date is built for every time column.
            Date begin = new Date(cursor.getLong(beginIndex));
            Date end = new Date(cursor.getLong(endIndex));
            Date actualBegin = new Date(cursor.getLong(actualBeginIndex));
            Date actualEnd = new Date(cursor.getLong(actualEndIndex));
            Date expiresFromArchive = new Date(cursor.getLong(expiresFromArchiveIndex));
            String genreName = cursor.isNull(genreNameIndex) ? null : cursor.getString(genreNameIndex);
            String subGenreName = cursor.isNull(subGenreNameIndex) ? null : cursor.getString(subGenreNameIndex);
            boolean isNpvrAllow = cursor.getInt(isNpvrAllowIndex) != 0;
            int duration = cursor.getInt(durationIndex);
            int realDuration = cursor.getInt(realDurationIndex);
            boolean isScrubbing = cursor.getInt(isScrubbingIndex) != 0;
            String imagePrefixSecure = cursor.isNull(imagePrefixSecureIndex) ? null : cursor.getString(imagePrefixSecureIndex);
            // The images column may be passed to the converter as null.
            TvProgramImage images = ImageConverter.fromString(cursor.isNull(imagesIndex) ? null : cursor.getString(imagesIndex));
            String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
            // cacheExpiration stays a raw long, unlike the other time columns.
            long cacheExpiration = cursor.getLong(cacheExpirationIndex);
            String urlId = cursor.isNull(urlIdIndex) ? null : cursor.getString(urlIdIndex);
            String mediaPath = cursor.isNull(mediaPathIndex) ? null : cursor.getString(mediaPathIndex);
            Integer seriesValue;
            // isSeries is the only number read here with a null check, and it stays a three-way
            // value: null when the column is NULL, true for a nonzero value and false for 0.
            if (cursor.isNull(isSeriesIndex)) {
               seriesValue = null;
            } else {
               seriesValue = cursor.getInt(isSeriesIndex);
            }
            if (seriesValue != null) {
               isSeries = seriesValue.intValue() != 0;
               result = isSeries;
            }
            // result is reassigned to the new TvProgram, which is what call returns for a found
            // row.
            result = new TvProgram(id, title, channelId, channelName, seriesChannelId, seriesName, episodeId, isArchive, description,
                  isStartOver, tvDate, begin, end, actualBegin, actualEnd, expiresFromArchive, genreName, subGenreName, isNpvrAllow,
                  duration, realDuration, isScrubbing, imagePrefixSecure, images, type, cacheExpiration, urlId, mediaPath, isSeries);
         }
      } finally {
         // Closing in finally releases the cursor even when a column lookup or conversion throws.
         cursor.close();
      }
      // Either a TvProgram for the first row or null for an empty result.
      return result;
   }

   @Override
   public final void finalize() {
      // Runs when the garbage collector finalizes this object, so the query is released only once
      // the callable is unreachable, not after each call.
      this.queryParams.release();
   }
}
