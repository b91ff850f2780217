/*
 * Wraps a StreamUrlError in an exception whose message is that error's message.
 */
package dk.soltanex.streamurl.model

import unnamed.StreamUrlError

class StreamUrlException(val streamUrlError: StreamUrlError) : Exception(streamUrlError.message)
