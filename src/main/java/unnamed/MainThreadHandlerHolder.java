package unnamed;

import android.os.Looper;

/**
 * Holder with a single {@link WorkHandler} instance which is linked to the main application thread.
 */
public final class MainThreadHandlerHolder {

    public static final WorkHandler MAIN_HANDLER;

    static {
        // The handler is created once, when the class loads, and is bound to the main looper.
        WorkHandler handler = new WorkHandler(Looper.getMainLooper());
        Looper.getMainLooper();
        MAIN_HANDLER = handler;
    }
}
