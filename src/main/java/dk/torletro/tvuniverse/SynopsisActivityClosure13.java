/*
 * Finishes the hand-off from cover to player when an animation ends. If the player is shown by
 * then, the cover is hidden and reset, and full-screen mode is applied; otherwise nothing changes.
 * Start and repeat events are ignored.
 */
package dk.torletro.tvuniverse;

import android.view.View;
import android.view.animation.Animation;

final class SynopsisActivityClosure13
    implements android.view.animation.Animation.AnimationListener
{

    final SynopsisActivity activity;

    SynopsisActivityClosure13(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        if (activity.playerShown)
        {
            // View.INVISIBLE keeps the layout space. The cover is then reset so it
            // starts clean next time.
            activity.coverView.setVisibility(View.INVISIBLE);
            activity.coverView.hideNotification();
            activity.coverView.reset();
            SynopsisActivity.applyFullScreen(activity, true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
