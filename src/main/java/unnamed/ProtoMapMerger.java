/*
 * Merges the right map into the left one and returns the result; an empty right map returns left
 * unchanged, and when left.d() is false the merge goes into left.b() instead.
 */
package unnamed;

import com.google.android.gms.internal.cast_tv.zzij;

public final class ProtoMapMerger {
    public static final zzij mergeMaps(Object left, Object right) {
        zzij leftMap = (zzij) left;
        zzij rightMap = (zzij) right;
        if (!rightMap.isEmpty()) {
            if (!leftMap.d()) {
                leftMap = leftMap.b();
            }
            leftMap.f();
            if (!rightMap.isEmpty()) {
                leftMap.putAll(rightMap);
            }
        }
        return leftMap;
    }
}
