package dk.torletro.tvuniverse;

import android.view.MotionEvent;
import android.view.View;

/**
 * A move after a down opens or closes the drawer depending on whether it is fully closed or fully
 * open.
 */
final class SynopsisActivityClosure6
    implements android.view.View.OnTouchListener
{

    final SynopsisActivity activity;
    /**
     * Set on ACTION_DOWN and cleared after one drawer action, so a single gesture triggers at most
     * one.
     */
    private boolean touchDown;

    SynopsisActivityClosure6(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
        touchDown = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if (motionevent.getAction() == 0)
        {
            touchDown = true;
        } else
        {
            // 2 is ACTION_MOVE. A drawer part-way open (offset between 0 and 1) is not toggled.
            if (motionevent.getAction() == 2 && touchDown && activity.drawerLayout.getDrawerLockMode(5) != 1)
            {
                if (activity.dragOffsetY == 0.0F)
                {
                    touchDown = false;
                    activity.drawerLayout.openDrawer(5);
                } else
                if (activity.dragOffsetY == 1.0F)
                {
                    touchDown = false;
                    activity.drawerLayout.closeDrawer(5);
                    return false;
                }
            }
            return false;
        }
        return false;
    }
}
