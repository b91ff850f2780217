/*
 * Holds a context. The router field starts null, and the constructor leaves it unset.
 */
package unnamed;

import android.content.Context;

public final class MediaRouteHolder {
    public final Context context;
    public androidx.mediarouter.media.k router;

    public MediaRouteHolder(Context context2) {
        this.context = context2;
    }
}
