/*
 * Three send calls push start, still-playing and stop events out on the socket. Two receive
 * streams deliver the backend's responses and the connection's state changes, both as Flowables.
 */
package unnamed

import com.tinder.scarlet.State
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import dk.torletro.concurrency.api.events.v2.ResponseEventApiModel
import dk.torletro.concurrency.api.events.v2.StartPlaybackEventApiModel
import dk.torletro.concurrency.api.events.v2.StillPlayingEventApiModel
import dk.torletro.concurrency.api.events.v2.StopPlaybackEventApiModel
import io.reactivex.Flowable

/**
 * The stream-limit websocket (`<root>ws/check`, built by ConcurrentStreamsFactory): a playback
 * event goes out, the backend answers each with a [ResponseEventApiModel].
 */
interface PlaybackApi {
    /**
     * The Boolean reports whether Scarlet handed the message to the connection; false means it was
     * not sent.
     */
    @Send
    fun sendStart(event: StartPlaybackEventApiModel): Boolean

    @Send
    fun sendStop(event: StopPlaybackEventApiModel): Boolean

    @Send
    fun sendStillPlaying(event: StillPlayingEventApiModel): Boolean

    @Receive
    fun observeResponses(): Flowable<ResponseEventApiModel>

    /** The connection's state: a message goes out only while it is [State.Connected]. */
    @Receive
    fun observeState(): Flowable<State>
}
