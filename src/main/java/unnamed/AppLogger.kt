/*
 * Sends all of the app's log lines to the platform log under one fixed tag; the overloads differ
 * only in level and in whether a Throwable's message and stack trace are logged.
 */
package unnamed

import android.util.Log

/**
 * The app's log: messages and reported errors go to the platform log under one tag.
 */
object AppLogger {
    private const val TAG = "TorleTro"

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    /** Reports a non-fatal error. */
    @JvmStatic
    fun d(error: Throwable) {
        // Logs at warning level with the error's message and stack trace, exactly as w does.
        Log.w(TAG, error.message, error)
    }

    @JvmStatic
    fun w(error: Throwable) {
        Log.w(TAG, error.message, error)
    }

    @JvmStatic
    fun e(error: Throwable, message: String) {
        Log.e(TAG, message, error)
    }

    @JvmStatic
    fun error(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    @JvmStatic
    fun logException(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun e(error: Throwable) {
        Log.e(TAG, error.message, error)
    }
}
