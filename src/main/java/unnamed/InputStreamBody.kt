/*
 * An outgoing request body that streams a source through a channel. Its length comes from the
 * request's Content-Length header, and a null content type falls back to the default preset.
 */
package unnamed

import java.io.InputStream

class InputStreamBody(
    request: RequestBuilder,
    contentType: MediaType?,
    val stream: Any
) : OutgoingBody.ChannelBody() {
    /**
     * A missing header gives a null length; a non-numeric value makes toLong throw
     * NumberFormatException.
     */
    override val contentLength: Long? = request.headers.get("Content-Length").let { it?.toLong() }
    override val contentType: MediaType = contentType ?: MediaType.Presets.DEFAULT
    override val channel: SessionJob get() {
        // stream must be an InputStream, or this cast throws ClassCastException.
        val inputStream = stream as InputStream
        val defaultDispatcher = DispatcherHolder.DEFAULT
        val context = BlockingDispatcher.INSTANCE
        val pool = BufferPools.DEFAULT

        // Each read of channel builds a new channel over the same stream.
        val channel = io.ktor.utils.io.jvm.javaio.b(InputStreamSource(inputStream), context)

        return channel
    }
}
