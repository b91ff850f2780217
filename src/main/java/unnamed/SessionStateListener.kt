/*
 * Adapts the Cast framework's two listener interfaces to four plain callbacks, so one object can
 * be registered both as a session listener and as a cast-state listener. Error codes, reasons and
 * session ids are dropped; callers learn only which kind of change happened.
 */
package unnamed

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * The Cast framework's session and cast-state callbacks, handed on: a session ended, one that
 * failed or was suspended, one started or resumed, and each new cast state.
 */
class SessionStateListener(
    private val onEnded: () -> kotlin.Unit,
    private val onLost: () -> kotlin.Unit,
    private val onStarted: () -> kotlin.Unit,
    private val onCastState: (Int) -> kotlin.Unit,
) : SessionManagerListener<CastSession>, CastStateListener {
    override fun onSessionEnded(session: CastSession, error: Int) = onEnded()
    /**
     * Three different callbacks reach onLost, so it cannot tell a failed start from a suspension
     * or a failed resume.
     */
    override fun onSessionStartFailed(session: CastSession, error: Int) = onLost()
    override fun onSessionSuspended(session: CastSession, reason: Int) = onLost()
    override fun onSessionResumeFailed(session: CastSession, error: Int) = onLost()
    override fun onSessionStarted(session: CastSession, sessionId: String) = onStarted()
    /**
     * Resuming after a suspension reports onStarted just as a fresh start does.
     */
    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = onStarted()
    /**
     * The in-progress transitions are ignored; only settled outcomes are forwarded.
     */
    override fun onSessionStarting(session: CastSession) = kotlin.Unit
    override fun onSessionEnding(session: CastSession) = kotlin.Unit
    override fun onSessionResuming(session: CastSession, sessionId: String) = kotlin.Unit
    /**
     * The int is passed on unchanged, one of the CastState constants.
     */
    override fun onCastStateChanged(state: Int) = onCastState(state)
}
