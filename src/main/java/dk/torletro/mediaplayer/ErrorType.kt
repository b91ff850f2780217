/*
 * Eight ErrorKind values, one for each category of failure.
 */
package dk.torletro.mediaplayer

import unnamed.ErrorKind

enum class ErrorType: ErrorKind {

    FETCH_CONTENT,
    STREAM_URL,
    CONCURRENCY,
    PLAYER_LIBRARY,
    PLAYER_TRACKS,
    CONTENT_ACCESS,
    NETWORK,
    UNKNOWN
}
