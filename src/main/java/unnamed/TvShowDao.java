/*
 * Room data-access object for the TvShow table. Each write runs inside its own database
 * transaction through the insert or update adapter, which receive this DAO and the database at
 * construction. getTvShowsByIds builds a parameterised IN query and maps each cursor row, column
 * by column, to a TvShowRoomModel. The JSON-stored summary, ratings and seasons are decoded with
 * the Gson held in converters.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.google.gson.Gson;

import dk.torletro.content.models.rating.Rating;
import dk.torletro.content.models.tvshow.TvShow;
import dk.torletro.content.models.tvshow.persistence.TvShowRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.builders.ListBuilder;

public final class TvShowDao implements TvShowRoomDao {
    public final ContentDatabase_Impl database;
    public final TvShowInsertAdapter insertAdapter;
    public final TvShowUpdateAdapter updateAdapter;
    /**
     * Holds the shared Gson that decodes the summary, ratings and seasons columns when rows are
     * read.
     */
    public final JsonConverters converters = new JsonConverters();

    public TvShowDao(ContentDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new TvShowInsertAdapter(this, database);
        this.updateAdapter = new TvShowUpdateAdapter(this, database);
        new TvShowDeleteAdapter(database);
    }

    @Override
    public void upsertTvShows(List<TvShowRoomModel> collection) {
        // If upsertAll throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the whole batch back, so a list is stored completely or not at all.
        database.beginTransaction();

        try {
            BaseDaoDefaults.upsertAll(this, collection);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    @Override
    public void updateAll(List updateList) {
        // Room checks that this blocking call is not made from inside a suspending transaction,
        // and throws before the transaction below begins.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        try {
            updateAdapter.handleMultiple(updateList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }

    @Override
    public ArrayList insertAndReturnIds(List tvShowsToBeInserted) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();

        ArrayList tvShowListBuilder;
        try {
            // The adapter's ids are copied into a new ArrayList inside the transaction, and the
            // copy is returned only after the transaction ends and only if nothing was thrown.
            tvShowListBuilder = new ArrayList(insertAdapter.insertAndReturnIdsList(tvShowsToBeInserted));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return tvShowListBuilder;
    }

    @Override
    public ArrayList getTvShowsByIds(List ids) {
        // One placeholder per id keeps the values out of the SQL text: three ids give SELECT *
        // FROM TvShow WHERE id IN (?,?,?), and the statement is acquired with three argument
        // slots.
        StringBuilder stringBuilder = new StringBuilder("SELECT * FROM TvShow WHERE id IN (");
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), ids.size());

        // SQLite bind positions start at 1, matching the first placeholder.
        int idx = 1;

        for (String idName : (List<String>) ids) {
            if (idName == null) {
                // A null id is bound as SQL NULL, and id IN (NULL) is never true, so that id
                // matches no row.
                statement.bindNull(idx);
            } else {
                statement.bindString(idx, idName);
            }

            ++idx;
        }

        database.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor and with no cancellation signal; the finally
        // below must close the cursor.
        Cursor queryResult = DBUtil.query(database, statement, false, null);

        try {
            // Column positions are looked up once before the loop; a missing column throws
            // IllegalArgumentException before any row is read.
            int indexId = CursorUtil.getColumnIndexOrThrow(queryResult, "id");
            int indexTitle = CursorUtil.getColumnIndexOrThrow(queryResult, "title");
            int indexBackdropUrl = CursorUtil.getColumnIndexOrThrow(queryResult, "backdropUrl");
            int indexSummary = CursorUtil.getColumnIndexOrThrow(queryResult, "summary");
            int indexRatings = CursorUtil.getColumnIndexOrThrow(queryResult, "ratings");
            int indexSeasons = CursorUtil.getColumnIndexOrThrow(queryResult, "seasons");
            int indexCoverUrl = CursorUtil.getColumnIndexOrThrow(queryResult, "coverUrl");
            int indexDecorationUrl = CursorUtil.getColumnIndexOrThrow(queryResult, "decorationUrl");
            int indexMediaPath = CursorUtil.getColumnIndexOrThrow(queryResult, "mediaPath");
            // Sized to the row count so the list does not grow while rows are added.
            ArrayList<TvShowRoomModel> modelArrayList = new ArrayList<>(queryResult.getCount());

            while(queryResult.moveToNext()) {
                TvShow.Summary summaryData;
                String idResult;
                // NULL cells map to null Java strings; the same isNull check repeats for every
                // column below.
                if (!queryResult.isNull(indexId)) {
                    idResult = queryResult.getString(indexId);
                } else {
                    idResult = null;
                }

                String titleResult;
                if (!queryResult.isNull(indexTitle)) {
                    titleResult = queryResult.getString(indexTitle);
                } else {
                    titleResult = null;
                }

                String backdropUrlResult;
                if (!queryResult.isNull(indexBackdropUrl)) {
                    backdropUrlResult = queryResult.getString(indexBackdropUrl);
                } else {
                    backdropUrlResult = null;
                }

                String tempString;
                String ratingsJson;
                String seasonsJson;
                TvShow.Season[] modelSeasons;
                String coverUrlResult;
                String decorationUrl;
                String mediaPath;
                if (!queryResult.isNull(indexSummary)) {
                    tempString = queryResult.getString(indexSummary);
                } else {
                    tempString = null;
                }

                JsonConverters converters = this.converters;
                summaryData = null;
                // The summary is stored as JSON and decoded with Gson only when the column holds
                // text.
                if (tempString != null) {
                    summaryData = converters.gson.fromJson(tempString, TvShow.Summary.class);
                }
                // Missing or unparsable summary falls back to an empty one
                if (summaryData == null) {
                    summaryData = new TvShow.Summary();
                }
                Gson gson = converters.gson;
                if (!queryResult.isNull(indexRatings)) {
                    ratingsJson = queryResult.getString(indexRatings);
                } else {
                    ratingsJson = null;
                }

                // Ratings, and seasons below, are stored as JSON arrays, decoded to Java arrays
                // and then turned into Kotlin lists for the model.
                Rating[] ratingArr = gson.fromJson(ratingsJson, Rating[].class);
                List<Rating> ratings = kotlin.collections.ArraysKt.toList(ratingArr);
                if (!queryResult.isNull(indexSeasons)) {
                    seasonsJson = queryResult.getString(indexSeasons);
                } else {
                    seasonsJson = null;
                }

                modelSeasons = gson.fromJson(seasonsJson, TvShow.Season[].class);
                List<TvShow.Season> seasons = kotlin.collections.ArraysKt.toList(modelSeasons);
                if (!queryResult.isNull(indexCoverUrl)) {
                    coverUrlResult = queryResult.getString(indexCoverUrl);
                } else {
                    coverUrlResult = null;
                }

                if (!queryResult.isNull(indexDecorationUrl)) {
                    decorationUrl = queryResult.getString(indexDecorationUrl);
                } else {
                    decorationUrl = null;
                }

                if (!queryResult.isNull(indexMediaPath)) {
                    mediaPath = queryResult.getString(indexMediaPath);
                } else {
                    mediaPath = null;
                }

                // Arguments follow the same order as the column lookups above, from id through
                // mediaPath.
                TvShowRoomModel tvShowRoomModel = new TvShowRoomModel(
                        idResult,
                        titleResult,
                        backdropUrlResult,
                        summaryData,
                        ratings,
                        seasons,
                        coverUrlResult,
                        decorationUrl,
                        mediaPath
                );
                modelArrayList.add(tvShowRoomModel);
            }

            // There is no ORDER BY, so rows come in whatever order SQLite returns them, and ids
            // with no matching row are simply absent from the list.
            return modelArrayList;
        } finally {
            // Runs even when mapping throws: the cursor is closed and the statement returned to
            // Room's pool, so neither may be used afterwards.
            queryResult.close();
            statement.release();
        }
    }
}
