/*
 * Map entry view over an entry whose value is a LazyValue holder: the key passes straight through,
 * and setValue swaps the message stored in the holder. setValue rejects any value that is not a
 * ProtoMessage with an IllegalArgumentException.
 */
package unnamed;

import java.util.Map;

public final class LazyFieldEntry implements Map.Entry {
    public final Map.Entry entry;

    public LazyFieldEntry(Map.Entry entry) {
        this.entry = entry;
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        LazyValue field = (LazyValue) this.entry.getValue();
        if (field == null) {
            return null;
        }
        throw null;
    }

    @Override
    public final Object setValue(Object value) {
        if (!(value instanceof ProtoMessage)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }

        Map.Entry current = this.entry;
        com.google.android.gms.internal.cast.i2 holder = (LazyValue) current.getValue();
        ProtoMessage message = (ProtoMessage) value;
        ProtoMessage previous = holder.a;
        // b is cleared whenever a is replaced, and the message that was in a, possibly null, is
        // returned as the entry's old value.
        holder.b = null;
        holder.a = message;
        return previous;
    }
}
