/*
 * One shared Handler on the main Looper; posted work runs on the main thread.
 */
package unnamed

import android.os.Handler
import android.os.Looper

public object MainThreadHandler {

    public val MAIN_HANDLER: Handler = Handler(Looper.getMainLooper())
}
