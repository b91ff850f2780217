/*
 * Entry collection view whose every operation casts this to com.google.common.collect.d.a and
 * forwards to its enclosing this$0 object. Clearing, sizing, membership and removal therefore act
 * on the backing object, and a subclass that is not that type throws ClassCastException on any
 * call.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class MapEntrySetView<K, V> extends AbstractCollection<Map.Entry<K, V>> {
    @Override
    public final void clear() {
        ((com.google.common.collect.d.a) this).this$0.clear();
    }

    @Override
    public final boolean contains(@CheckForNull Object o) {
        // An object that is not a Map.Entry is never a member. For an entry, its key and value are
        // passed to this$0.c, and that answer is returned.
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;

            com.google.common.collect.d.a table = (com.google.common.collect.d.a) this;
            Object key = entry.getKey();
            Object userValue = entry.getValue();

            return table.this$0.c(key, userValue);
        }
        return false;
    }

    @Override
    public final int size() {
        return ((com.google.common.collect.d.a) this).this$0.size();
    }

    @Override
    public final boolean remove(@CheckForNull Object o) {
        // A non-entry returns false without touching the backing object; an entry's key and value
        // are passed together to the two-argument remove.
        if (o instanceof Map.Entry) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;

            com.google.common.collect.d.a table = (com.google.common.collect.d.a) this;
            Object key = entry.getKey();
            Object userValue = entry.getValue();

            return table.this$0.remove(key, userValue);
        }
        return false;
    }
}
