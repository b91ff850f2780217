/*
 * Room shared statement that deletes the history rows matching both a user id and a search query,
 * bound in that order.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSearchQueryStatement extends SharedSQLiteStatement {
   public DeleteSearchQueryStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM search_query_history WHERE userId = ? AND searchQuery = ?";
   }
}
