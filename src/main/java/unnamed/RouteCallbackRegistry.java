/*
 * Pairs a j value, fixed at construction, with a callback set that starts empty, keeps insertion
 * order and ignores duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public final class RouteCallbackRegistry {
    public final androidx.mediarouter.media.j route;
    public final LinkedHashSet callbacks;

    public RouteCallbackRegistry(androidx.mediarouter.media.j route) {
        this.route = route;
        this.callbacks = new LinkedHashSet<>();
    }
}
