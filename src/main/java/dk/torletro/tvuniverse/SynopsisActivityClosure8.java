package dk.torletro.tvuniverse;

/**
 * Posted task that calls drawerLayout.closeDrawer(5), where 5 is Gravity.RIGHT. The drawer may be gone by
 * the time it runs, hence the null check.
 */
final class SynopsisActivityClosure8
    implements Runnable
{

    final SynopsisActivity activity;

    SynopsisActivityClosure8(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void run()
    {
        if (activity.drawerLayout != null)
        {
            activity.drawerLayout.closeDrawer(5);
        }
    }
}
