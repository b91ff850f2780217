/*
 * Records a non-fatal exception for Crashlytics unless the controller's guard reports that an
 * uncaught exception is being handled. It needs an open session id, and then passes the throwable,
 * thread, session id and timestamp in seconds to the session reporter.
 */
package unnamed;

import android.util.Log;

public final class NonFatalExceptionRunnable implements Runnable {
    public final com.google.firebase.crashlytics.internal.common.a controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;

    public NonFatalExceptionRunnable(com.google.firebase.crashlytics.internal.common.a controller, long timestamp, Throwable throwable, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public final void run() {
        com.google.firebase.crashlytics.internal.common.a controller = this.controller;
        UncaughtExceptionGuard guard = controller.m;
        // skipped while an uncaught exception is being handled
        if (guard == null || !guard.isHandlingException.get()) {
            // The millisecond timestamp is truncated to whole seconds; for example, 12345 becomes
            // 12.
            long timestampSeconds = timestamp / 1000L;
            String sessionId = controller.e();
            // With no open session, the exception is logged as a warning and dropped.
            if (sessionId == null) {
                Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                return;
            }
            SessionReporter reporter = controller.l;
            reporter.getClass();
            Log.isLoggable("FirebaseCrashlytics", 2);
            reporter.persistNonFatalEvent(throwable, this.thread, sessionId, "error", timestampSeconds, false);
        }
    }
}
