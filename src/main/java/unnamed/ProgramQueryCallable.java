package unnamed;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import dk.soltanex.epg.models.TvProgram;
import dk.soltanex.epg.persistence.EpgDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

public final class ProgramQueryCallable implements Callable {
    public final EpgDatabaseHolder database;
    public final QueryParams query;

    public ProgramQueryCallable(EpgDatabaseHolder database, QueryParams query) {
        this.database = database;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        // The holder's db field is cast to EpgDatabase_Impl, so a holder with any other database
        // type fails here with ClassCastException before a cursor exists.
        Cursor cursor = DBUtil.query((EpgDatabase_Impl) this.database.db, this.query);
        try {
            // Each lookup throws if the result lacks that column, so the query must select all 29
            // of these names.
            int _indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int _indexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int _indexChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            int _indexChannelName = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
            int _indexSeriesChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "seriesChannelId");
            int _indexSeriesName = CursorUtil.getColumnIndexOrThrow(cursor, "seriesName");
            int _indexEpisodeId = CursorUtil.getColumnIndexOrThrow(cursor, "episodeId");
            int _indexIsArchive = CursorUtil.getColumnIndexOrThrow(cursor, "isArchive");
            int _indexDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int _indexIsStartOver = CursorUtil.getColumnIndexOrThrow(cursor, "isStartOver");
            int _indexTvDate = CursorUtil.getColumnIndexOrThrow(cursor, "tvDate");
            int _indexBegin = CursorUtil.getColumnIndexOrThrow(cursor, "begin");
            int _indexEnd = CursorUtil.getColumnIndexOrThrow(cursor, "end");
            int _indexActualBegin = CursorUtil.getColumnIndexOrThrow(cursor, "actualBegin");
            int _indexActualEnd = CursorUtil.getColumnIndexOrThrow(cursor, "actualEnd");
            int _indexExpiresFromArchive = CursorUtil.getColumnIndexOrThrow(cursor, "expiresFromArchive");
            int _indexGenreName = CursorUtil.getColumnIndexOrThrow(cursor, "genreName");
            int _indexSubGenreName = CursorUtil.getColumnIndexOrThrow(cursor, "subGenreName");
            int _indexIsNpvrAllow = CursorUtil.getColumnIndexOrThrow(cursor, "isNpvrAllow");
            int _indexDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int _indexRealDuration = CursorUtil.getColumnIndexOrThrow(cursor, "realDuration");
            int _indexIsScrubbing = CursorUtil.getColumnIndexOrThrow(cursor, "isScrubbing");
            int _indexImagePrefixSecure = CursorUtil.getColumnIndexOrThrow(cursor, "imagePrefixSecure");
            int _indexImages = CursorUtil.getColumnIndexOrThrow(cursor, "images");
            int _indexType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int _indexCacheExpiration = CursorUtil.getColumnIndexOrThrow(cursor, "cacheExpiration");
            int _indexUrlId = CursorUtil.getColumnIndexOrThrow(cursor, "urlId");
            int _indexMediaPath = CursorUtil.getColumnIndexOrThrow(cursor, "mediaPath");
            int _indexIsSeries = CursorUtil.getColumnIndexOrThrow(cursor, "isSeries");
            // Presizing with getCount avoids regrowing the list; an empty result yields an empty
            // list, not null.
            ArrayList<TvProgram> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns go through isNull so SQL NULL becomes Java null, while the integer
                // ids and durations are read directly. Integer flags become booleans with non-zero
                // meaning true, so 1 is true and 0 false. The five time columns hold epoch
                // milliseconds wrapped in Date. isSeries alone keeps three states, NULL giving
                // null. The images text goes to ValueUtils.parseImage, which receives null for
                // NULL.
                _result.add(new TvProgram(cursor.getInt(_indexId), cursor.isNull(_indexTitle) ? null : cursor.getString(_indexTitle), cursor.getInt(_indexChannelId), cursor.isNull(_indexChannelName) ? null : cursor.getString(_indexChannelName), cursor.getInt(_indexSeriesChannelId), cursor.isNull(_indexSeriesName) ? null : cursor.getString(_indexSeriesName), cursor.isNull(_indexEpisodeId) ? null : cursor.getString(_indexEpisodeId), cursor.getInt(_indexIsArchive) != 0, cursor.isNull(_indexDescription) ? null : cursor.getString(_indexDescription), cursor.getInt(_indexIsStartOver) != 0, cursor.isNull(_indexTvDate) ? null : cursor.getString(_indexTvDate), new Date(cursor.getLong(_indexBegin)), new Date(cursor.getLong(_indexEnd)), new Date(cursor.getLong(_indexActualBegin)), new Date(cursor.getLong(_indexActualEnd)), new Date(cursor.getLong(_indexExpiresFromArchive)), cursor.isNull(_indexGenreName) ? null : cursor.getString(_indexGenreName), cursor.isNull(_indexSubGenreName) ? null : cursor.getString(_indexSubGenreName), cursor.getInt(_indexIsNpvrAllow) != 0, cursor.getInt(_indexDuration), cursor.getInt(_indexRealDuration), cursor.getInt(_indexIsScrubbing) != 0, cursor.isNull(_indexImagePrefixSecure) ? null : cursor.getString(_indexImagePrefixSecure), ValueUtils.parseImage(cursor.isNull(_indexImages) ? null : cursor.getString(_indexImages)), cursor.isNull(_indexType) ? null : cursor.getString(_indexType), cursor.getLong(_indexCacheExpiration), cursor.isNull(_indexUrlId) ? null : cursor.getString(_indexUrlId), cursor.isNull(_indexMediaPath) ? null : cursor.getString(_indexMediaPath), cursor.isNull(_indexIsSeries) ? null : Boolean.valueOf(cursor.getInt(_indexIsSeries) != 0)));
            }
            return _result;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query only when the garbage collector finalizes this callable, not after
        // each call.
        this.query.release();
    }
}
