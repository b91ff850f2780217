/*
 * Turns one TvProgramRoomModel into one row of the TvProgram table for Room's insert calls.
 * createQuery gives a statement with sixteen placeholders, and bind fills them in the same column
 * order. Nullable text and numbers go through two helpers that bind SQL NULL instead. The
 * channel's id, name and logo are flattened into three channel columns of the same row.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.program.persistence.TvProgramRoomModel;

/** Inserts TvProgram rows, skipping those whose ids are stored (TvProgramDaoImpl). */
public final class TvProgramRoomInsertAdapter extends EntityInsertionAdapter<TvProgramRoomModel> {
    public TvProgramRoomInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The placeholder order must match the bind indexes below one for one, so adding a column
        // means adding a ? here and a bind call with the next index.
        return "INSERT OR IGNORE INTO `TvProgram` (`id`,`title`,`beginInSeconds`,`endInSeconds`,`actualBeginInSeconds`,`subtitle`,`totalInArchive`,`coverUrl`,`mediaPath`,`summary`,`progressSeconds`,`progressPercentage`,`canStartOver`,`channelid`,`channelname`,`channellogoUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, TvProgramRoomModel entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindLong(3, entity.getBeginInSeconds());
        statement.bindLong(4, entity.getEndInSeconds());
        statement.bindLong(5, entity.getActualBeginInSeconds());
        bindText(statement, 6, entity.getSubtitle());
        statement.bindLong(7, entity.getTotalInArchive());
        bindText(statement, 8, entity.getCoverUrl());
        bindText(statement, 9, entity.getMediaPath());
        bindText(statement, 10, entity.getSummary());
        bindNumber(statement, 11, entity.getProgressSeconds());
        bindNumber(statement, 12, entity.getProgressPercentage());
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        statement.bindLong(13, entity.getCanStartOver() ? 1L : 0L);
        statement.bindLong(14, entity.getChannelInfo().getId());
        statement.bindString(15, entity.getChannelInfo().getName());
        bindText(statement, 16, entity.getChannelInfo().getLogoUrl());
    }

    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) statement.bindNull(index); else statement.bindString(index, value);
    }

    private static void bindNumber(SupportSQLiteStatement statement, int index, Integer value) {
        // The Integer is unboxed to a long only after the null check, so a missing progress value
        // becomes NULL instead of throwing.
        if (value == null) statement.bindNull(index); else statement.bindLong(index, value);
    }
}
