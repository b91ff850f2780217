/*
 * Insertion adapter that serves two tables, chosen by variant: 0 writes Dependency rows and any
 * other value writes PageLink rows. Both statements use INSERT OR IGNORE, so a row that conflicts
 * with an existing one is skipped rather than failing. bind must run on the same instance as
 * createQuery so the bound indexes match the placeholders.
 */
package unnamed;

import androidx.room.RoomDatabase;

import dk.torletro.content.models.pagelink.persistence.PageLinkRoomModel;

public final class PageLinkInsertAdapter extends InsertionAdapter {
    
    public final int variant;
    
    public PageLinkInsertAdapter(RoomDatabase db, int variant) {
        super(db, 0);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Variant 0 selects Dependency; any other value, such as 1 or -5, selects PageLink.
        switch (variant) {
            case 0:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            default:
                return "INSERT OR IGNORE INTO `PageLink` (`id`,`title`,`iconKey`,`path`) VALUES (?,?,?,?)";
        }
    }

    @Override
    public final void bind(q36 statement, Object entity) {
        switch (variant) {
            case 0:
                // For variant 0 the entity must be a StringPair, otherwise the cast throws; first
                // binds to index 1 and second to index 2.
                StringPair dependency = (StringPair) entity;
                String prerequisiteId = dependency.first;
                // Each null field is bound through H0 and each non-null one through w, at the same
                // 1-based index.
                if (prerequisiteId == null) {
                    statement.H0(1);
                } else {
                    statement.w(1, prerequisiteId);
                }
                String prerequisite = dependency.second;
                if (prerequisite == null) {
                    statement.H0(2);
                } else {
                    statement.w(2, prerequisite);
                }
                break;
            default:
                // For other variants the entity must be a PageLinkRoomModel; id, title, iconKey
                // and path bind to indexes 1 through 4 in the column order of the query.
                PageLinkRoomModel pageLink = (PageLinkRoomModel) entity;
                if (pageLink.getId() == null) {
                    statement.H0(1);
                } else {
                    statement.w(1, pageLink.getId());
                }
                if (pageLink.getTitle() == null) {
                    statement.H0(2);
                } else {
                    statement.w(2, pageLink.getTitle());
                }
                if (pageLink.getIconKey() == null) {
                    statement.H0(3);
                } else {
                    statement.w(3, pageLink.getIconKey());
                }
                if (pageLink.getPath() == null) {
                    statement.H0(4);
                } else {
                    statement.w(4, pageLink.getPath());
                }
                break;
        }
    }
    
}
