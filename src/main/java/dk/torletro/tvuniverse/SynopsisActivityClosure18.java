/*
 * Runnable that starts the activity's postponed enter transition, so the deferred entry animation
 * begins when this task runs.
 */
package dk.torletro.tvuniverse;

import androidx.core.app.ActivityCompat;

final class SynopsisActivityClosure18
    implements Runnable
{

    final SynopsisActivity activity;

    SynopsisActivityClosure18(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void run()
    {
        ActivityCompat.startPostponedEnterTransition(activity);
    }
}
