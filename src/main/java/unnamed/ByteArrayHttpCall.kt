/*
 * A client call over a body held as a byte array: init stores SavedRequest and SavedResponse built
 * from the given request, response and bytes, then sets isReady, which b reports.
 */
package unnamed

import io.ktor.client.HttpClient

class ByteArrayHttpCall(
    client: HttpClient,
    request: ClientRequest,
    response: ClientResponse,
    val body: ByteArray,
) : io.ktor.client.call.a(client) {
    val isReady: Boolean

    init {
        b = SavedRequest(this, request)
        c = SavedResponse(this, body, response)
        isReady = true
    }

    override fun b(): Boolean = isReady

    override fun e(): Any = ByteChannels.fromBytes(body)
}
