/*
 * Random-access List that can report mutability, be frozen, or be copied with capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface MutableProtoList extends List, RandomAccess {
    void makeImmutable();

    MutableProtoList mutableCopy(int capacity);

    boolean isMutable();
}
