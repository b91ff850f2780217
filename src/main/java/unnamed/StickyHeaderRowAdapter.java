/*
 * Rows are looked up by position, and header positions are flagged separately from each row's own
 * header text.
 */
package unnamed;

import android.view.View;

/** The rows under the older synopsis's sticky header: each row's header text and view, and which rows are headers. */
public interface StickyHeaderRowAdapter {
    Row getItem(int position);

    boolean isStickyHeaderPosition(int position);

    interface Row {
        String getHeaderText();

        View getView();
    }
}
