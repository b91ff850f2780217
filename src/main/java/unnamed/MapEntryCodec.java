/*
 * Sizes and writes one map entry in protobuf wire form, with the key as field 1 and the value as
 * field 2. The key and value field types come from a MapEntryPair. computeTaggedSize counts the
 * map field's own tag around the entry's size, while writeTo writes only the two inner fields.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.zzjx;

import java.io.IOException;

public final class MapEntryCodec {
    public final MapEntryPair pair;

    public MapEntryCodec(zzjx keyType, zzjx valueType) {
        this.pair = new MapEntryPair(keyType, valueType);
    }

    public static int computeSize(MapEntryPair pair, Object key, Object value) {
        int keySize = FieldSet.computeElementSize((zzjx) pair.first, 1, key);
        int valueSize = FieldSet.computeElementSize((zzjx) pair.second, 2, value);
        // The entry's size is the sum of the two element sizes; nothing is added for an outer tag
        // or length.
        return keySize + valueSize;
    }

    public final int computeTaggedSize(int fieldNumber, Object key, Object value) {
        // Shifting the field number left by three follows the protobuf tag layout, with the wire
        // type in the low three bits. For example, field 5 gives 40.
        int tagSize = com.google.android.gms.internal.cast_tv.t.w(fieldNumber << 3);

        int pairSize = computeSize(this.pair, key, value);

        return SizeHelper.lengthDelimitedSize(pairSize, pairSize, tagSize);
    }

    public final MapEntryPair getPair() {
        return this.pair;
    }

    /**
     * Writes the key and then the value, with no outer tag or length for the entry itself; those
     * are counted only by computeTaggedSize.
     */
    public static void writeTo(com.google.android.gms.internal.cast_tv.s codedOutputStream, MapEntryPair pair, Object key, Object value) throws IOException {
        FieldSet.writeElement(codedOutputStream, (zzjx) pair.first, 1, key);
        FieldSet.writeElement(codedOutputStream, (zzjx) pair.second, 2, value);
    }
}
