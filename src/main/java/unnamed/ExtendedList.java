/*
 * Describes a raw List that can also be frozen and that exposes its elements and a value.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    void freeze();
    List getElements();
    Object getValue();
}
