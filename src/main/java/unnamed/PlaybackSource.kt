/*
 * Suspending contract: a plain fetch, or a path request with a body and callback.
 */
package unnamed

interface PlaybackSource {
    suspend fun fetch(): Any?
    suspend fun request(path: String, body: Any?, callback: RequestCallback): Any?
}
