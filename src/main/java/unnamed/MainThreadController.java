/*
 * Controller whose observer, send callback and result callback are all tied to itself at
 * construction, and which reports isAvailable as false. ensureHandler runs the base initialization
 * and then creates a main-looper handler on the first call, reusing it on later calls.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadController extends BaseController {
    public final ControllerObserver observer;
    public final SendCallback sendCallback;
    public final ResultCallback resultCallback;
    public LooperHandler looperHandler;

    public MainThreadController(final AppContextHolder appContextHolder) {
        super(appContextHolder);
        this.sendCallback = new SendCallback(this);
        this.resultCallback = new ResultCallback(this);
        final ControllerObserver l = new ControllerObserver();
        l.owner = this;
        this.observer = l;
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    public final void ensureHandler() {
        this.ensureInitialized();
        if (this.looperHandler == null) {
            this.looperHandler = new LooperHandler(Looper.getMainLooper());
        }
    }
}
