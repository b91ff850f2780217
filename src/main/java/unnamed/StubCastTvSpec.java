/*
 * Implements FieldSpec with all four methods running throw null, so calling any of them throws
 * NullPointerException instead of returning.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.zzjx;
import com.google.android.gms.internal.cast_tv.zzjy;

public final class StubCastTvSpec implements FieldSpec {
    @Override
    public final int compareTo(Object obj) {
        throw null;
    }

    @Override
    public final zzjx fieldType() {
        throw null;
    }

    @Override
    public final zzjy javaType() {
        throw null;
    }

    @Override
    public final boolean isRepeated() {
        throw null;
    }
}
