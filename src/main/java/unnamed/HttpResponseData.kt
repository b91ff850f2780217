/*
 * Holds the parts of a received HTTP response together with the coroutine context of the call. It
 * also records a timestamp taken when the object is constructed.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public class HttpResponseData(
    public val status: HttpStatus?,
    public val requestTime: RequestDate,
    public val headers: HeaderMap?,
    public val version: ProtocolVersion,
    public val body: Any,
    public val callContext: CoroutineContext,
) {

    /**
     * Time at which this response data was created.
     */
    public val timestamp: RequestDate = io.ktor.util.date.a.a(null)

    /**
     * Prints only the status, so headers and body never show up in toString output.
     */
    public override fun toString(): String = "HttpResponseData=(statusCode=$status)"
}
