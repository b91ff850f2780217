/*
 * Reads and writes MovieRoomModel rows in the Movie table, implementing MovieRoomDao on top of the
 * given database. Each write runs inside one transaction that commits only if its body returns
 * normally, with the insert and update adapters doing the per-row SQL. copyMovies selects rows for
 * a list of ids and rebuilds each into a MovieRoomModel, using JsonConverters for the list columns
 * and MovieRoomConverters for the episode column. Converters and adapters are created once per DAO
 * and shared by all calls.
 */
package unnamed;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import dk.torletro.content.models.movie.Movie;
import dk.torletro.content.models.movie.persistence.MovieRoomConverters;
import dk.torletro.content.models.movie.persistence.MovieRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.collections.builders.ListBuilder;

public final class MovieDaoImpl implements MovieRoomDao {

    public final JsonConverters jsonConverters;

    public final MovieRoomConverters movieConverters;

    public final ContentDatabase_Impl _db;

    public final MovieInsertAdapter __insertionAdapterOfMovieRoomModel;

    public final MovieUpdateAdapter __updateAdapterOfMovieRoomModel;

    /**
     * Converters are assigned before the adapters are created, because the adapters receive this
     * partly built DAO and any converter they read must already be non-null.
     */
    public MovieDaoImpl(ContentDatabase_Impl _contentdatabase_impl) {
        this.jsonConverters = new JsonConverters();
        this.movieConverters = new MovieRoomConverters();
        this._db = _contentdatabase_impl;
        this.__insertionAdapterOfMovieRoomModel = new MovieInsertAdapter(this, _contentdatabase_impl);
        this.__updateAdapterOfMovieRoomModel = new MovieUpdateAdapter(this, _contentdatabase_impl);
        new MovieClearQuery(_contentdatabase_impl);
    }

    @Override
    public void insertMovies(List<MovieRoomModel> list) {
        // All rows go in one transaction: if MovieRoomDaoDefaults.insertMovies throws,
        // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the
        // whole batch back.
        this._db.beginTransaction();
        try {
            MovieRoomDaoDefaults.insertMovies(this, list);
            this._db.setTransactionSuccessful();
        } finally {
            this._db.endTransaction();
        }
    }

    @Override
    public void replaceMovies(List arrayList) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws before any work starts.
        this._db.assertNotSuspendingTransaction();
        this._db.beginTransaction();
        try {
            // Updates every model through the update adapter; the updates commit together or not
            // at all.
            this.__updateAdapterOfMovieRoomModel.handleMultiple(arrayList);
            this._db.setTransactionSuccessful();
        } finally {
            this._db.endTransaction();
        }
    }

    @Override
    public List insertNewMovies(List list) {
        this._db.assertNotSuspendingTransaction();
        this._db.beginTransaction();
        try {
            // The ids come from the insert adapter; the commit in the finally block runs before
            // the value reaches the caller.
            List insertAndReturn = this.__insertionAdapterOfMovieRoomModel.insertAndReturnIdsList(list);
            this._db.setTransactionSuccessful();
            return insertAndReturn;
        } finally {
            this._db.endTransaction();
        }
    }

    @Override
    public ArrayList copyMovies(List list) {
        // One placeholder per id, e.g. three ids give SELECT * FROM Movie WHERE id IN (?,?,?); ids
        // are bound, never concatenated into the SQL.
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM Movie WHERE id IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        // The argument count sizes the binding array; bind indexes start at 1, so the loop binds
        // the first id at index 1.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(sb.toString(), size);
        int i = 1;
        for (String str : (List<String>) list) {
            // A null id is bound as NULL, which matches no row in an IN test.
            if (str == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindString(i, str);
            }
            i++;
        }
        this._db.assertNotSuspendingTransaction();
        // The cursor and the pooled query are released in the finally block even if mapping a row
        // throws.
        Cursor query = DBUtil.query(this._db, acquire, false, null);
        try {
            // Column positions are looked up once by name before the loop; a missing column throws
            // IllegalArgumentException, so these names must match the Movie table.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "year");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lengthInMinutes");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "summary");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "summaryShort");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "backdropUrl");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "urlId");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "ageRating");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "popularityScore");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "cast");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "directors");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "genres");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "imdbRating");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "episode");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "decorationUrl");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "isPartOfASeries");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "coverUrl");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "mediaPath");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "progressPercentage");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "progressSeconds");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "isRental");
            // Rows come back in SQLite's order, not the order of the id list, since the SQL has no
            // ORDER BY; an id repeated in the list still yields its row once.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                // z starts true and is cleared when isPartOfASeries holds 0, so any non-zero
                // integer reads as true, the same rule used for isRental below.
                boolean z = true;
                Integer valueOf = query.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow3));
                int i2 = query.getInt(columnIndexOrThrow4);
                String string3 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                Integer valueOf2 = query.isNull(columnIndexOrThrow9) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow9));
                Integer valueOf3 = query.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow10));
                // cast, directors and genres are stored as single strings and split back into
                // lists; a NULL column passes null into split.
                List<String> splitTemplates = JsonConverters.split(query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                List<String> splitTemplates2 = JsonConverters.split(query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12));
                List<String> splitTemplates3 = JsonConverters.split(query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13));
                Double valueOf4 = query.isNull(columnIndexOrThrow14) ? null : Double.valueOf(query.getDouble(columnIndexOrThrow14));
                Movie.Episode stringToEpisode = this.movieConverters.stringToEpisode(query.isNull(columnIndexOrThrow15) ? null : query.getString(columnIndexOrThrow15));
                String string7 = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                if (query.getInt(columnIndexOrThrow17) == 0) {
                    z = false;
                }
                String string8 = query.isNull(columnIndexOrThrow18) ? null : query.getString(columnIndexOrThrow18);
                String string9 = query.isNull(columnIndexOrThrow19) ? null : query.getString(columnIndexOrThrow19);
                Integer valueOf5 = query.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow20));
                Integer valueOf6 = query.isNull(columnIndexOrThrow21) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow21));
                boolean z2 = query.getInt(columnIndexOrThrow22) != 0;
                // Arguments follow the column order above and must match the MovieRoomModel
                // constructor's parameter order.
                arrayList.add(new MovieRoomModel(string, string2, valueOf, i2, string3, string4, string5, string6, valueOf2, valueOf3, splitTemplates, splitTemplates2, splitTemplates3, valueOf4, stringToEpisode, string7, z, string8, string9, valueOf5, valueOf6, z2));
            }
            return arrayList;
        } finally {
            // Releasing returns the query to Room's shared pool, so it must not be used after this
            // point.
            query.close();
            acquire.release();
        }
    }
}
