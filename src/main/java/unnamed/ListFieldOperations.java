/*
 * Handles MessageList fields, reading and writing them through MemoryAccess by the long key j on
 * each message object.
 */
package unnamed;

import java.util.List;

public final class ListFieldOperations extends ListFieldHandler {
    public ListFieldOperations() {
    }

    @Override
    public final void clear(long j, Object obj) {
        ((MessageList) MemoryAccess.accessor.getObject(j, obj)).makeImmutable();
    }

    @Override
    public final void mergeListField(long j, Object obj, Object obj2) {
        MessageList target = (MessageList) MemoryAccess.accessor.getObject(j, obj);
        List source;
        int size;
        int size2;
        source = (MessageList) MemoryAccess.accessor.getObject(j, obj2);
        size = target.size();
        size2 = source.size();
        if ((size > 0) && (size2 > 0)) {
            if (!target.isModifiable()) {
                target = target.copyWithCapacity(size2 + size);
            }
            target.addAll(source);
        }
        MemoryAccess.putObject(j, obj, size > 0 ? target : source);
    }
}
