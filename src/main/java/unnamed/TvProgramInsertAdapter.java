/*
 * Writes TvProgram objects into the tvprograms table. createQuery supplies an INSERT OR REPLACE
 * statement with 29 columns, and bind fills its 29 positional arguments from one program, taking
 * each value from the field that matches the column's position. Absent strings and nullable values
 * become SQL NULL, booleans become 0 or 1, dates become epoch milliseconds, and the two image
 * values are stored as one joined string.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.epg.models.TvProgram;
import dk.soltanex.epg.models.TvProgramImage;
import dk.soltanex.epg.persistence.EpgDatabase_Impl;

import java.util.Date;

public final class TvProgramInsertAdapter extends InsertAdapter {
    public final EpgDatabaseHolder database;
    /**
     * The Room database goes to the superclass, while the holder is kept in its own field.
     */
    public TvProgramInsertAdapter(final EpgDatabaseHolder database, final EpgDatabase_Impl db) {
        super(db, 0);
        this.database = database;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint is deleted and the new row
        // written, so a conflicting insert overwrites instead of failing. The column order here
        // fixes the bind indices: id is 1, title is 2, and so on through isSeries at 29.
        return "INSERT OR REPLACE INTO `tvprograms` (`id`,`title`,`channelId`,`channelName`,`seriesChannelId`,`seriesName`,`episodeId`,`isArchive`,`description`,`isStartOver`,`tvDate`,`begin`,`end`,`actualBegin`,`actualEnd`,`expiresFromArchive`,`genreName`,`subGenreName`,`isNpvrAllow`,`duration`,`realDuration`,`isScrubbing`,`imagePrefixSecure`,`images`,`type`,`cacheExpiration`,`urlId`,`mediaPath`,`isSeries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
        final TvProgram tvProgram = (TvProgram)o;
        // id, channelId and seriesChannelId are bound as long values with no NULL branch.
        statement.bindLong(1, tvProgram.getId());
        if (tvProgram.getTitle() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, tvProgram.getTitle());
        }
        statement.bindLong(3, tvProgram.getChannelId());
        if (tvProgram.getChannelName() == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, tvProgram.getChannelName());
        }
        statement.bindLong(5, tvProgram.getSeriesChannelId());
        if (tvProgram.getSeriesName() == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindString(6, tvProgram.getSeriesName());
        }
        if (tvProgram.getEpisodeId() == null) {
            statement.bindNull(7);
        }
        else {
            statement.bindString(7, tvProgram.getEpisodeId());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0.
        statement.bindLong(8, (long)(tvProgram.isArchive() ? 1 : 0));
        if (tvProgram.getDescription() == null) {
            statement.bindNull(9);
        }
        else {
            statement.bindString(9, tvProgram.getDescription());
        }
        statement.bindLong(10, (long)(tvProgram.isStartOver() ? 1 : 0));
        // tvDate is stored as the string the model holds and is not converted like the Date fields
        // below.
        if (tvProgram.getTvDate() == null) {
            statement.bindNull(11);
        }
        else {
            statement.bindString(11, tvProgram.getTvDate());
        }
        Object converters = this.database.converters;
        final Date begin = tvProgram.getBegin();
        long time;
        // A missing date is bound as 0, the same value a date at the epoch would give, so the row
        // cannot tell the two apart. Otherwise the value is milliseconds since the epoch; for
        // example, one second after the epoch binds 1000.
        if (begin != null) {
            time = begin.getTime();
        }
        else {
            time = 0L;
        }
        statement.bindLong(12, time);
        final Date end = tvProgram.getEnd();
        if (end != null) {
            time = end.getTime();
        }
        else {
            time = 0L;
        }
        statement.bindLong(13, time);
        final Date actualBegin = tvProgram.getActualBegin();
        if (actualBegin != null) {
            time = actualBegin.getTime();
        }
        else {
            time = 0L;
        }
        statement.bindLong(14, time);
        final Date actualEnd = tvProgram.getActualEnd();
        if (actualEnd != null) {
            time = actualEnd.getTime();
        }
        else {
            time = 0L;
        }
        statement.bindLong(15, time);
        final Date expiresFromArchive = tvProgram.getExpiresFromArchive();
        if (expiresFromArchive != null) {
            time = expiresFromArchive.getTime();
        }
        else {
            time = 0L;
        }
        statement.bindLong(16, time);
        if (tvProgram.getGenreName() == null) {
            statement.bindNull(17);
        }
        else {
            statement.bindString(17, tvProgram.getGenreName());
        }
        if (tvProgram.getSubGenreName() == null) {
            statement.bindNull(18);
        }
        else {
            statement.bindString(18, tvProgram.getSubGenreName());
        }
        statement.bindLong(19, (long)(tvProgram.isNpvrAllow() ? 1 : 0));
        // The durations are bound as plain numbers with no conversion, and cacheExpiration at 26
        // is bound the same way.
        statement.bindLong(20, tvProgram.getDuration());
        statement.bindLong(21, tvProgram.getRealDuration());
        statement.bindLong(22, (long)(tvProgram.isScrubbing() ? 1 : 0));
        if (tvProgram.getImagePrefixSecure() == null) {
            statement.bindNull(23);
        }
        else {
            statement.bindString(23, tvProgram.getImagePrefixSecure());
        }
        final TvProgramImage images = tvProgram.getImages();
        // This throws when the program has no images, so bind stops here before column 24 is set.
        Intrinsics.checkNotNullParameter(images, "image");
        // The sixteen-nine and four-three values are passed with ", " to TextJoiner.join, and a
        // null result is stored as NULL.
        final String join = TextJoiner.join(images.getSixteenNine(), ", ", images.getFourThree());
        if (join == null) {
            statement.bindNull(24);
        }
        else {
            statement.bindString(24, join);
        }
        if (tvProgram.getType() == null) {
            statement.bindNull(25);
        }
        else {
            statement.bindString(25, tvProgram.getType());
        }
        statement.bindLong(26, tvProgram.getCacheExpiration());
        if (tvProgram.getUrlId() == null) {
            statement.bindNull(27);
        }
        else {
            statement.bindString(27, tvProgram.getUrlId());
        }
        if (tvProgram.getMediaPath() == null) {
            statement.bindNull(28);
        }
        else {
            statement.bindString(28, tvProgram.getMediaPath());
        }
        Integer value;
        // isSeries is a nullable Boolean with three stored states: null binds NULL, true binds 1
        // and false binds 0.
        if (tvProgram.isSeries() == null) {
            value = null;
        }
        else {
            value = tvProgram.isSeries().booleanValue() ? 1 : 0;
        }
        if (value == null) {
            statement.bindNull(29);
        }
        else {
            statement.bindLong(29, value.intValue());
        }
    }
}
