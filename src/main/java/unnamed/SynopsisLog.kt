package unnamed

/** The details page's log tag. */
const val SynopsisLogTag = "Synopsis"

/** A debug message under [tag] in the app's log. */
fun logMessage(message: String, tag: String) = AppLogger.debug("$tag: $message")
