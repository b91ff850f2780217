/*
 * Turns each row of a paged Room query over the content tables into a ContentItemEntity. The
 * constructor hands the query, the database and the observed table names to Room's
 * LimitOffsetPagingSource, which calls convertRows with a cursor for each page. convertRows
 * resolves every column index by name once, then walks the rows. For each row it reads the id,
 * type and section id, then rebuilds up to four embedded models: TV show, movie, TV series with
 * its own nested program, and TV program. JSON and list columns are decoded through the shared
 * converters.
 */
package unnamed;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.paging.LimitOffsetPagingSource;

import dk.soltanex.content.paging.cache.ContentPagingDatabase_Impl;
import dk.torletro.content.models.movie.Movie;
import dk.torletro.content.models.movie.persistence.MovieRoomModel;
import dk.torletro.content.models.program.persistence.TvProgramRoomModel;
import dk.torletro.content.models.rating.Rating;
import dk.torletro.content.models.series.persistence.TvSeriesRoomModel;
import dk.torletro.content.models.tvshow.TvShow;
import dk.torletro.content.models.tvshow.persistence.TvShowRoomModel;
import dk.torletro.content.utils.OutputContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameter ties the pages this source produces to ContentItemEntity; paging, and
 * invalidation when the observed tables change, come from the Room superclass.
 */
public final class ContentPagingSource extends LimitOffsetPagingSource<ContentItemEntity> {

    /**
     * Shared converter holder; convertRows reads its jsonConverters and episodeConverter fields on
     * every row.
     */
    public final ContentConverters converters;

    /**
     * tables lists the table names whose changes invalidate this source; the query must select
     * every column name that convertRows looks up, or loading a page throws.
     */
    public ContentPagingSource(
            ContentConverters converters, QueryParams sourceQuery, ContentPagingDatabase_Impl db, String... tables) {
        // super must receive the query and table names first. The converters field is assigned
        // afterwards, and in this class it is read only inside convertRows, which runs when pages
        // load.
        super(sourceQuery, db, tables);
        this.converters = converters;
    }

    @Override
    public final ArrayList convertRows(Cursor cursorSource) {
        Cursor _cursor = cursorSource;
        // Indexes are looked up by exact column name once per page rather than once per row. Any
        // missing name makes getColumnIndexOrThrow throw IllegalArgumentException, so renaming a
        // column in the query without changing these strings makes every page fail.
        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        int _cursorIndexOfContentSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentSectionId");
        // Columns prefixed tvShow_ belong to the embedded TV show; the prefixes movie_, tvSeries_,
        // tvSeries_tvProgram_ and tvProgram_ below mark the other embedded models.
        int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_id");
        int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_title");
        int _cursorIndexOfTvShowBackdropUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_backdropUrl");
        int _cursorIndexOfTvShowSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_summary");
        int _cursorIndexOfTvShowRatings = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_ratings");
        int _cursorIndexOfTvShowSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_seasons");
        int _cursorIndexOfTvShowCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_coverUrl");
        int _cursorIndexOfTvShowDecorationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_decorationUrl");
        int _cursorIndexOfTvShowMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tvShow_mediaPath");
        // Movie columns: twenty-two in all, read in the same order as the arguments passed to
        // MovieRoomModel further down.
        int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
        int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
        int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
        int _cursorIndexOfMovieLengthInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_lengthInMinutes");
        int _cursorIndexOfMovieSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_summary");
        int _cursorIndexOfMovieSummaryShort = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_summaryShort");
        int _cursorIndexOfMovieBackdropUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_backdropUrl");
        int _cursorIndexOfMovieUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_urlId");
        int _cursorIndexOfMovieAgeRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_ageRating");
        int _cursorIndexOfMoviePopularityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_popularityScore");
        int _cursorIndexOfMovieCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
        int _cursorIndexOfMovieDirectors = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_directors");
        int _cursorIndexOfMovieGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
        int _cursorIndexOfMovieImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_imdbRating");
        int _cursorIndexOfMovieEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_episode");
        int _cursorIndexOfMovieDecorationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_decorationUrl");
        int _cursorIndexOfMovieIsPartOfASeries = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_isPartOfASeries");
        int _cursorIndexOfMovieCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_coverUrl");
        int _cursorIndexOfMovieMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_mediaPath");
        int _cursorIndexOfMovieProgressPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progressPercentage");
        int _cursorIndexOfMovieProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progressSeconds");
        int _cursorIndexOfMovieIsRental = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_isRental");
        // Series columns: ten tvSeries_ columns for the series itself, followed by sixteen
        // tvSeries_tvProgram_ columns for its nested program.
        int _cursorIndexOfTvSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_id");
        int _cursorIndexOfTvSeriesName = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_name");
        int _cursorIndexOfTvSeriesUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_urlId");
        int _cursorIndexOfTvSeriesEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_epgId");
        int _cursorIndexOfTvSeriesChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_channelId");
        int _cursorIndexOfTvSeriesChannelUrlId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_channelUrlId");
        int _cursorIndexOfTvSeriesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_count");
        int _cursorIndexOfTvSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_title");
        int _cursorIndexOfTvSeriesBackdropUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_backdropUrl");
        int _cursorIndexOfTvSeriesProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_programId");
        // The tvSeries_tvProgram_ columns hold the program nested inside a series and are separate
        // from the top-level tvProgram_ columns read further down.
        int _cursorIndexOfTvSeriesTvProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_id");
        int _cursorIndexOfTvSeriesTvProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_title");
        int _cursorIndexOfTvSeriesTvProgramBeginInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_beginInSeconds");
        int _cursorIndexOfTvSeriesTvProgramEndInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_endInSeconds");
        int _cursorIndexOfTvSeriesTvProgramActualBeginInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_actualBeginInSeconds");
        int _cursorIndexOfTvSeriesTvProgramSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_subtitle");
        int _cursorIndexOfTvSeriesTvProgramTotalInArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_totalInArchive");
        int _cursorIndexOfTvSeriesTvProgramCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_coverUrl");
        int _cursorIndexOfTvSeriesTvProgramMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_mediaPath");
        int _cursorIndexOfTvSeriesTvProgramSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_summary");
        int _cursorIndexOfTvSeriesTvProgramProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_progressSeconds");
        int _cursorIndexOfTvSeriesTvProgramProgressPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_progressPercentage");
        int _cursorIndexOfTvSeriesTvProgramCanStartOver = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_canStartOver");
        int _cursorIndexOfTvSeriesTvProgramChannelid = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_channelid");
        int _cursorIndexOfTvSeriesTvProgramChannelname = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_channelname");
        int _cursorIndexOfTvSeriesTvProgramChannellogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tvSeries_tvProgram_channellogoUrl");
        // Top-level program columns use the same sixteen field names as the nested program, only
        // with the plain tvProgram_ prefix.
        int _cursorIndexOfTvProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_id");
        int _cursorIndexOfTvProgramTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_title");
        int _cursorIndexOfTvProgramBeginInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_beginInSeconds");
        int _cursorIndexOfTvProgramEndInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_endInSeconds");
        int _cursorIndexOfTvProgramActualBeginInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_actualBeginInSeconds");
        int _cursorIndexOfTvProgramSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_subtitle");
        int _cursorIndexOfTvProgramTotalInArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_totalInArchive");
        int _cursorIndexOfTvProgramCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_coverUrl");
        int _cursorIndexOfTvProgramMediaPath = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_mediaPath");
        int _cursorIndexOfTvProgramSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_summary");
        int _cursorIndexOfTvProgramProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_progressSeconds");
        int _cursorIndexOfTvProgramProgressPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_progressPercentage");
        int _cursorIndexOfTvProgramCanStartOver = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_canStartOver");
        int _cursorIndexOfTvProgramChannelid = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_channelid");
        int _cursorIndexOfTvProgramChannelname = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_channelname");
        int _cursorIndexOfTvProgramChannellogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tvProgram_channellogoUrl");
        // The capacity is the cursor's total row count, which for a fresh cursor equals the number
        // of entities produced.
        ArrayList<ContentItemEntity> _result = new ArrayList<ContentItemEntity>(_cursor.getCount());
        // moveToNext starts from the cursor's current position; a cursor positioned before the
        // first row, as a fresh one is, yields every row in query order.
        while (_cursor.moveToNext()) {
            // The id is read as an int. The type text is mapped to OutputContentType by
            // ContentTypeConverter, which receives null when the type column is null.
            int _tmp = _cursor.getInt(_cursorIndexOfId);
            String _string = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            OutputContentType _tmp_2 = ContentTypeConverter.toOutputContentType(_string);
            // contentSectionId is kept as a nullable String, unlike the int id.
            String _string1 = _cursor.isNull(_cursorIndexOfContentSectionId) ? null : _cursor.getString(_cursorIndexOfContentSectionId);
            // Fetched on each row and used for the TV show summary, ratings and seasons; the movie
            // list columns use the static JsonConverters.stringToList instead.
            JsonConverters jsonConverters = this.converters.jsonConverters;

            // Each embedded model is null only when all of its columns are null.
            TvShowRoomModel tvShowRoomModel;
            // For example, a row whose only non-null tvShow_ column is tvShow_title still produces
            // a TvShowRoomModel, with every other field null or defaulted.
            if (_cursor.isNull(_cursorIndexOfTvShowId) && _cursor.isNull(_cursorIndexOfTvShowTitle)
                    && _cursor.isNull(_cursorIndexOfTvShowBackdropUrl) && _cursor.isNull(_cursorIndexOfTvShowSummary)
                    && _cursor.isNull(_cursorIndexOfTvShowRatings) && _cursor.isNull(_cursorIndexOfTvShowSeasons)
                    && _cursor.isNull(_cursorIndexOfTvShowCoverUrl) && _cursor.isNull(_cursorIndexOfTvShowDecorationUrl)
                    && _cursor.isNull(_cursorIndexOfTvShowMediaPath)) {
                tvShowRoomModel = null;
            } else {
                // Nullable text columns are checked with isNull first, so an absent value reaches
                // the model as null.
                String tvShowId = _cursor.isNull(_cursorIndexOfTvShowId) ? null : _cursor.getString(_cursorIndexOfTvShowId);
                String tvShowTitle = _cursor.isNull(_cursorIndexOfTvShowTitle) ? null : _cursor.getString(_cursorIndexOfTvShowTitle);
                String tvShowBackdropUrl = _cursor.isNull(_cursorIndexOfTvShowBackdropUrl) ? null : _cursor.getString(_cursorIndexOfTvShowBackdropUrl);
                String summaryString = _cursor.isNull(_cursorIndexOfTvShowSummary) ? null : _cursor.getString(_cursorIndexOfTvShowSummary);
                TvShow.Summary summary = null;
                // The summary is parsed from JSON with Gson. When the column is null, or the JSON
                // parses to null, an empty default Summary is used, so the model never receives a
                // null summary.
                if (summaryString != null) {
                    summary = jsonConverters.gson.fromJson(summaryString, TvShow.Summary.class);
                }
                if (summary == null) {
                    summary = new TvShow.Summary();
                }
                String ratingsString = _cursor.isNull(_cursorIndexOfTvShowRatings) ? null : _cursor.getString(_cursorIndexOfTvShowRatings);
                // Ratings are stored as a JSON array and parsed into a Rating array before the
                // result is handed to c.X; unlike the summary, no default is substituted.
                Object ratingsArray = jsonConverters.gson.fromJson(ratingsString, Rating[].class);
                List ratings = kotlin.collections.c.X((Object[]) ratingsArray);
                // Seasons follow the same path as ratings: JSON text, then a TvShow.Season array,
                // then c.X.
                String seasonsString = _cursor.isNull(_cursorIndexOfTvShowSeasons) ? null : _cursor.getString(_cursorIndexOfTvShowSeasons);
                Object seasonsArray = jsonConverters.gson.fromJson(seasonsString, TvShow.Season[].class);
                List seasons = kotlin.collections.c.X((Object[]) seasonsArray);
                String tvShowCoverUrl = _cursor.isNull(_cursorIndexOfTvShowCoverUrl) ? null : _cursor.getString(_cursorIndexOfTvShowCoverUrl);
                String tvShowDecorationUrl = _cursor.isNull(_cursorIndexOfTvShowDecorationUrl) ? null : _cursor.getString(_cursorIndexOfTvShowDecorationUrl);
                String tvShowMediaPath = _cursor.isNull(_cursorIndexOfTvShowMediaPath) ? null : _cursor.getString(_cursorIndexOfTvShowMediaPath);
                // The constructor arguments are positional, and several of them are Strings, so
                // swapping two same-typed values would still compile; the order must follow
                // TvShowRoomModel's parameter order.
                tvShowRoomModel = new TvShowRoomModel(tvShowId, tvShowTitle, tvShowBackdropUrl, summary, ratings, seasons,
                        tvShowCoverUrl, tvShowDecorationUrl, tvShowMediaPath);
            }

            MovieRoomModel movieRoomModel;
            // The movie model is built as soon as any one of the twenty-two movie_ columns is
            // non-null.
            if (_cursor.isNull(_cursorIndexOfMovieId) && _cursor.isNull(_cursorIndexOfMovieTitle)
                    && _cursor.isNull(_cursorIndexOfMovieYear) && _cursor.isNull(_cursorIndexOfMovieLengthInMinutes)
                    && _cursor.isNull(_cursorIndexOfMovieSummary) && _cursor.isNull(_cursorIndexOfMovieSummaryShort)
                    && _cursor.isNull(_cursorIndexOfMovieBackdropUrl) && _cursor.isNull(_cursorIndexOfMovieUrlId)
                    && _cursor.isNull(_cursorIndexOfMovieAgeRating) && _cursor.isNull(_cursorIndexOfMoviePopularityScore)
                    && _cursor.isNull(_cursorIndexOfMovieCast) && _cursor.isNull(_cursorIndexOfMovieDirectors)
                    && _cursor.isNull(_cursorIndexOfMovieGenres) && _cursor.isNull(_cursorIndexOfMovieImdbRating)
                    && _cursor.isNull(_cursorIndexOfMovieEpisode) && _cursor.isNull(_cursorIndexOfMovieDecorationUrl)
                    && _cursor.isNull(_cursorIndexOfMovieIsPartOfASeries) && _cursor.isNull(_cursorIndexOfMovieCoverUrl)
                    && _cursor.isNull(_cursorIndexOfMovieMediaPath) && _cursor.isNull(_cursorIndexOfMovieProgressPercentage)
                    && _cursor.isNull(_cursorIndexOfMovieProgressSeconds) && _cursor.isNull(_cursorIndexOfMovieIsRental)) {
                movieRoomModel = null;
            } else {
                String movieId = _cursor.isNull(_cursorIndexOfMovieId) ? null : _cursor.getString(_cursorIndexOfMovieId);
                String movieTitle = _cursor.isNull(_cursorIndexOfMovieTitle) ? null : _cursor.getString(_cursorIndexOfMovieTitle);
                // Nullable numeric columns are boxed to Integer or Double, so a missing year, age
                // rating, popularity score or progress value stays null instead of becoming 0.
                Integer movieYear = _cursor.isNull(_cursorIndexOfMovieYear) ? null : _cursor.getInt(_cursorIndexOfMovieYear);
                // The length in minutes is read as a primitive int with no null check before it.
                int movieLengthInMinutes = _cursor.getInt(_cursorIndexOfMovieLengthInMinutes);
                String movieSummary = _cursor.isNull(_cursorIndexOfMovieSummary) ? null : _cursor.getString(_cursorIndexOfMovieSummary);
                String movieSummaryShort = _cursor.isNull(_cursorIndexOfMovieSummaryShort) ? null : _cursor.getString(_cursorIndexOfMovieSummaryShort);
                String movieBackdropUrl = _cursor.isNull(_cursorIndexOfMovieBackdropUrl) ? null : _cursor.getString(_cursorIndexOfMovieBackdropUrl);
                String movieUrlId = _cursor.isNull(_cursorIndexOfMovieUrlId) ? null : _cursor.getString(_cursorIndexOfMovieUrlId);
                Integer movieAgeRating = _cursor.isNull(_cursorIndexOfMovieAgeRating) ? null : _cursor.getInt(_cursorIndexOfMovieAgeRating);
                Integer moviePopularityScore = _cursor.isNull(_cursorIndexOfMoviePopularityScore) ? null : _cursor.getInt(_cursorIndexOfMoviePopularityScore);
                String castString = _cursor.isNull(_cursorIndexOfMovieCast) ? null : _cursor.getString(_cursorIndexOfMovieCast);
                // Cast, directors and genres are each stored in a single string column and turned
                // into lists by JsonConverters.stringToList, which receives null when the column
                // is null.
                List movieCast = JsonConverters.stringToList(castString);
                String directorsString = _cursor.isNull(_cursorIndexOfMovieDirectors) ? null : _cursor.getString(_cursorIndexOfMovieDirectors);
                List movieDirectors = JsonConverters.stringToList(directorsString);
                String genresString = _cursor.isNull(_cursorIndexOfMovieGenres) ? null : _cursor.getString(_cursorIndexOfMovieGenres);
                List movieGenres = JsonConverters.stringToList(genresString);
                // The rating column is the only floating-point value here; it is read with
                // getDouble and boxed so that null survives.
                Double movieImdbRating = _cursor.isNull(_cursorIndexOfMovieImdbRating) ? null : _cursor.getDouble(_cursorIndexOfMovieImdbRating);
                String episodeString = _cursor.isNull(_cursorIndexOfMovieEpisode) ? null : _cursor.getString(_cursorIndexOfMovieEpisode);
                // The episode text goes through the episodeConverter instance from the converters
                // holder, and it is passed even when it is null.
                Movie.Episode movieEpisode = this.converters.episodeConverter.stringToEpisode(episodeString);
                String movieDecorationUrl = _cursor.isNull(_cursorIndexOfMovieDecorationUrl) ? null : _cursor.getString(_cursorIndexOfMovieDecorationUrl);
                // Flags are stored as integers and any non-zero value counts as true; for example,
                // 1 or -1 gives true and 0 gives false.
                boolean movieIsPartOfASeries = _cursor.getInt(_cursorIndexOfMovieIsPartOfASeries) != 0;
                String movieCoverUrl = _cursor.isNull(_cursorIndexOfMovieCoverUrl) ? null : _cursor.getString(_cursorIndexOfMovieCoverUrl);
                String movieMediaPath = _cursor.isNull(_cursorIndexOfMovieMediaPath) ? null : _cursor.getString(_cursorIndexOfMovieMediaPath);
                Integer movieProgressPercentage = _cursor.isNull(_cursorIndexOfMovieProgressPercentage) ? null : _cursor.getInt(_cursorIndexOfMovieProgressPercentage);
                Integer movieProgressSeconds = _cursor.isNull(_cursorIndexOfMovieProgressSeconds) ? null : _cursor.getInt(_cursorIndexOfMovieProgressSeconds);
                boolean movieIsRental = _cursor.getInt(_cursorIndexOfMovieIsRental) != 0;
                // Twenty-two positional arguments in the same order as the columns above; the
                // order must match MovieRoomModel's constructor.
                movieRoomModel = new MovieRoomModel(movieId, movieTitle, movieYear, movieLengthInMinutes, movieSummary,
                        movieSummaryShort, movieBackdropUrl, movieUrlId, movieAgeRating, moviePopularityScore, movieCast,
                        movieDirectors, movieGenres, movieImdbRating, movieEpisode, movieDecorationUrl,
                        movieIsPartOfASeries, movieCoverUrl, movieMediaPath, movieProgressPercentage,
                        movieProgressSeconds, movieIsRental);
            }

            TvSeriesRoomModel tvSeriesRoomModel;
            // The series model exists if any tvSeries_ or tvSeries_tvProgram_ column is non-null,
            // so a row with only nested program columns filled still builds a series.
            if (_cursor.isNull(_cursorIndexOfTvSeriesId) && _cursor.isNull(_cursorIndexOfTvSeriesName)
                    && _cursor.isNull(_cursorIndexOfTvSeriesUrlId) && _cursor.isNull(_cursorIndexOfTvSeriesEpgId)
                    && _cursor.isNull(_cursorIndexOfTvSeriesChannelId) && _cursor.isNull(_cursorIndexOfTvSeriesChannelUrlId)
                    && _cursor.isNull(_cursorIndexOfTvSeriesCount) && _cursor.isNull(_cursorIndexOfTvSeriesTitle)
                    && _cursor.isNull(_cursorIndexOfTvSeriesBackdropUrl) && _cursor.isNull(_cursorIndexOfTvSeriesProgramId)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramId) && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramTitle)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramBeginInSeconds)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramEndInSeconds)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramActualBeginInSeconds)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramSubtitle)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramTotalInArchive)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramCoverUrl)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramMediaPath)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramSummary)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramProgressSeconds)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramProgressPercentage)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramCanStartOver)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramChannelid)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramChannelname)
                    && _cursor.isNull(_cursorIndexOfTvSeriesTvProgramChannellogoUrl)) {
                tvSeriesRoomModel = null;
            } else {
                String seriesId = _cursor.isNull(_cursorIndexOfTvSeriesId) ? null : _cursor.getString(_cursorIndexOfTvSeriesId);
                String seriesName = _cursor.isNull(_cursorIndexOfTvSeriesName) ? null : _cursor.getString(_cursorIndexOfTvSeriesName);
                String seriesUrlId = _cursor.isNull(_cursorIndexOfTvSeriesUrlId) ? null : _cursor.getString(_cursorIndexOfTvSeriesUrlId);
                // The epg id and the count are read as primitive ints, while the channel id is
                // boxed so it can stay null.
                int seriesEpgId = _cursor.getInt(_cursorIndexOfTvSeriesEpgId);
                Integer seriesChannelId = _cursor.isNull(_cursorIndexOfTvSeriesChannelId) ? null : _cursor.getInt(_cursorIndexOfTvSeriesChannelId);
                String seriesChannelUrlId = _cursor.isNull(_cursorIndexOfTvSeriesChannelUrlId) ? null : _cursor.getString(_cursorIndexOfTvSeriesChannelUrlId);
                int seriesCount = _cursor.getInt(_cursorIndexOfTvSeriesCount);
                String seriesTitle = _cursor.isNull(_cursorIndexOfTvSeriesTitle) ? null : _cursor.getString(_cursorIndexOfTvSeriesTitle);
                String seriesBackdropUrl = _cursor.isNull(_cursorIndexOfTvSeriesBackdropUrl) ? null : _cursor.getString(_cursorIndexOfTvSeriesBackdropUrl);
                String seriesProgramId = _cursor.isNull(_cursorIndexOfTvSeriesProgramId) ? null : _cursor.getString(_cursorIndexOfTvSeriesProgramId);
                // The nested program and its channel info are always built whenever the series is,
                // even if every tvSeries_tvProgram_ column is null, so a series built here never
                // carries a null program.
                String programId = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramId) ? null : _cursor.getString(_cursorIndexOfTvSeriesTvProgramId);
                String programTitle = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramTitle) ? null : _cursor.getString(_cursorIndexOfTvSeriesTvProgramTitle);
                // Begin, end and actual begin times are read with getLong, so values beyond the
                // int range are kept.
                long programBeginInSeconds = _cursor.getLong(_cursorIndexOfTvSeriesTvProgramBeginInSeconds);
                long programEndInSeconds = _cursor.getLong(_cursorIndexOfTvSeriesTvProgramEndInSeconds);
                long programActualBeginInSeconds = _cursor.getLong(_cursorIndexOfTvSeriesTvProgramActualBeginInSeconds);
                String programSubtitle = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramSubtitle) ? null : _cursor.getString(_cursorIndexOfTvSeriesTvProgramSubtitle);
                // The archive total is a primitive int, while both progress values stay boxed
                // Integers and may be null.
                int programTotalInArchive = _cursor.getInt(_cursorIndexOfTvSeriesTvProgramTotalInArchive);
                String programCoverUrl = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramCoverUrl) ? null : _cursor.getString(_cursorIndexOfTvSeriesTvProgramCoverUrl);
                String programMediaPath = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramMediaPath) ? null : _cursor.getString(_cursorIndexOfTvSeriesTvProgramMediaPath);
                String programSummary = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramSummary) ? null : _cursor.getString(_cursorIndexOfTvSeriesTvProgramSummary);
                Integer programProgressSeconds = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramProgressSeconds) ? null : _cursor.getInt(_cursorIndexOfTvSeriesTvProgramProgressSeconds);
                Integer programProgressPercentage = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramProgressPercentage) ? null : _cursor.getInt(_cursorIndexOfTvSeriesTvProgramProgressPercentage);
                // The same non-zero-is-true rule applies here: a stored 1 gives canStartOver true
                // and 0 gives false.
                boolean programCanStartOver = _cursor.getInt(_cursorIndexOfTvSeriesTvProgramCanStartOver) != 0;
                long channelId = _cursor.getLong(_cursorIndexOfTvSeriesTvProgramChannelid);
                String channelName = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramChannelname) ? null : _cursor.getString(_cursorIndexOfTvSeriesTvProgramChannelname);
                String channelLogoUrl = _cursor.isNull(_cursorIndexOfTvSeriesTvProgramChannellogoUrl) ? null : _cursor.getString(_cursorIndexOfTvSeriesTvProgramChannellogoUrl);
                // The three channel columns are grouped into a ChannelInfoRoomModel before the
                // program is built.
                TvProgramRoomModel.ChannelInfoRoomModel channelInfo = new TvProgramRoomModel.ChannelInfoRoomModel(channelId,
                        channelName, channelLogoUrl);
                // Fourteen positional arguments, with the channel info placed between the summary
                // and the progress values; the top-level program below uses the same order.
                TvProgramRoomModel seriesProgram = new TvProgramRoomModel(programId, programTitle, programBeginInSeconds,
                        programEndInSeconds, programActualBeginInSeconds, programSubtitle, programTotalInArchive,
                        programCoverUrl, programMediaPath, programSummary, channelInfo, programProgressSeconds,
                        programProgressPercentage, programCanStartOver);
                // seriesProgramId comes from tvSeries_programId and the nested program's id comes
                // from tvSeries_tvProgram_id; they are read from separate columns and passed
                // separately.
                tvSeriesRoomModel = new TvSeriesRoomModel(seriesId, seriesName, seriesUrlId, seriesEpgId, seriesChannelId,
                        seriesChannelUrlId, seriesCount, seriesTitle, seriesBackdropUrl, seriesProgramId, seriesProgram);
            }

            TvProgramRoomModel tvProgramRoomModel;
            // Top-level program block: it has the same fields as the nested series program but
            // reads the tvProgram_ indexes, and it is built if any of them is non-null.
            if (_cursor.isNull(_cursorIndexOfTvProgramId) && _cursor.isNull(_cursorIndexOfTvProgramTitle)
                    && _cursor.isNull(_cursorIndexOfTvProgramBeginInSeconds) && _cursor.isNull(_cursorIndexOfTvProgramEndInSeconds)
                    && _cursor.isNull(_cursorIndexOfTvProgramActualBeginInSeconds) && _cursor.isNull(_cursorIndexOfTvProgramSubtitle)
                    && _cursor.isNull(_cursorIndexOfTvProgramTotalInArchive) && _cursor.isNull(_cursorIndexOfTvProgramCoverUrl)
                    && _cursor.isNull(_cursorIndexOfTvProgramMediaPath) && _cursor.isNull(_cursorIndexOfTvProgramSummary)
                    && _cursor.isNull(_cursorIndexOfTvProgramProgressSeconds) && _cursor.isNull(_cursorIndexOfTvProgramProgressPercentage)
                    && _cursor.isNull(_cursorIndexOfTvProgramCanStartOver) && _cursor.isNull(_cursorIndexOfTvProgramChannelid)
                    && _cursor.isNull(_cursorIndexOfTvProgramChannelname) && _cursor.isNull(_cursorIndexOfTvProgramChannellogoUrl)) {
                tvProgramRoomModel = null;
            } else {
                // These locals reuse the names from the series block; they live in a separate else
                // scope and read the unprefixed tvProgram_ indexes.
                String programId = _cursor.isNull(_cursorIndexOfTvProgramId) ? null : _cursor.getString(_cursorIndexOfTvProgramId);
                String programTitle = _cursor.isNull(_cursorIndexOfTvProgramTitle) ? null : _cursor.getString(_cursorIndexOfTvProgramTitle);
                // Times use getLong here as in the nested program, so both forms of the program
                // keep the same range.
                long programBeginInSeconds = _cursor.getLong(_cursorIndexOfTvProgramBeginInSeconds);
                long programEndInSeconds = _cursor.getLong(_cursorIndexOfTvProgramEndInSeconds);
                long programActualBeginInSeconds = _cursor.getLong(_cursorIndexOfTvProgramActualBeginInSeconds);
                String programSubtitle = _cursor.isNull(_cursorIndexOfTvProgramSubtitle) ? null : _cursor.getString(_cursorIndexOfTvProgramSubtitle);
                int programTotalInArchive = _cursor.getInt(_cursorIndexOfTvProgramTotalInArchive);
                String programCoverUrl = _cursor.isNull(_cursorIndexOfTvProgramCoverUrl) ? null : _cursor.getString(_cursorIndexOfTvProgramCoverUrl);
                String programMediaPath = _cursor.isNull(_cursorIndexOfTvProgramMediaPath) ? null : _cursor.getString(_cursorIndexOfTvProgramMediaPath);
                String programSummary = _cursor.isNull(_cursorIndexOfTvProgramSummary) ? null : _cursor.getString(_cursorIndexOfTvProgramSummary);
                Integer programProgressSeconds = _cursor.isNull(_cursorIndexOfTvProgramProgressSeconds) ? null : _cursor.getInt(_cursorIndexOfTvProgramProgressSeconds);
                Integer programProgressPercentage = _cursor.isNull(_cursorIndexOfTvProgramProgressPercentage) ? null : _cursor.getInt(_cursorIndexOfTvProgramProgressPercentage);
                // canStartOver uses the same non-zero-is-true rule as the movie flags.
                boolean programCanStartOver = _cursor.getInt(_cursorIndexOfTvProgramCanStartOver) != 0;
                long channelId = _cursor.getLong(_cursorIndexOfTvProgramChannelid);
                String channelName = _cursor.isNull(_cursorIndexOfTvProgramChannelname) ? null : _cursor.getString(_cursorIndexOfTvProgramChannelname);
                String channelLogoUrl = _cursor.isNull(_cursorIndexOfTvProgramChannellogoUrl) ? null : _cursor.getString(_cursorIndexOfTvProgramChannellogoUrl);
                // Inside this branch the channel info is again created without any condition.
                TvProgramRoomModel.ChannelInfoRoomModel channelInfo = new TvProgramRoomModel.ChannelInfoRoomModel(channelId,
                        channelName, channelLogoUrl);
                // Built with the same argument order as the nested series program, so both forms
                // of TvProgramRoomModel line up field for field.
                tvProgramRoomModel = new TvProgramRoomModel(programId, programTitle, programBeginInSeconds,
                        programEndInSeconds, programActualBeginInSeconds, programSubtitle, programTotalInArchive,
                        programCoverUrl, programMediaPath, programSummary, channelInfo, programProgressSeconds,
                        programProgressPercentage, programCanStartOver);
            }
            // Each entity holds the row id, the converted type, the section id and four embedded
            // models, any of which may be null. For example, a row with only movie_ columns filled
            // gives a movie model and three nulls.
            _result.add(new ContentItemEntity(_tmp, _tmp_2, _string1, tvShowRoomModel, movieRoomModel,
                    tvSeriesRoomModel, tvProgramRoomModel));
        }
        // An empty cursor yields an empty list, not null.
        return _result;
    }
}
