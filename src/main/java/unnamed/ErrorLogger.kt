/*
 * Both methods pass the throwable straight to AppLogger.logException.
 */
package unnamed

/** Logs a handled failure of a background job. */
object ErrorLogger {
    fun logError(error: Throwable) = AppLogger.logException(error)

    fun log(error: Throwable) = logError(error)
}
