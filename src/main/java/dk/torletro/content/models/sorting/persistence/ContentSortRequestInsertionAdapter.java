package dk.torletro.content.models.sorting.persistence;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
public final class ContentSortRequestInsertionAdapter extends EntityInsertionAdapter<ContentSortRequestRoomModel>
{
  @Override
  public final String b()
  {
    // Bind index order is request 1, requestId 2, title 3. An existing key is replaced rather than
    // rejected.
    return "INSERT OR REPLACE INTO `ContentSortRequest` (`request`,`requestId`,`title`) VALUES (?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, ContentSortRequestRoomModel value)
  {
    // A null field is bound as NULL, because bindString does not accept null.
    if (value.getRequest() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getRequest());
    }
    if (value.getRequestId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getRequestId());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
  }
  
  public ContentSortRequestInsertionAdapter(RoomDatabase database)
  {
    super(database);
  }
}
