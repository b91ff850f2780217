/*
 * Supplies the single-argument DELETE that Room compiles once and shares across calls to remove
 * ContentSortRequest rows by requestId.
 */
package dk.torletro.content.models.sorting.persistence;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ContentSortRequestDeleteStatement extends SharedSQLiteStatement
{
  @Override
  public final String createQuery()
  {
    return "DELETE FROM ContentSortRequest WHERE requestId = ?";
  }
  
  public ContentSortRequestDeleteStatement(RoomDatabase database)
  {
    super(database);
  }
}
