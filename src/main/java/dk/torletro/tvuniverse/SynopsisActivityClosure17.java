package dk.torletro.tvuniverse;

import unnamed.bae;
import unnamed.bal;
import unnamed.ban;

/**
 * Cast session listener. Only start, resume and end events change state; the rest are no-ops.
 */
final class SynopsisActivityClosure17
    implements ban
{

    final SynopsisActivity activity;

    SynopsisActivityClosure17(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void c(bal session)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void a(bal session)
    {
        String tag = SynopsisActivity.TAG;
        // Delegates this session event to the activity.
        SynopsisActivity.access$3700(activity);
    }

    @Override
    public final void e(bal session)
    {
        // Unregisters the listener from the old client. The field itself is not cleared here.
        if (activity.remoteMediaClient != null)
        {
            activity.remoteMediaClient.b(activity.remoteMediaListener);
        }
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void b(bal session)
    {
        bae castsession = (bae)session;
        // Takes the client from the new session before registering the listener. a() may return
        // null, hence the check.
        activity.remoteMediaClient = castsession.a();
        if (activity.remoteMediaClient != null)
        {
            activity.remoteMediaClient.a(activity.remoteMediaListener);
        }
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void d(bal session)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void f(bal session)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void g(bal session)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void h(bal session)
    {
        String tag = SynopsisActivity.TAG;
    }

    @Override
    public final void i(bal session)
    {
        String tag = SynopsisActivity.TAG;
    }
}
