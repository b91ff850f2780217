/*
 * One Room insertion adapter serves two tables. The variant picks both the SQL that createQuery
 * returns and the way bind fills its three placeholders, so the two switches must stay in step.
 * Join rows use INSERT OR REPLACE, so a conflicting row is overwritten. Teaser rows use INSERT OR
 * IGNORE, so an existing row is kept and the new one is dropped.
 */
package unnamed;

import androidx.room.RoomDatabase;

import dk.torletro.content.models.contentsection.join.persistence.ContentSectionJoinPageLinkOld;
import dk.torletro.content.models.movie.persistence.TeaserRoomModel;

public final class MultiTableInsertionAdapter extends BaseInsertionAdapter {
    // 0: ContentSectionJoinPageLinkOld, otherwise: Teaser
    public final int variant;

    public MultiTableInsertionAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase, 0);
        this.variant = i;
    }

    @Override
    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "INSERT OR REPLACE INTO `ContentSectionJoinPageLinkOld` (`sectionId`,`contentId`,`positionFromBackend`) VALUES (?,?,?)";
            default:
                // Every variant other than 0, negatives included, maps to the Teaser insert.
                return "INSERT OR IGNORE INTO `Teaser` (`movieId`,`title`,`background`) VALUES (?,?,?)";
        }
    }

    @Override
    public final void bind(SQLiteStatement sQLiteStatement, Object obj) {
        Object obj2 = obj;
        switch (this.variant) {
            // Placeholders 1 to 3 follow the column list: sectionId, contentId,
            // positionFromBackend. Null strings are written as SQL NULL through bindNull.
            case 0:
                ContentSectionJoinPageLinkOld contentSectionJoinPageLinkOld = (ContentSectionJoinPageLinkOld) obj2;
                String sectionId = contentSectionJoinPageLinkOld.getSectionId();
                if (sectionId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, sectionId);
                }
                String contentId = contentSectionJoinPageLinkOld.getContentId();
                if (contentId == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, contentId);
                }
                // positionFromBackend is widened to long and has no null branch.
                sQLiteStatement.bindLong(3, (long) contentSectionJoinPageLinkOld.getPositionFromBackend());
                return;
            default:
                // Any variant other than 0 lands here. movieId, title and background may each be
                // stored as NULL.
                TeaserRoomModel teaserRoomModel = (TeaserRoomModel) obj2;
                String movieId = teaserRoomModel.getMovieId();
                if (movieId == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindString(1, movieId);
                }
                String title = teaserRoomModel.getTitle();
                if (title == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindString(2, title);
                }
                String background = teaserRoomModel.getBackground();
                if (background == null) {
                    sQLiteStatement.bindNull(3);
                    return;
                } else {
                    sQLiteStatement.bindString(3, background);
                    return;
                }
        }
    }
}
