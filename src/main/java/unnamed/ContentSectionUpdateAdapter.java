/*
 * Room adapter that writes one ContentSectionRoomModel over its ContentSection row. createQuery
 * gives an UPDATE with eight placeholders, and bind fills them in that order. The id is bound
 * twice: once as the new id value and once in the WHERE clause that selects the row. OR ABORT
 * makes a constraint conflict abort the statement.
 */
package unnamed;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import dk.torletro.content.models.contentsection.ContentSection;
import dk.torletro.content.models.contentsection.expandablesection.persistence.ContentSectionRoomModel;
import dk.torletro.content.room.ContentDatabase_Impl;

public final class ContentSectionUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final ContentSectionDao_Impl dao;
    public ContentSectionUpdateAdapter(ContentSectionDao_Impl dao, ContentDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `ContentSection` SET `id` = ?,`totalCount` = ?,`subtitle` = ?,`title` = ?,`position` = ?,`template` = ?,`expirationDate` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        ContentSectionRoomModel entity = (ContentSectionRoomModel) o;
        // Nullable string columns bind SQL NULL, because bindString is not given a null value.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }

        statement.bindLong(2, entity.getTotalCount());
        if (entity.getSubtitle() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getSubtitle());
        }

        if (entity.getTitle() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getTitle());
        }

        statement.bindLong(5, entity.getPosition());
        ContentSection.Template template = entity.getTemplate();
        // The template is turned into a string by JsonConverters before it is bound, so the column
        // holds that string form.
        String serializedTemplate = JsonConverters.serialize(template);
        statement.bindString(6, serializedTemplate);
        statement.bindLong(7, entity.getExpirationDate());
        // Placeholder 8 is the WHERE key. A null id binds NULL, which matches no row, because NULL
        // = NULL is not true in SQL.
        if (entity.getId() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getId());
        }

    }
}
