package dk.torletro.tvuniverse;

import android.util.Log;

import unnamed.bax;
import unnamed.bfv;
import unnamed.bfw;

/**
 * Result callback for a remote media status request.
 */
final class SynopsisActivityClosure15
    implements bfw
{

    final SynopsisActivity activity;

    SynopsisActivityClosure15(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void a(bfv result)
    {
        bax.c mediastatusresult = (bax.c)result;
        // A failure is only logged. The activity's follow-up below runs whether or not the request
        // succeeded.
        if (!mediastatusresult.i_().b())
        {
            Log.e(SynopsisActivity.TAG, (new StringBuilder("Failed with status code:")).append(mediastatusresult.i_().g).toString());
        }
        SynopsisActivity.access$6100(activity);
    }
}
