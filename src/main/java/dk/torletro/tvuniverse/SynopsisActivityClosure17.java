/*
 * Follows the Cast session life cycle for the synopsis screen. Starting a session stores that
 * session's remote media client on the activity and registers the activity's remote media
 * listener, so status and metadata updates reach it. Ending the session unregisters that listener.
 * A resumed session resets the captions-applied state, and the other callbacks change no state.
 */
package dk.torletro.tvuniverse;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

final class SynopsisActivityClosure17
    implements SessionManagerListener<CastSession>
{

    final SynopsisActivity activity;

    SynopsisActivityClosure17(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void onSessionStarting(CastSession session)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void onSessionResumed(CastSession session, boolean wasSuspended)
    {
        String tag = SynopsisActivity.TAG;
        SynopsisActivity.resetCaptionsApplied(activity);
    }

    @Override
    public final void onSessionEnded(CastSession session, int error)
    {
        // The client can be null here, for example when getRemoteMediaClient returned null at
        // start, and then there is no listener to unregister.
        if (activity.remoteMediaClient != null)
        {
            activity.remoteMediaClient.unregisterCallback(activity.remoteMediaListener);
        }
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void onSessionStarted(CastSession session, String sessionId)
    {
        CastSession castsession = session;
        // Replaces any earlier client. getRemoteMediaClient can return null, and in that case no
        // listener is registered.
        activity.remoteMediaClient = castsession.getRemoteMediaClient();
        if (activity.remoteMediaClient != null)
        {
            activity.remoteMediaClient.registerCallback(activity.remoteMediaListener);
        }
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void onSessionEnding(CastSession session)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void onSessionResuming(CastSession session, String sessionId)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void onSessionStartFailed(CastSession session, int error)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void onSessionResumeFailed(CastSession session, int error)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void onSessionSuspended(CastSession session, int reason)
    {
        String tag = SynopsisActivity.TAG;
    }
}
