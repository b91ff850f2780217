package dk.torletro.content.models.contentrequest.persistence;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
/**
 * Binds ContentRequestRoomModel fields to the INSERT OR REPLACE statement used by
 * insertContentRequests.
 */
public final class ContentRequestInsertionAdapter extends EntityInsertionAdapter<ContentRequestRoomModel>
{
  @Override
  public final String b()
  {
    // Column order here must match the bind indexes below: id is 1 and so on up to pageLinkId at
    // 10.
    return "INSERT OR REPLACE INTO `ContentRequest` (`id`,`contentJoinId`,`position`,`label`,`size`,`template`,`layout`,`outputType`,`requestUrl`,`pageLinkId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }
  
  @Override
  public final void bind(SupportSQLiteStatement stmt, ContentRequestRoomModel value)
  {
    if (value.getId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getId());
    }
    if (value.getContentJoinId() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getContentJoinId());
    }
    // position is a primitive, so it is always bound as an integer and never as NULL.
    stmt.bindLong(3, value.getPosition());
    // Each nullable string is bound as NULL explicitly, because bindString does not accept null.
    if (value.getLabel() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getLabel());
    }
    if (value.getSize() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getSize());
    }
    if (value.getTemplate() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getTemplate());
    }
    if (value.getLayout() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getLayout());
    }
    if (value.getOutputType() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getOutputType());
    }
    if (value.getRequestUrl() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getRequestUrl());
    }
    if (value.getPageLinkId() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getPageLinkId());
    }
  }
  
  public ContentRequestInsertionAdapter(RoomDatabase database)
  {
    super(database);
  }
}
