/*
 * Presents another RequestData as itself: the method, URL, headers, attributes and coroutine
 * context are read from delegate on every access.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DelegatingHttpRequest(call: ClientCall, val delegate: RequestData) : RequestData {
    override val method: RequestMethod
        get() = delegate.method

    override val coroutineContext: CoroutineContext get() = delegate.coroutineContext

    override val url: RequestUrl
        get() = delegate.url

    override val headers: RequestHeaders
        get() = delegate.headers

    override val attributes: RequestAttributes
        get() = delegate.attributes
}
