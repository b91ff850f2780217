/*
 * Two reusable Room statements on ContentSection. A DAO acquires the compiled statement, binds its
 * one parameter, runs it and releases it, so each SQL text is prepared once per database.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Sets every stored section's expiration date (ContentSectionDao_Impl.expireAll binds it). */
final class ContentSectionExpireAllStatement extends SharedSQLiteStatement {
    ContentSectionExpireAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There is no WHERE clause, so every row takes the one bound date whatever its id.
        return "UPDATE ContentSection SET expirationDate = ?";
    }
}

/** Deletes a stored section by id (ContentSectionDao_Impl.deleteById); its joins go with it. */
final class ContentSectionDeleteByIdStatement extends SharedSQLiteStatement {
    ContentSectionDeleteByIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Matches on the single bound id, so an unknown id deletes no rows.
        return "DELETE FROM ContentSection WHERE id = ?";
    }
}
