/*
 * Process-wide logger for performance messages, written to Android Log under one tag. Nothing is
 * logged until enabled is set, and formatted messages use Locale.ENGLISH so the output does not
 * depend on the device locale.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public static volatile PerfLogger INSTANCE;
    /**
     * Defaults to false, which turns every log method into a no-op that also skips String.format.
     */
    public boolean enabled = false;
    public final CastHelper logger;

    public PerfLogger() {
        CastHelper helper;
        // Creates the shared CastHelper under its class lock on first use, so concurrent
        // constructors get the same helper.
        synchronized (CastHelper.class) {
            if (CastHelper.instance == null) {
                CastHelper.instance = new CastHelper(0);
            }
            helper = CastHelper.instance;
        }
        this.logger = helper;
    }

    public static PerfLogger getInstance() {
        if (INSTANCE == null) {
            synchronized (PerfLogger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PerfLogger();
                }
            }
        }
        return INSTANCE;
    }

    public final void flush() {
        if (this.enabled) {
            this.logger.getClass();
        }
    }

    public final void logDebug(String str, Object... objArr) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, str, objArr);
            this.logger.getClass();
        }
    }

    public final void logError(String str, Object... objArr) {
        if (this.enabled) {
            // Formatting happens only when enabled, so a format string that does not match its
            // arguments throws IllegalFormatException only then.
            String strFormat = String.format(Locale.ENGLISH, str, objArr);
            this.logger.getClass();
            Log.e("FirebasePerformance", strFormat);
        }
    }

    public final void logInfo(String str, Object... objArr) {
        if (this.enabled) {
            String strFormat = String.format(Locale.ENGLISH, str, objArr);
            this.logger.getClass();
            Log.i("FirebasePerformance", strFormat);
        }
    }

    public final void logWarn(String str) {
        if (this.enabled) {
            this.logger.getClass();
            // logWarn writes str without formatting, so a percent sign in it is printed as is.
            Log.w("FirebasePerformance", str);
        }
    }

    public final void logWarnFormatted(String str, Object... objArr) {
        if (this.enabled) {
            String strFormat = String.format(Locale.ENGLISH, str, objArr);
            this.logger.getClass();
            Log.w("FirebasePerformance", strFormat);
        }
    }
}
