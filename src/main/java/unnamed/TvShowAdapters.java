/*
 * Holds Room's three write adapters for the TvShow table; each pairs a statement with a bind that
 * fills its placeholders from one TvShowRoomModel. The insert and update adapters share the DAO.
 * Update reuses the insert adapter's bind for its first nine placeholders, so both must keep the
 * same column order. The summary, ratings and seasons fields are stored as JSON text through the
 * DAO's Gson instance. The delete adapter binds only the id.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.tvshow.persistence.TvShowRoomModel;

/** Inserts TvShow rows, skipping those whose ids are stored; summary, ratings and seasons as the DAO's Gson JSON. */
final class TvShowInsertAdapter extends EntityInsertionAdapter<TvShowRoomModel> {
    final TvShowDao dao;

    TvShowInsertAdapter(TvShowDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `TvShow` (`id`,`title`,`backdropUrl`,`summary`,`ratings`,`seasons`,`coverUrl`,`decorationUrl`,`mediaPath`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TvShowRoomModel entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        bindText(statement, 3, entity.getBackdropUrl());
        // These three columns are bound with bindString and no null check, unlike the URL columns;
        // Gson writes a null field as the text null.
        statement.bindString(4, dao.converters.gson.toJson(entity.getSummary()));
        statement.bindString(5, dao.converters.gson.toJson(entity.getRatings()));
        statement.bindString(6, dao.converters.gson.toJson(entity.getSeasons()));
        bindText(statement, 7, entity.getCoverUrl());
        bindText(statement, 8, entity.getDecorationUrl());
        bindText(statement, 9, entity.getMediaPath());
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindString(index, value);
    }
}

/** Updates stored TvShow rows in place, bound as the insert adapter binds them and the id once more. */
final class TvShowUpdateAdapter extends EntityDeletionOrUpdateAdapter<TvShowRoomModel> {
    final TvShowDao dao;

    TvShowUpdateAdapter(TvShowDao dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // The first nine placeholders set every column, id included, to the entity's values; the
        // tenth, in the WHERE clause, picks the row by the same id.
        return "UPDATE OR ABORT `TvShow` SET `id` = ?,`title` = ?,`backdropUrl` = ?,`summary` = ?,`ratings` = ?,`seasons` = ?,`coverUrl` = ?,`decorationUrl` = ?,`mediaPath` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TvShowRoomModel entity) {
        // The insert adapter's bind fills placeholders 1 to 9 in the order this SET clause lists
        // them, which is why the two column lists must stay aligned.
        dao.insertAdapter.bind(statement, entity);
        // Example: a show with id abc binds abc at 1 and again at 10, so the row keyed abc is
        // updated and keeps its id.
        statement.bindString(10, entity.getId());
    }
}

/** Deletes TvShow rows by id (TvShowDao builds it). */
final class TvShowDeleteAdapter extends EntityDeletionOrUpdateAdapter<TvShowRoomModel> {
    TvShowDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `TvShow` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TvShowRoomModel entity) {
        statement.bindString(1, entity.getId());
    }
}
