package unnamed;

import java.util.List;

public interface TrackedList extends List {
    /**
     * Returns the object this list wraps.
     */
    Object unwrap();
}
