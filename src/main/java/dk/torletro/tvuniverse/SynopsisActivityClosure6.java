/*
 * Turns a press-and-drag on its view into at most one open or close of the right-hand drawer per
 * gesture. A press arms the listener. The first move that finds the drawer fully closed opens it,
 * and one that finds it fully open closes it, unless the drawer is locked closed. The event is
 * never consumed.
 */
package dk.torletro.tvuniverse;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

final class SynopsisActivityClosure6
    implements android.view.View.OnTouchListener
{

    final SynopsisActivity activity;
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
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            // touchDown stays true until a toggle happens, so a later move in the same gesture can
            // still toggle once the offset reaches 0 or 1.
            touchDown = true;
        } else
        {
            // A drawer part-way open (offset between 0 and 1) is not toggled.
            if (motionevent.getAction() == MotionEvent.ACTION_MOVE && touchDown && activity.drawerLayout.getDrawerLockMode(Gravity.RIGHT) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            {
                if (activity.dragOffsetY == 0.0F)
                {
                    // Disarming before the toggle means further moves in this gesture do nothing.
                    touchDown = false;
                    activity.drawerLayout.openDrawer(Gravity.RIGHT);
                } else
                if (activity.dragOffsetY == 1.0F)
                {
                    touchDown = false;
                    activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                    return false;
                }
            }
            return false;
        }
        return false;
    }
}
