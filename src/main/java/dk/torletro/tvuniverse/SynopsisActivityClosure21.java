/*
 * Runnable that toggles the related drawer, doing the same as the click listener in
 * SynopsisActivityClosure5 for code that posts the action.
 */
package dk.torletro.tvuniverse;

final class SynopsisActivityClosure21
    implements Runnable
{

    final SynopsisActivity activity;

    SynopsisActivityClosure21(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void run()
    {
        SynopsisActivity.toggleRelatedDrawer(activity);
    }
}
