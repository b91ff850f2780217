/*
 * Room takes the SQL from createQuery and calls bind once per entity. bind reuses the DAO's
 * insertion adapter for the column values and then adds the key, which is why the DAO is kept in a
 * field.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.movie.persistence.MovieRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

/**
 * Updates a stored Movie row in place (MovieDaoImpl.replaceMovies); the columns are bound as the
 * insert adapter binds them, the row's id once more for the WHERE.
 */
public final class MovieUpdateAdapter extends EntityDeletionOrUpdateAdapter<MovieRoomModel> {
    public final MovieDaoImpl dao;

    public MovieUpdateAdapter(MovieDaoImpl dao, ContentDatabase_Impl contentDatabase) {
        super(contentDatabase);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Twenty-two SET placeholders come before the WHERE placeholder, so the id there is index
        // 23, and adding a column moves it. OR ABORT makes a constraint conflict end the statement
        // and undo its change.
        return "UPDATE OR ABORT `Movie` SET `id` = ?,`title` = ?,`year` = ?,`lengthInMinutes` = ?,`summary` = ?,`summaryShort` = ?,`backdropUrl` = ?,`urlId` = ?,`ageRating` = ?,`popularityScore` = ?,`cast` = ?,`directors` = ?,`genres` = ?,`imdbRating` = ?,`episode` = ?,`decorationUrl` = ?,`isPartOfASeries` = ?,`coverUrl` = ?,`mediaPath` = ?,`progressPercentage` = ?,`progressSeconds` = ?,`isRental` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MovieRoomModel entity) {
        // This relies on the insertion adapter binding the same 22 columns, in this SET order, at
        // indexes 1 to 22.
        dao.__insertionAdapterOfMovieRoomModel.bind(statement, entity);
        statement.bindString(23, entity.getId());
    }
}
