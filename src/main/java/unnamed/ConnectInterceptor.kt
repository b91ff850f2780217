/*
 * Obtains a healthy connection for the call and wraps its codec in a CallExchange stored on the
 * call. It then continues the chain with a copy carrying that exchange. The call must still expect
 * exchanges and have no open request or response body; both body flags are then set under the
 * call's lock.
 */
package unnamed

import java.io.IOException
import okhttp3.Response
import okhttp3.internal.connection.RouteException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : ChainInterceptor {
  @Throws(IOException::class)
  override fun intercept(chain: InterceptorChain): Response {
    val call = chain.call
    synchronized(call) {
      check(call.expectMoreExchanges) { "released" }
      check(!call.responseBodyOpen)
      check(!call.requestBodyOpen)
    }
    val finder = call.exchangeFinder!!
    val client = call.client
    val codec = try {
      finder.findHealthyConnection(
        chain.connectTimeoutMillis,
        chain.readTimeoutMillis,
        chain.writeTimeoutMillis,
        client.pingIntervalMillis,
        chain.request.method != "GET"
      ).newCodec(client, chain)
    } catch (e: RouteException) {
      // Route failures are recorded with the finder and rethrown as they are; other I/O errors are
      // recorded and then wrapped in a RouteException.
      finder.trackFailure(e.c())
      throw e
    } catch (e: IOException) {
      finder.trackFailure(e)
      throw RouteException(e)
    }
    val exchange = CallExchange(call, call.eventListener, finder, codec)
    call.interceptorScopedExchange = exchange
    call.exchange = exchange
    synchronized(call) {
      call.requestBodyOpen = true
      call.responseBodyOpen = true
    }
    if (call.canceled) throw IOException("Canceled")
    val connectedChain = chain.copy(exchange = exchange)
    return connectedChain.proceed(chain.request)
  }
}
