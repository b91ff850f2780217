/*
 * Binds a MovieRoomModel into a 23-parameter UPDATE of the Movie table that rewrites every column
 * of the row whose id matches. Nullable fields become SQL NULL, booleans become 1 or 0, string
 * lists are joined by JsonConverters, and the episode is turned into text by the DAO's
 * MovieConverters. The statement uses SQLite's OR ABORT conflict clause, so a constraint failure
 * stops the statement with an error.
 */
package unnamed;

import dk.torletro.content.models.movie.Movie;
import dk.torletro.content.models.movie.persistence.MovieRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

import java.util.List;

public final class MovieUpdateStatement extends BatchInsertStatement {

    public final MovieDaoImpl movieDao;

    public MovieUpdateStatement(MovieDaoImpl movieDao, ContentDatabase_Impl database) {
        super(database);
        this.movieDao = movieDao;
    }

    @Override
    public final String createQuery() {
        // Placeholder order must match the bind indexes below: 1 to 22 follow the SET list and 23
        // is the WHERE id.
        return "UPDATE OR ABORT `Movie` SET `id` = ?,`title` = ?,`year` = ?,`lengthInMinutes` = ?,`summary` = ?,`summaryShort` = ?,`backdropUrl` = ?,`urlId` = ?,`ageRating` = ?,`popularityScore` = ?,`cast` = ?,`directors` = ?,`genres` = ?,`imdbRating` = ?,`episode` = ?,`decorationUrl` = ?,`isPartOfASeries` = ?,`coverUrl` = ?,`mediaPath` = ?,`progressPercentage` = ?,`progressSeconds` = ?,`isRental` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SqlStatementBinder statement, Object object) {
        MovieRoomModel value = (MovieRoomModel) object;
        // Each nullable getter is checked and bound as NULL when absent; the same pattern repeats
        // for every optional column.
        if (value.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getTitle());
        }
        if (value.getYear() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, value.getYear().intValue());
        }
        // Length is bound directly with no null check, so this column is never NULL.
        statement.bindLong(4, (long) value.getLengthInMinutes());
        if (value.getSummary() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getSummary());
        }
        if (value.getSummaryShort() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getSummaryShort());
        }
        if (value.getBackdropUrl() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getBackdropUrl());
        }
        if (value.getUrlId() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getUrlId());
        }
        if (value.getAgeRating() == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, (long) value.getAgeRating().intValue());
        }
        if (value.getPopularityScore() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, (long) value.getPopularityScore().intValue());
        }
        // List columns go through the static joinTemplates and skip the null check used for scalar
        // columns.
        JsonConverters jsonConverters = movieDao.converters;
        List<String> cast = value.getCast();
        jsonConverters.getClass();
        statement.bindString(11, JsonConverters.joinTemplates(cast));
        JsonConverters jsonConverters2 = movieDao.converters;
        List<String> directors = value.getDirectors();
        jsonConverters2.getClass();
        statement.bindString(12, JsonConverters.joinTemplates(directors));
        List<String> genres = value.getGenres();
        statement.bindString(13, JsonConverters.joinTemplates(genres));
        if (value.getImdbRating() == null) {
            statement.bindNull(14);
        } else {
            statement.bindDouble(14, value.getImdbRating());
        }
        MovieConverters movieConverters = movieDao.movieConverters;
        Movie.Episode episode = value.getEpisode();
        // The episode text may be null, in which case column 15 is bound as NULL.
        String string = movieConverters.episodeToString(episode);
        if (string == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, string);
        }
        if (value.getDecorationUrl() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, value.getDecorationUrl());
        }
        // isPartOfASeries here and isRental below are stored as 1 for true and 0 for false.
        statement.bindLong(17, value.isPartOfASeries() ? 1 : 0);
        if (value.getCoverUrl() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, value.getCoverUrl());
        }
        if (value.getMediaPath() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, value.getMediaPath());
        }
        if (value.getProgressPercentage() == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, (long) value.getProgressPercentage().intValue());
        }
        if (value.getProgressSeconds() == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, (long) value.getProgressSeconds().intValue());
        }
        statement.bindLong(22, value.isRental() ? 1 : 0);
        // The id is bound a second time for the WHERE clause; with a null id the row matches
        // nothing, since comparing with NULL is never true in SQL, and with an id set the SET
        // writes the same id back.
        if (value.getId() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, value.getId());
        }
    }
}
