/*
 * Writes one paged content row into PagedContentRowRoomModel, flattening its optional embedded
 * models into 76 positional parameters. createQuery supplies an INSERT OR REPLACE over the full
 * column list, and bind must fill every placeholder at the index of its column. Indices 1 to 3
 * hold id, type and section id, 4 to 12 the tv show, 13 to 34 the movie, 35 to 60 the tv series
 * with its program and channel, and 61 to 76 the standalone tv program with its channel. A missing
 * embedded model binds NULL to its whole range. Lists, the show summary and the episode become
 * text through the converters.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.content.paging.cache.ContentPagingDatabase_Impl;
import dk.torletro.content.models.movie.Movie;
import dk.torletro.content.models.movie.persistence.MovieRoomModel;
import dk.torletro.content.models.program.persistence.TvProgramRoomModel;
import dk.torletro.content.models.rating.Rating;
import dk.torletro.content.models.series.persistence.TvSeriesRoomModel;
import dk.torletro.content.models.tvshow.TvShow;
import dk.torletro.content.models.tvshow.persistence.TvShowRoomModel;
import dk.torletro.content.utils.OutputContentType;

import java.util.List;

public final class PagedContentRowInsertionAdapter extends BaseInsertionAdapter {
    /**
     * Source of the JSON converters and the episode converter that turn nested values into text
     * columns.
     */
    public final ContentConverters converters;

    public PagedContentRowInsertionAdapter(ContentConverters converters, ContentPagingDatabase_Impl database) {
        super(database, 0);
        this.converters = converters;
    }

    @Override
    public final String createQuery() {
        // The id placeholder is wrapped in nullif(?, 0), so an entity with id 0 stores NULL in id
        // rather than 0. Adding a column means adding it here and binding it at the same position
        // in bind, which shifts every later index by one.
        return "INSERT OR REPLACE INTO `PagedContentRowRoomModel` (`id`,`type`,`contentSectionId`,`tvShow_id`,`tvShow_title`,`tvShow_backdropUrl`,`tvShow_summary`,`tvShow_ratings`,`tvShow_seasons`,`tvShow_coverUrl`,`tvShow_decorationUrl`,`tvShow_mediaPath`,`movie_id`,`movie_title`,`movie_year`,`movie_lengthInMinutes`,`movie_summary`,`movie_summaryShort`,`movie_backdropUrl`,`movie_urlId`,`movie_ageRating`,`movie_popularityScore`,`movie_cast`,`movie_directors`,`movie_genres`,`movie_imdbRating`,`movie_episode`,`movie_decorationUrl`,`movie_isPartOfASeries`,`movie_coverUrl`,`movie_mediaPath`,`movie_progressPercentage`,`movie_progressSeconds`,`movie_isRental`,`tvSeries_id`,`tvSeries_name`,`tvSeries_urlId`,`tvSeries_epgId`,`tvSeries_channelId`,`tvSeries_channelUrlId`,`tvSeries_count`,`tvSeries_title`,`tvSeries_backdropUrl`,`tvSeries_programId`,`tvSeries_tvProgram_id`,`tvSeries_tvProgram_title`,`tvSeries_tvProgram_beginInSeconds`,`tvSeries_tvProgram_endInSeconds`,`tvSeries_tvProgram_actualBeginInSeconds`,`tvSeries_tvProgram_subtitle`,`tvSeries_tvProgram_totalInArchive`,`tvSeries_tvProgram_coverUrl`,`tvSeries_tvProgram_mediaPath`,`tvSeries_tvProgram_summary`,`tvSeries_tvProgram_progressSeconds`,`tvSeries_tvProgram_progressPercentage`,`tvSeries_tvProgram_canStartOver`,`tvSeries_tvProgram_channelid`,`tvSeries_tvProgram_channelname`,`tvSeries_tvProgram_channellogoUrl`,`tvProgram_id`,`tvProgram_title`,`tvProgram_beginInSeconds`,`tvProgram_endInSeconds`,`tvProgram_actualBeginInSeconds`,`tvProgram_subtitle`,`tvProgram_totalInArchive`,`tvProgram_coverUrl`,`tvProgram_mediaPath`,`tvProgram_summary`,`tvProgram_progressSeconds`,`tvProgram_progressPercentage`,`tvProgram_canStartOver`,`tvProgram_channelid`,`tvProgram_channelname`,`tvProgram_channellogoUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SQLiteStatement statement, Object o) {
        // The argument must be a ContentItemEntity; anything else fails the cast before any
        // parameter is bound.
        ContentItemEntity contentItemEntity = (ContentItemEntity) o;
        // Index 1 always gets the raw id; the nullif in the query does the mapping from 0 to NULL.
        statement.bindLong(1, contentItemEntity.id);
        // Kept for the episode converter used at index 27 and to reach jsonConverters.
        ContentConverters contentConverters = this.converters;
        OutputContentType outputContentType = contentItemEntity.type;
        // type must not be null, or the Intrinsics check throws before the rest is bound. Its
        // getValue result may still be null, which stores NULL at index 2.
        Intrinsics.checkNotNullParameter(outputContentType, "constant");
        String value = outputContentType.getValue();
        if (value == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value);
        }
        // Index 3 takes the section id, or NULL when absent.
        String str2 = contentItemEntity.contentSectionId;
        if (str2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str2);
        }
        // Fetched once up front and shared by the tv show and movie blocks.
        JsonConverters jsonConverters = contentConverters.jsonConverters;
        TvShowRoomModel tvShowRoomModel = contentItemEntity.tvShow;
        // The tv show block covers indices 4 to 12 in this order: id, title, backdrop, summary,
        // ratings, seasons, cover, decoration, media path.
        if (tvShowRoomModel != null) {
            // Nullable strings throughout bind follow one pattern: bindNull when null, bindString
            // otherwise.
            if (tvShowRoomModel.getId() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, tvShowRoomModel.getId());
            }
            if (tvShowRoomModel.getTitle() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, tvShowRoomModel.getTitle());
            }
            if (tvShowRoomModel.getBackdropUrl() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, tvShowRoomModel.getBackdropUrl());
            }
            TvShow.Summary summary = tvShowRoomModel.getSummary();
            // getClass here only dereferences jsonConverters, so a null converter throws a
            // NullPointerException before anything is serialised.
            jsonConverters.getClass();
            // Summary, ratings and seasons have no null branch, so each must be present. Each is
            // serialised with Gson and bound as text at 7, 8 and 9; an empty ratings list, for
            // example, is stored as the string [].
            Intrinsics.checkNotNullParameter(summary, "summary");
            String json = jsonConverters.gson.toJson(summary);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            statement.bindString(7, json);
            List<Rating> ratings = tvShowRoomModel.getRatings();
            Intrinsics.checkNotNullParameter(ratings, "ratings");
            String json2 = jsonConverters.gson.toJson(ratings);
            Intrinsics.checkNotNullExpressionValue(json2, "toJson(...)");
            statement.bindString(8, json2);
            List<TvShow.Season> seasons = tvShowRoomModel.getSeasons();
            Intrinsics.checkNotNullParameter(seasons, "seasons");
            String json3 = jsonConverters.gson.toJson(seasons);
            Intrinsics.checkNotNullExpressionValue(json3, "toJson(...)");
            statement.bindString(9, json3);
            if (tvShowRoomModel.getCoverUrl() == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, tvShowRoomModel.getCoverUrl());
            }
            if (tvShowRoomModel.getDecorationUrl() == null) {
                statement.bindNull(11);
            } else {
                statement.bindString(11, tvShowRoomModel.getDecorationUrl());
            }
            if (tvShowRoomModel.getMediaPath() == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, tvShowRoomModel.getMediaPath());
            }
        } else {
            // With no tv show, all nine indices 4 to 12 are NULL, the three JSON columns included.
            statement.bindNull(4);
            statement.bindNull(5);
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
            statement.bindNull(12);
        }
        MovieRoomModel movieRoomModel = contentItemEntity.movie;
        // The movie block covers indices 13 to 34. Boxed numbers such as year, age rating and
        // popularity score are unboxed with intValue and bound as long, with NULL when absent.
        if (movieRoomModel != null) {
            if (movieRoomModel.getId() == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, movieRoomModel.getId());
            }
            if (movieRoomModel.getTitle() == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, movieRoomModel.getTitle());
            }
            // The null check comes before unboxing, so an absent year never reaches intValue.
            if (movieRoomModel.getYear() == null) {
                statement.bindNull(15);
            } else {
                statement.bindLong(15, movieRoomModel.getYear().intValue());
            }
            // lengthInMinutes has no null branch and is always bound as a number when a movie is
            // present.
            statement.bindLong(16, movieRoomModel.getLengthInMinutes());
            if (movieRoomModel.getSummary() == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, movieRoomModel.getSummary());
            }
            if (movieRoomModel.getSummaryShort() == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, movieRoomModel.getSummaryShort());
            }
            if (movieRoomModel.getBackdropUrl() == null) {
                statement.bindNull(19);
            } else {
                statement.bindString(19, movieRoomModel.getBackdropUrl());
            }
            if (movieRoomModel.getUrlId() == null) {
                statement.bindNull(20);
            } else {
                statement.bindString(20, movieRoomModel.getUrlId());
            }
            if (movieRoomModel.getAgeRating() == null) {
                statement.bindNull(21);
            } else {
                statement.bindLong(21, movieRoomModel.getAgeRating().intValue());
            }
            if (movieRoomModel.getPopularityScore() == null) {
                statement.bindNull(22);
            } else {
                statement.bindLong(22, movieRoomModel.getPopularityScore().intValue());
            }
            // This is again a bare dereference of jsonConverters. Cast, directors and genres then
            // go through the static toJsonString and are bound as text.
            jsonConverters.getClass();
            statement.bindString(23, JsonConverters.toJsonString(movieRoomModel.getCast()));
            statement.bindString(24, JsonConverters.toJsonString(movieRoomModel.getDirectors()));
            statement.bindString(25, JsonConverters.toJsonString(movieRoomModel.getGenres()));
            if (movieRoomModel.getImdbRating() == null) {
                statement.bindNull(26);
            } else {
                // imdbRating is the only movie field stored as a double.
                statement.bindDouble(26, movieRoomModel.getImdbRating().doubleValue());
            }
            Movie.Episode episode = movieRoomModel.getEpisode();
            // The episode goes through the episode converter, and a null result is stored as NULL
            // at index 27.
            String str = contentConverters.episodeConverter.episodeToString(episode);
            if (str == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, str);
            }
            if (movieRoomModel.getDecorationUrl() == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, movieRoomModel.getDecorationUrl());
            }
            // Booleans are stored as 1 or 0, here and for isRental and both canStartOver columns.
            statement.bindLong(29, movieRoomModel.isPartOfASeries() ? 1L : 0L);
            if (movieRoomModel.getCoverUrl() == null) {
                statement.bindNull(30);
            } else {
                statement.bindString(30, movieRoomModel.getCoverUrl());
            }
            if (movieRoomModel.getMediaPath() == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, movieRoomModel.getMediaPath());
            }
            // The movie columns put progress percentage (32) before progress seconds (33),
            // matching the column list. Both program blocks use the reverse order.
            if (movieRoomModel.getProgressPercentage() == null) {
                statement.bindNull(32);
            } else {
                statement.bindLong(32, movieRoomModel.getProgressPercentage().intValue());
            }
            if (movieRoomModel.getProgressSeconds() == null) {
                statement.bindNull(33);
            } else {
                statement.bindLong(33, movieRoomModel.getProgressSeconds().intValue());
            }
            // isRental at 34 is the last movie index.
            statement.bindLong(34, movieRoomModel.isRental() ? 1L : 0L);
        } else {
            // With no movie, all 22 indices 13 to 34 are NULL.
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
            statement.bindNull(20);
            statement.bindNull(21);
            statement.bindNull(22);
            statement.bindNull(23);
            statement.bindNull(24);
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
        }
        TvSeriesRoomModel tvSeriesRoomModel = contentItemEntity.tvSeries;
        // The tv series block covers indices 35 to 60: series fields at 35 to 44, its program at
        // 45 to 57, and the program's channel at 58 to 60.
        if (tvSeriesRoomModel != null) {
            if (tvSeriesRoomModel.getId() == null) {
                statement.bindNull(35);
            } else {
                statement.bindString(35, tvSeriesRoomModel.getId());
            }
            if (tvSeriesRoomModel.getName() == null) {
                statement.bindNull(36);
            } else {
                statement.bindString(36, tvSeriesRoomModel.getName());
            }
            if (tvSeriesRoomModel.getUrlId() == null) {
                statement.bindNull(37);
            } else {
                statement.bindString(37, tvSeriesRoomModel.getUrlId());
            }
            // epgId at 38 is bound directly as a long, with no null branch.
            statement.bindLong(38, tvSeriesRoomModel.getEpgId());
            if (tvSeriesRoomModel.getChannelId() == null) {
                statement.bindNull(39);
            } else {
                // channelId is a boxed number unboxed with intValue; when absent, index 39 is
                // NULL.
                statement.bindLong(39, tvSeriesRoomModel.getChannelId().intValue());
            }
            if (tvSeriesRoomModel.getChannelUrlId() == null) {
                statement.bindNull(40);
            } else {
                statement.bindString(40, tvSeriesRoomModel.getChannelUrlId());
            }
            // count at 41 is likewise bound with no null check.
            statement.bindLong(41, tvSeriesRoomModel.getCount());
            if (tvSeriesRoomModel.getTitle() == null) {
                statement.bindNull(42);
            } else {
                statement.bindString(42, tvSeriesRoomModel.getTitle());
            }
            if (tvSeriesRoomModel.getBackdropUrl() == null) {
                statement.bindNull(43);
            } else {
                statement.bindString(43, tvSeriesRoomModel.getBackdropUrl());
            }
            // programId at 44 is the series' own text field, separate from the nested program's id
            // at 45.
            if (tvSeriesRoomModel.getProgramId() == null) {
                statement.bindNull(44);
            } else {
                statement.bindString(44, tvSeriesRoomModel.getProgramId());
            }
            // The program is used without a null check, so a stored series must carry a program,
            // and that program must carry a channel info.
            TvProgramRoomModel program = tvSeriesRoomModel.getProgram();
            if (program.getId() == null) {
                statement.bindNull(45);
            } else {
                statement.bindString(45, program.getId());
            }
            if (program.getTitle() == null) {
                statement.bindNull(46);
            } else {
                statement.bindString(46, program.getTitle());
            }
            // Begin, end and actual begin seconds and totalInArchive have no null branches.
            statement.bindLong(47, program.getBeginInSeconds());
            statement.bindLong(48, program.getEndInSeconds());
            statement.bindLong(49, program.getActualBeginInSeconds());
            if (program.getSubtitle() == null) {
                statement.bindNull(50);
            } else {
                statement.bindString(50, program.getSubtitle());
            }
            statement.bindLong(51, program.getTotalInArchive());
            if (program.getCoverUrl() == null) {
                statement.bindNull(52);
            } else {
                statement.bindString(52, program.getCoverUrl());
            }
            if (program.getMediaPath() == null) {
                statement.bindNull(53);
            } else {
                statement.bindString(53, program.getMediaPath());
            }
            if (program.getSummary() == null) {
                statement.bindNull(54);
            } else {
                statement.bindString(54, program.getSummary());
            }
            if (program.getProgressSeconds() == null) {
                statement.bindNull(55);
            } else {
                statement.bindLong(55, program.getProgressSeconds().intValue());
            }
            if (program.getProgressPercentage() == null) {
                statement.bindNull(56);
            } else {
                statement.bindLong(56, program.getProgressPercentage().intValue());
            }
            statement.bindLong(57, program.getCanStartOver() ? 1L : 0L);
            TvProgramRoomModel.ChannelInfoRoomModel channelInfo = program.getChannelInfo();
            // The channel id is always numeric; name and logo URL may be NULL.
            statement.bindLong(58, channelInfo.getId());
            if (channelInfo.getName() == null) {
                statement.bindNull(59);
            } else {
                statement.bindString(59, channelInfo.getName());
            }
            if (channelInfo.getLogoUrl() == null) {
                statement.bindNull(60);
            } else {
                statement.bindString(60, channelInfo.getLogoUrl());
            }
        } else {
            // With no tv series, all 26 indices 35 to 60 are NULL, the nested program and channel
            // included.
            statement.bindNull(35);
            statement.bindNull(36);
            statement.bindNull(37);
            statement.bindNull(38);
            statement.bindNull(39);
            statement.bindNull(40);
            statement.bindNull(41);
            statement.bindNull(42);
            statement.bindNull(43);
            statement.bindNull(44);
            statement.bindNull(45);
            statement.bindNull(46);
            statement.bindNull(47);
            statement.bindNull(48);
            statement.bindNull(49);
            statement.bindNull(50);
            statement.bindNull(51);
            statement.bindNull(52);
            statement.bindNull(53);
            statement.bindNull(54);
            statement.bindNull(55);
            statement.bindNull(56);
            statement.bindNull(57);
            statement.bindNull(58);
            statement.bindNull(59);
            statement.bindNull(60);
        }
        TvProgramRoomModel tvProgramRoomModel = contentItemEntity.tvProgram;
        // The standalone tv program block covers indices 61 to 76. It is laid out like the series
        // program at 45 to 60, shifted by 16; for example, canStartOver goes to 57 there and to 73
        // here.
        if (tvProgramRoomModel != null) {
            if (tvProgramRoomModel.getId() == null) {
                statement.bindNull(61);
            } else {
                statement.bindString(61, tvProgramRoomModel.getId());
            }
            if (tvProgramRoomModel.getTitle() == null) {
                statement.bindNull(62);
            } else {
                statement.bindString(62, tvProgramRoomModel.getTitle());
            }
            // Begin, end, actual begin seconds and totalInArchive (63 to 65 and 67) are bound
            // without null branches, as in the series program.
            statement.bindLong(63, tvProgramRoomModel.getBeginInSeconds());
            statement.bindLong(64, tvProgramRoomModel.getEndInSeconds());
            statement.bindLong(65, tvProgramRoomModel.getActualBeginInSeconds());
            if (tvProgramRoomModel.getSubtitle() == null) {
                statement.bindNull(66);
            } else {
                statement.bindString(66, tvProgramRoomModel.getSubtitle());
            }
            statement.bindLong(67, tvProgramRoomModel.getTotalInArchive());
            // Cover URL, media path and summary follow at 68 to 70, each NULL when absent.
            if (tvProgramRoomModel.getCoverUrl() == null) {
                statement.bindNull(68);
            } else {
                statement.bindString(68, tvProgramRoomModel.getCoverUrl());
            }
            if (tvProgramRoomModel.getMediaPath() == null) {
                statement.bindNull(69);
            } else {
                statement.bindString(69, tvProgramRoomModel.getMediaPath());
            }
            if (tvProgramRoomModel.getSummary() == null) {
                statement.bindNull(70);
            } else {
                statement.bindString(70, tvProgramRoomModel.getSummary());
            }
            // Seconds come before percentage here, at 71 and 72.
            if (tvProgramRoomModel.getProgressSeconds() == null) {
                statement.bindNull(71);
            } else {
                statement.bindLong(71, tvProgramRoomModel.getProgressSeconds().intValue());
            }
            if (tvProgramRoomModel.getProgressPercentage() == null) {
                statement.bindNull(72);
            } else {
                statement.bindLong(72, tvProgramRoomModel.getProgressPercentage().intValue());
            }
            statement.bindLong(73, tvProgramRoomModel.getCanStartOver() ? 1L : 0L);
            // Channel info is used without a null check, so a standalone program must carry one.
            // Its id goes to 74 as a long, and name and logo go to 75 and 76.
            TvProgramRoomModel.ChannelInfoRoomModel channelInfo2 = tvProgramRoomModel.getChannelInfo();
            statement.bindLong(74, channelInfo2.getId());
            if (channelInfo2.getName() == null) {
                statement.bindNull(75);
            } else {
                statement.bindString(75, channelInfo2.getName());
            }
            if (channelInfo2.getLogoUrl() == null) {
                statement.bindNull(76);
            } else {
                statement.bindString(76, channelInfo2.getLogoUrl());
            }
        } else {
            // With no tv program, all 16 indices 61 to 76 are NULL. An entity holding only a movie
            // therefore ends with 1 to 3 set, 4 to 12 NULL, 13 to 34 from the movie, and 35 to 76
            // NULL.
            statement.bindNull(61);
            statement.bindNull(62);
            statement.bindNull(63);
            statement.bindNull(64);
            statement.bindNull(65);
            statement.bindNull(66);
            statement.bindNull(67);
            statement.bindNull(68);
            statement.bindNull(69);
            statement.bindNull(70);
            statement.bindNull(71);
            statement.bindNull(72);
            statement.bindNull(73);
            statement.bindNull(74);
            statement.bindNull(75);
            statement.bindNull(76);
        }
    }
}
