/*
 * Three ErrorKind values; its CONCURRENCY is a separate constant from ErrorType's.
 */
package dk.torletro.mediaplayer

import unnamed.ErrorKind

enum class WarnType : ErrorKind {
    CHROMECAST,
    CONCURRENCY,
    SCRUBBING_RIGHTS
}
