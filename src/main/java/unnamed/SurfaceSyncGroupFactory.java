/*
 * Creates a fresh SurfaceSyncGroup under a fixed name on every call.
 */
package unnamed;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncGroupFactory {
    public static SurfaceSyncGroup newSurfaceSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
