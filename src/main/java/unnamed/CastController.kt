package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Follows the Cast session for the player screen: [castState] gets a Changed event whenever a
 * session starts or ends, while started.
 */
class CastController(private val context: Context) {
    val castState: LiveData<Event<CastManager.CastState>> = MutableLiveData()

    private var castContext: CastContext? = null

    val isEnabled: Boolean
        get() = castContext?.sessionManager?.currentCastSession?.isConnected == true

    /** Whether a cast session is connected now (a session that is still reconnecting is not). */
    val isConnected: Boolean
        get() = castContext?.sessionManager?.currentCastSession?.isConnected == true

    private val sessionListener = object : SessionManagerListener<CastSession> {
        private fun changed() {
            (castState as MutableLiveData).value = Event(CastManager.CastState.Changed)
        }

        override fun onSessionStarted(session: CastSession, sessionId: String) = changed()
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = changed()
        override fun onSessionEnded(session: CastSession, error: Int) = changed()
        override fun onSessionStarting(session: CastSession) {}
        override fun onSessionStartFailed(session: CastSession, error: Int) {}
        override fun onSessionEnding(session: CastSession) {}
        override fun onSessionResuming(session: CastSession, sessionId: String) {}
        override fun onSessionResumeFailed(session: CastSession, error: Int) {}
        override fun onSessionSuspended(session: CastSession, reason: Int) {}
    }

    fun start() {
        // Without Cast support on the device there is no context and nothing to follow.
        castContext = runCatching { CastContext.getSharedInstance(context) }.getOrNull()
        castContext?.sessionManager?.addSessionManagerListener(sessionListener, CastSession::class.java)
    }

    fun stop() {
        castContext?.sessionManager?.removeSessionManagerListener(sessionListener, CastSession::class.java)
    }
}

infix fun <T> LiveData<T>.addListener(observer: Observer<T>) = observeForever(observer)

infix fun <T> LiveData<T>.remListener(observer: Observer<T>) = removeObserver(observer)
