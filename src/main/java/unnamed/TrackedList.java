package unnamed;

import java.util.List;

public interface TrackedList extends List {
    /**
     * Returns the element at index as it is stored: a String or a byte string.
     */
    Object getRaw(int index);
}
