/*
 * Builds a Scarlet websocket client for the playback API and logs token-expiry diagnostics.
 * createService points an OkHttp socket at the check endpoint under baseUrl, decodes messages with
 * Gson, exposes streams as RxJava 2 types, and lets events published on eventSubject drive the
 * connection lifecycle. The socket opens only after the service's state stream reports Connecting.
 * logTokenState reads the expiry claim from a JWT and logs it next to SHA-256 hashes of the
 * persona and household identifiers, sending any failure to Timber.
 */
package dk.torletro.concurrency.usecase

import android.net.Uri
import android.util.Base64

import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.State
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket

import dk.torletro.auth.token.JwtToken

import io.reactivex.subjects.PublishSubject

import java.security.MessageDigest
import java.util.Date

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener

import com.tinder.scarlet.streamadapter.rxjava2.RxJava2StreamAdapterFactory
import unnamed.ConcurrencyEvent
import unnamed.LogSink
import timber.log.Timber
import unnamed.LoginManager
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import unnamed.ConcurrencyStreamService
import unnamed.PlaybackApi
import unnamed.SubjectStreamAdapter
import androidx.annotation.Keep

@Keep
class ConcurrentStreamsFactory(
    private val valueSupplier: OkHttpClient,
    private val baseUrl: String,
    @JvmField val sessionIdentity: LoginManager,
    @JvmField val logger: LogSink,
) {

    @SuppressWarnings("LateinitUsage")
    @Suppress("LateinitUsage")
    @Volatile
    lateinit var methodFilter: ConcurrencyStreamService

    /**
     * Each createService call captures the subject held here at that moment, so reassigning this
     * field does not rewire services already built.
     */
    @JvmField var eventSubject: PublishSubject<ConcurrencyEvent> = PublishSubject.create()
    @JvmField @Volatile var lastToken: String = ""


    /**
     *  Create Scarlet [PlaybackApi]
     */
    fun createService(): PlaybackApi {

        // Scarlet's OkHttp socket asks OkHttp to connect before it follows the socket's events: an
        // open that comes at once (a backend that answers at once) is lost, and the connection stays
        // connecting. So the socket connects once the connection is connecting, when it follows them.
        val connecting = PublishSubject.create<Unit>()
        val request = Request.Builder().url("$baseUrl/check").build()
        val scarletBuilderInstance = Scarlet.Builder()
            .webSocketFactory(OkHttpWebSocket.Factory(object : OkHttpWebSocket.ConnectionEstablisher {
                override fun establishConnection(webSocketListener: WebSocketListener) {
                    // take(1) limits each connection attempt to one socket, opened on the next
                    // Connecting signal, after which the subscription ends.
                    connecting.take(1).subscribe { valueSupplier.newWebSocket(request, webSocketListener) }
                }
            }))
            .addMessageAdapterFactory(GsonMessageAdapter.Factory())
            .addStreamAdapterFactory(RxJava2StreamAdapterFactory())
            // The connection lifecycle is driven by the events published on eventSubject
            .lifecycle(SubjectStreamAdapter(eventSubject))

        val service = scarletBuilderInstance.build().create(PlaybackApi::class.java)
        // Feeds each Connecting state into the subject that pending establishConnection calls wait
        // on.
        service.observeState().filter { it is State.Connecting }.subscribe { connecting.onNext(Unit) }
        return service
    }

    /**
     * Log information about whether the token has expired.
     */
    fun logTokenState(encodedToken: String, action: ConcurrencyAction) {
        // runCatching turns any failure, such as a null decode reaching !! or a token JwtToken
        // rejects, into one error log instead of a crash.
        runCatching {
            val currentDate = Date()
            val decodedToken = Uri.decode(encodedToken)
            val token = JwtToken(decodedToken!!)
            val jwtBody = token.payload.orEmpty()
            // Matches the exp claim's digits in the raw payload text, allowing one optional
            // whitespace character on each side of the colon; for "exp" : 90 group 1 is "90".
            val pattern = """"exp"\s?:\s?(\d+)""".toRegex()
            val result = pattern.find(jwtBody)
            // exp is in seconds, so 90 becomes Date(90000) in milliseconds; a missing claim or
            // digits too long for a Long leave this null.
            val tokenExpiration: Date? = result
                ?.let { it.groupValues[1].toLongOrNull() }
                ?.let { Date(it * 1000) }

            // SHA-256 digest in Base64 without line breaks, so each identifier appears as a
            // single-line digest in place of its raw value.
            fun hash(value: String) =
                Base64.encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(value.toByteArray()),
                    Base64.NO_WRAP
                )

            // tokenExpHasPassed prints false, not null, when no expiry was found, because null ==
            // true is false; a null household id is hashed as an empty string.
            val output =
                "Action: ${action.value}   tokenExpHasPassed: ${tokenExpiration?.before(currentDate) == true}   tokenExpTime: $tokenExpiration   deviceTime: $currentDate   personaHash: ${hash(sessionIdentity.getPersonaId().toString())}   householdIdHash: ${hash(sessionIdentity.getHouseholdId().orEmpty())}"
            logger.log("ConcurrentStreamsFactory", output)
        }.onFailure {
            Timber.e(Exception("ConcurrentStreamsFactory logging failed: $it", it))
        }
    }

    /**
     * value is the label written after "Action:" in the log line.
     */
    enum class ConcurrencyAction(val value: String) {
        START("StartConcurrency"),
        STOP("StopConcurrency");
    }
}
