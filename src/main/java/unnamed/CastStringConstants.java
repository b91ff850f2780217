/*
 * Shares one MapEntryMetadata whose key and value types are both zzjx.STRING.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.zzjx;

public final class CastStringConstants {
    public static final MapEntryMetadata stringFieldPair = new MapEntryMetadata(zzjx.STRING, zzjx.STRING);
}
