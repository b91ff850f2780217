/*
 * A response that takes its call and headers from the caller and gets its body from bodyProvider
 * on each read. It forwards timing, version and status to origin.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DelegatingHttpResponse(
    override val call: DelegatedCall,
    val bodyProvider: () -> SessionJob,
    val origin: ClientResponse,
    override val headers: Headers
) : ClientResponse() {
    /**
     * Read once at construction, while the other forwarded values are read from origin on every
     * access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext
    override val body: SessionJob
        get() = bodyProvider()

    override val requestData: HttpTimestamp
        get() = origin.requestData

    override val responseData: HttpTimestamp
        get() = origin.responseData

    override val version: ProtocolVersion
        get() = origin.version

    override val status: StatusCode
        get() = origin.status
}
