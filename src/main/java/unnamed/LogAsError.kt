/*
 * Wraps the message in an IllegalStateException and passes it to the logger's e.
 */
package unnamed

/** Reports a message to the logger as a non-fatal error. */
fun logAsError(message: String, logger: AppLogger) {
    logger.e(IllegalStateException(message))
}
