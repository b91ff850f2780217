/*
 * Callback that is given a list iterator over ListItem values to visit.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorConsumer {
    void visit(ListIterator<ListItem> listIterator);
}
