package unnamed

import com.tinder.scarlet.WebSocket
import dk.torletro.concurrency.api.events.v2.ResponseEventApiModel
import dk.torletro.concurrency.api.events.v2.StartPlaybackEventApiModel
import dk.torletro.concurrency.api.events.v2.StopPlaybackEventApiModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * One signed-in user's stream-limit session over the websocket [api]: [start] asks the backend
 * whether a stream may start (it refuses one over the household's limit), [stop] frees it and
 * closes the connection. Both block until the backend answers, so they run off the main thread.
 */
class ConcurrentStreamSession(
    private val api: PlaybackApi,
    private val events: PublishSubject<ConcurrencyEvent>,
    private val logger: LogSink,
) {
    private val connected = BehaviorSubject.createDefault(false)

    init {
        api.observeWebSocketEvent().subscribe { event ->
            when (event) {
                is WebSocket.Event.OnConnectionOpened<*> -> connected.onNext(true)
                is WebSocket.Event.OnConnectionClosed, is WebSocket.Event.OnConnectionFailed -> connected.onNext(false)
                else -> Unit
            }
        }
    }

    fun start(event: StartPlaybackEventApiModel): ResponseEventApiModel = exchange("start") { api.sendStart(event) }

    fun stop(event: StopPlaybackEventApiModel): ResponseEventApiModel =
        exchange("stop") { api.sendStop(event) }.also { events.onNext(ConcurrencyEvent.CLOSE) }

    private fun exchange(action: String, send: () -> Boolean): ResponseEventApiModel {
        val answer = api.observeResponses().firstOrError().timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).toFuture()
        events.onNext(ConcurrencyEvent.OPEN)
        connected.filter { it }.firstOrError().timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).blockingGet()
        check(send()) { "The stream-limit websocket took no $action event" }
        return answer.get().also { logger.log("ConcurrentStreamSession", "$action: $it") }
    }

    private companion object {
        const val TIMEOUT_SECONDS = 10L
    }
}
