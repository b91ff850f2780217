/*
 * Routes every call to Log at info, warn or error level under one tag; all the report variants end
 * in report.
 */
package unnamed

import android.util.Log

/**
 * The app's error and breadcrumb log: messages and caught exceptions go to the device log (the
 * crash-reporting SDK behind it is not part of this build).
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun log(message: String?) {
        // A null message is written as the text "null".
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun logFormat(format: String, args: Array<Any?>) {
        // Formats with the default locale; a placeholder without a matching argument throws.
        log(String.format(format, *args))
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun report(throwable: Throwable?) {
        Log.e(TAG, throwable?.message, throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable?) {
        report(throwable)
    }

    /** A non-fatal error that only a message tells of. */
    @JvmStatic
    fun reportError(message: String?) {
        // Wrapping the message in an exception logs it at error level with a stack trace of this
        // call.
        report(IllegalStateException(message))
    }

    /** The older screens' names: a message, a caught exception, a caught exception with what was being done. */
    @JvmStatic
    fun reportMessage(message: String?) = reportError(message)

    @JvmStatic
    fun reportException(throwable: Throwable?) = report(throwable)

    @JvmStatic
    fun reportError(throwable: Throwable?, message: String?) {
        // The context message goes out at info level before the exception.
        log(message)
        report(throwable)
    }
}
