package dk.torletro.tvuniverse;

import unnamed.ez;

/**
 * Posted task that hands the activity to ez.e.
 */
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
        ez.e(activity);
    }
}
