package dk.torletro.tvuniverse;

import android.view.Gravity;

/**
 * Posted task that calls drawerLayout.closeDrawer(Gravity.RIGHT). The drawer may be gone by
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
            activity.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }
}
