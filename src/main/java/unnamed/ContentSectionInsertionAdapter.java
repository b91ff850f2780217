/*
 * Binds a ContentSectionRoomModel into Room's prepared insert on the ContentSection table. Room
 * calls createQuery to prepare the statement once, then calls bind once for each entity the DAO
 * inserts.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

/**
 * Inserts ContentSection rows, skipping a stored id (ContentSectionDao_Impl.upsert then updates
 * it); the template column is the converter's string form.
 */
public final class ContentSectionInsertionAdapter extends EntityInsertionAdapter<ContentSectionRoomModel> {
    public final ContentSectionDao_Impl dao;

    public ContentSectionInsertionAdapter(ContentSectionDao_Impl dao, ContentDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `ContentSection` (`id`,`totalCount`,`subtitle`,`title`,`position`,`template`,`expirationDate`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ContentSectionRoomModel entity) {
        // The bind indexes follow the column order of the query, from id at 1 to expirationDate at
        // 7, so a new column must shift both the query and these indexes.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getTotalCount());
        // Only subtitle is checked for null and bound as SQL NULL; the other text columns are
        // bound straight as strings.
        if (entity.getSubtitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getSubtitle());
        }
        statement.bindString(4, entity.getTitle());
        statement.bindLong(5, entity.getPosition());
        // The template is stored as the text from JsonConverters.serialize, so reading it back
        // needs the matching converter.
        statement.bindString(6, JsonConverters.serialize(entity.getTemplate()));
        statement.bindLong(7, entity.getExpirationDate());
    }
}
