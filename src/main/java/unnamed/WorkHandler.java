/*
 * Handler bound to the given Looper that adds nothing to Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class WorkHandler extends Handler {
    public WorkHandler(android.os.Looper looper) {
        super(looper);
    }
}
