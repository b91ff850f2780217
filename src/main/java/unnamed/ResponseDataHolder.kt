/*
 * An HTTP response view filled from a ResponseData object. Each property is read once at
 * construction, so it does not follow later reassignments in that object.
 */
package unnamed

import io.ktor.client.call.HttpClientCall
import kotlin.coroutines.CoroutineContext

internal class ResponseDataHolder(
    override val call: HttpClientCall,
    responseData: ResponseData
) : HttpResponseBase() {
    override val coroutineContext: CoroutineContext = responseData.callContext
    override val status: StatusCode = responseData.statusCode
    override val attributes: ProtocolVersion = responseData.version
    override val requestBody: Timestamp = responseData.requestTime
    override val responseBody: Timestamp = responseData.responseTime
    /**
     * A body that is not a SessionJob, including null, is replaced by SessionJob.DEFAULT instead
     * of failing.
     */
    override val job: SessionJob = (responseData.body as? SessionJob) ?: SessionJob.DEFAULT
    override val requestConfig: HeaderValues = responseData.headers
}
