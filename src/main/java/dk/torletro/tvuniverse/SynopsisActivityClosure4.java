package dk.torletro.tvuniverse;

import android.view.MotionEvent;
import android.view.View;

/**
 * On touch down, unlocks the drawer (0 is LOCK_MODE_UNLOCKED) if the drawer is not in state 1. It
 * returns false, so the event still propagates.
 */
final class SynopsisActivityClosure4
    implements android.view.View.OnTouchListener
{

    final SynopsisActivity activity;

    SynopsisActivityClosure4(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if (motionevent.getAction() == 0 && activity.drawerLayout.getDrawerLockMode(5) != 1)
        {
            activity.drawerLayout.setDrawerLockMode(0);
        }
        return false;
    }
}
