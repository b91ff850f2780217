/*
 * TrackComparable implementation in which every method throws NullPointerException through throw
 * null. Any call fails at once, including compareTo during a sort.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzwg;
import com.google.android.gms.internal.cast.zzwh;

public final class StubCastTrack implements TrackComparable {
    @Override
    public final int compareTo(Object obj) {
        throw null;
    }

    @Override // unnamed.TrackComparable
    public final zzwh getSecondary() {
        throw null;
    }

    @Override // unnamed.TrackComparable
    public final zzwg getPrimary() {
        throw null;
    }

    @Override // unnamed.TrackComparable
    public final boolean isEnabled() {
        throw null;
    }
}
