/*
 * Runs one of two deferred calls chosen by an integer code, so one Runnable class can stand in for
 * both posted tasks. Code 0 passes target and argument to DownloadHelper.e, and any other code
 * passes them to NetworkTypeObserver.a.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.offline.DownloadHelper;

public final class ActionRunnable3 implements Runnable {

    /**
     * The target and argument must have the types that the chosen branch casts to, or run() throws
     * ClassCastException.
     */
    public final int action;
    public final Object target;
    public final Object argument;

    public ActionRunnable3(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DownloadHelper.e((DownloadHelper) this.target, (DownloadHelper.Callback) this.argument);
                break;
            default:
                NetworkTypeObserver.a((NetworkTypeObserver) this.target, (Context) this.argument);
                break;
        }
    }
}
