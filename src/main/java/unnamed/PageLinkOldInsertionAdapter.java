/*
 * Supplies Room's insert statement for PageLinkOld rows, covering the id, title and requests
 * columns.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomModel;

/** Inserts PageLinkOld rows, skipping those whose ids are stored (PageLinkOldDao_Impl). */
public final class PageLinkOldInsertionAdapter extends EntityInsertionAdapter<PageLinkOldRoomModel> {
    public PageLinkOldInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE keeps an existing row unchanged when its id is already stored, so a later
        // insert with a new title or requests is dropped rather than failing.
        return "INSERT OR IGNORE INTO `PageLinkOld` (`id`,`title`,`requests`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, PageLinkOldRoomModel entity) {
        // Indexes 1 to 3 follow the column order in createQuery; changing one means changing the
        // other.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        statement.bindString(3, entity.getRequests());
    }
}
