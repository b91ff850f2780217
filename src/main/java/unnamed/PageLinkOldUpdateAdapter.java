/*
 * Room update adapter for PageLinkOld rows: createQuery supplies an UPDATE OR ABORT statement, and
 * bind fills its four placeholders from a PageLinkOldRoomModel.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.pagelinkold.persistence.PageLinkOldRoomModel;

public final class PageLinkOldUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public PageLinkOldUpdateAdapter(RoomDatabase __db) {
      super(__db);
    }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `PageLinkOld` SET `id` = ?,`title` = ?,`requests` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement st, Object entity) {
    PageLinkOldRoomModel value = (PageLinkOldRoomModel) entity;
    // Placeholders 1 to 3 take the new id, title and requests, and each is bound as NULL when
    // absent.
    if (value.getId() == null) {
      st.bindNull(1);
    } else {
      st.bindString(1, value.getId());
    }
    if (value.getTitle() == null) {
      st.bindNull(2);
    } else {
      st.bindString(2, value.getTitle());
    }
    if (value.getRequests() == null) {
      st.bindNull(3);
    } else {
      st.bindString(3, value.getRequests());
    }
    // Placeholder 4 is the WHERE id, bound again from getId, so the row is matched by the entity's
    // current id.
    if (value.getId() == null) {
      st.bindNull(4);
    } else {
      st.bindString(4, value.getId());
    }
  }
}
