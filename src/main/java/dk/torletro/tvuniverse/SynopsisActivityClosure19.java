/*
 * Runnable that ends a loading phase on the synopsis screen: it shows the cover notification
 * first, then clears the activity's loading state.
 */
package dk.torletro.tvuniverse;

final class SynopsisActivityClosure19
    implements Runnable
{

    final SynopsisActivity activity;

    SynopsisActivityClosure19(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void run()
    {
        activity.coverView.showNotification();
        SynopsisActivity.clearLoading(activity);
    }
}
