/*
 * A Room insertion adapter for the Movie table. createQuery gives an INSERT OR IGNORE with 22
 * placeholders, and bind fills them from one MovieRoomModel in column order. Nullable fields bind
 * SQL NULL, list and episode fields become strings through the DAO's converters, and booleans are
 * stored as 1 or 0. Because of OR IGNORE, a row that breaks a uniqueness constraint is skipped and
 * the stored row stays as it was.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.movie.Movie;
import dk.torletro.content.models.movie.persistence.MovieRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

public final class MovieInsertAdapter extends EntityInsertionAdapter {
    public final MovieDaoImpl converter;
    public MovieInsertAdapter(MovieDaoImpl dao, ContentDatabase_Impl contentDatabase) {
        super(contentDatabase);
        this.converter = dao;
    }

    @Override
    public final String createQuery() {
        // The column order here must match the bind indices 1 to 22 in bind; adding a column needs
        // a new placeholder and a matching index there.
        return "INSERT OR IGNORE INTO `Movie` (`id`,`title`,`year`,`lengthInMinutes`,`summary`,`summaryShort`,`backdropUrl`,`urlId`,`ageRating`,`popularityScore`,`cast`,`directors`,`genres`,`imdbRating`,`episode`,`decorationUrl`,`isPartOfASeries`,`coverUrl`,`mediaPath`,`progressPercentage`,`progressSeconds`,`isRental`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity must be a MovieRoomModel; any other type throws ClassCastException before
        // anything is bound.
        MovieRoomModel movieRoomModel = (MovieRoomModel) entity;
        if (movieRoomModel.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, movieRoomModel.getId());
        }
        if (movieRoomModel.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, movieRoomModel.getTitle());
        }
        if (movieRoomModel.getYear() == null) {
            statement.bindNull(3);
        } else {
            // Integer fields are widened to long for bindLong; for example, year 1999 binds as
            // 1999L, and a null year binds NULL.
            statement.bindLong(3, movieRoomModel.getYear().intValue());
        }
        // lengthInMinutes has no null branch, so it is always bound as a number.
        statement.bindLong(4, movieRoomModel.getLengthInMinutes());
        if (movieRoomModel.getSummary() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, movieRoomModel.getSummary());
        }
        if (movieRoomModel.getSummaryShort() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, movieRoomModel.getSummaryShort());
        }
        if (movieRoomModel.getBackdropUrl() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, movieRoomModel.getBackdropUrl());
        }
        if (movieRoomModel.getUrlId() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, movieRoomModel.getUrlId());
        }
        if (movieRoomModel.getAgeRating() == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, movieRoomModel.getAgeRating().intValue());
        }
        if (movieRoomModel.getPopularityScore() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, movieRoomModel.getPopularityScore().intValue());
        }
        MovieDaoImpl converter = this.converter;
        converter.jsonConverters.getClass();
        // Cast, directors and genres are always bound as strings from JsonConverters.join, never
        // as NULL; the getClass calls only dereference jsonConverters, so a null converter fails
        // here.
        statement.bindString(11, JsonConverters.join(movieRoomModel.getCast()));
        converter.jsonConverters.getClass();
        statement.bindString(12, JsonConverters.join(movieRoomModel.getDirectors()));
        statement.bindString(13, JsonConverters.join(movieRoomModel.getGenres()));
        if (movieRoomModel.getImdbRating() == null) {
            statement.bindNull(14);
        } else {
            // imdbRating is bound with bindDouble, so it keeps its fraction.
            statement.bindDouble(14, movieRoomModel.getImdbRating());
        }
        Movie.Episode episode = movieRoomModel.getEpisode();
        // The episode goes through movieConverters, and a null result from that converter becomes
        // SQL NULL.
        String str = converter.movieConverters.episodeToString(episode);
        if (str == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, str);
        }
        if (movieRoomModel.getDecorationUrl() == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, movieRoomModel.getDecorationUrl());
        }
        // isPartOfASeries and isRental are stored as 1L for true and 0L for false.
        statement.bindLong(17, movieRoomModel.isPartOfASeries() ? 1L : 0L);
        if (movieRoomModel.getCoverUrl() == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, movieRoomModel.getCoverUrl());
        }
        if (movieRoomModel.getMediaPath() == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, movieRoomModel.getMediaPath());
        }
        if (movieRoomModel.getProgressPercentage() == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, movieRoomModel.getProgressPercentage().intValue());
        }
        if (movieRoomModel.getProgressSeconds() == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, movieRoomModel.getProgressSeconds().intValue());
        }
        statement.bindLong(22, movieRoomModel.isRental() ? 1L : 0L);
    }
}
