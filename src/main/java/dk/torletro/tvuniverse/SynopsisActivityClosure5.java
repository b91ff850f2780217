/*
 * Click listener that toggles the related drawer, doing the same as the runnable in
 * SynopsisActivityClosure21 but in response to a tap on its view.
 */
package dk.torletro.tvuniverse;

import android.view.View;

final class SynopsisActivityClosure5
    implements android.view.View.OnClickListener
{

    final SynopsisActivity activity;

    SynopsisActivityClosure5(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void onClick(View view)
    {
        SynopsisActivity.toggleRelatedDrawer(activity);
    }
}
