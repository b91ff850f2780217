/*
 * Formats a log line as a UTC timestamp, the level label in brackets, a fixed prefix and then the
 * message. logError prints an error line to standard output. A level missing from levelLabels
 * prints as null.
 */
package unnamed

import com.pelrivan.log.LogLevel
import korlibs.time.DateTime
import korlibs.time.PatternDateFormat

class LogFormatter {
  val levelLabels = hashMapOf(
    LogLevel.ERROR to "ERROR",
    LogLevel.WARNING to "WARNING",
    LogLevel.INFO to "INFO",
    LogLevel.DEBUG to "DEBUG"
  )

  fun format(message: String, level: LogLevel): String =
    "${
      PatternDateFormat("yyyy-MM-dd HH:mm:ss z").format(
        DateTime(System.currentTimeMillis()).utc
      )
    } [${levelLabels[level]}]: PelriVan - $message"

  fun logError(message: String) = format(message, LogLevel.ERROR).let { println(it) }
}
