/*
 * Supplies Room's delete statement for PageLinkOld. Rows are matched on the id alone, so the
 * entity's other columns play no part.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomModel;

/** Deletes PageLinkOld rows by id (PageLinkOldDao_Impl builds it). */
public final class PageLinkOldDeletionAdapter extends EntityDeletionOrUpdateAdapter<PageLinkOldRoomModel> {
    public PageLinkOldDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `PageLinkOld` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PageLinkOldRoomModel entity) {
        // Index 1 fills the single placeholder with the entity's id; when no row has that id,
        // nothing is deleted and nothing fails.
        statement.bindString(1, entity.getId());
    }
}
