/*
 * Pairs each stream kind with its lowercase string in value.
 */
package dk.torletro.concurrency.api

internal enum class StreamType(val value: String) {
    LIVE_TV("livetv"),
    START_OVER("startover"),
    ARCHIVE("archive"),
    MOVIE("movie"),
    RENTAL("rental"),
    NPVR("npvr")
}
