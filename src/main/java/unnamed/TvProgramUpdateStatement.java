/*
 * A Room adapter that updates one TvProgram row from a TvProgramRoomModel, matched by id.
 * createQuery supplies the UPDATE statement with 17 placeholders, and bind fills them in the same
 * order: 16 column values, then the id again for the WHERE clause. Nullable strings and boxed
 * numbers are bound as SQL NULL when absent. The three channel columns come from the model's
 * nested channel info.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.program.persistence.TvProgramRoomModel;

public final class TvProgramUpdateStatement extends EntityDeletionOrUpdateAdapter {
    public TvProgramUpdateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // With UPDATE OR ABORT, a constraint violation, such as a new id that collides with an
        // existing row, aborts the statement with an error. The placeholder order here must match
        // the indices used in bind.
        return "UPDATE OR ABORT `TvProgram` SET `id` = ?,`title` = ?,`beginInSeconds` = ?,`endInSeconds` = ?,`actualBeginInSeconds` = ?,`subtitle` = ?,`totalInArchive` = ?,`coverUrl` = ?,`mediaPath` = ?,`summary` = ?,`progressSeconds` = ?,`progressPercentage` = ?,`canStartOver` = ?,`channelid` = ?,`channelname` = ?,`channellogoUrl` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatementBinder, Object obj) {
        TvProgramRoomModel.ChannelInfoRoomModel channelInfoRoomModel;
        TvProgramRoomModel tvProgramRoomModel = (TvProgramRoomModel) obj;
        // Placeholder 1 writes the id column. The same id is bound again at 17 to select the row,
        // so a null id matches no row, because NULL never equals NULL in SQL.
        if (tvProgramRoomModel.getId() == null) {
            sqlStatementBinder.bindNull(1);
        } else {
            sqlStatementBinder.bindString(1, tvProgramRoomModel.getId());
        }
        if (tvProgramRoomModel.getTitle() == null) {
            sqlStatementBinder.bindNull(2);
        } else {
            sqlStatementBinder.bindString(2, tvProgramRoomModel.getTitle());
        }
        // The three time columns come from primitive values, so they are bound without null
        // checks.
        sqlStatementBinder.bindLong(3, tvProgramRoomModel.getBeginInSeconds());
        sqlStatementBinder.bindLong(4, tvProgramRoomModel.getEndInSeconds());
        sqlStatementBinder.bindLong(5, tvProgramRoomModel.getActualBeginInSeconds());
        if (tvProgramRoomModel.getSubtitle() == null) {
            sqlStatementBinder.bindNull(6);
        } else {
            sqlStatementBinder.bindString(6, tvProgramRoomModel.getSubtitle());
        }
        sqlStatementBinder.bindLong(7, tvProgramRoomModel.getTotalInArchive());
        if (tvProgramRoomModel.getCoverUrl() == null) {
            sqlStatementBinder.bindNull(8);
        } else {
            sqlStatementBinder.bindString(8, tvProgramRoomModel.getCoverUrl());
        }
        if (tvProgramRoomModel.getMediaPath() == null) {
            sqlStatementBinder.bindNull(9);
        } else {
            sqlStatementBinder.bindString(9, tvProgramRoomModel.getMediaPath());
        }
        if (tvProgramRoomModel.getSummary() == null) {
            sqlStatementBinder.bindNull(10);
        } else {
            sqlStatementBinder.bindString(10, tvProgramRoomModel.getSummary());
        }
        if (tvProgramRoomModel.getProgressSeconds() == null) {
            sqlStatementBinder.bindNull(11);
        } else {
            // Progress values are bound through intValue and then widened to long by bindLong.
            sqlStatementBinder.bindLong(11, tvProgramRoomModel.getProgressSeconds().intValue());
        }
        if (tvProgramRoomModel.getProgressPercentage() == null) {
            sqlStatementBinder.bindNull(12);
        } else {
            sqlStatementBinder.bindLong(12, tvProgramRoomModel.getProgressPercentage().intValue());
        }
        // SQLite has no boolean type, so canStartOver is stored as 1 or 0.
        sqlStatementBinder.bindLong(13, tvProgramRoomModel.getCanStartOver() ? 1L : 0L);
        // The model must carry channel info, because its id, name and logo URL are read from it
        // directly for columns 14 to 16.
        channelInfoRoomModel = tvProgramRoomModel.getChannelInfo();
        sqlStatementBinder.bindLong(14, channelInfoRoomModel.getId());
        if (channelInfoRoomModel.getName() == null) {
            sqlStatementBinder.bindNull(15);
        } else {
            sqlStatementBinder.bindString(15, channelInfoRoomModel.getName());
        }
        if (channelInfoRoomModel.getLogoUrl() == null) {
            sqlStatementBinder.bindNull(16);
        } else {
            sqlStatementBinder.bindString(16, channelInfoRoomModel.getLogoUrl());
        }
        // Placeholder 17 repeats the id for the WHERE clause, so the row is matched by the same id
        // that column 1 writes.
        if (tvProgramRoomModel.getId() == null) {
            sqlStatementBinder.bindNull(17);
        } else {
            sqlStatementBinder.bindString(17, tvProgramRoomModel.getId());
        }
    }
}
