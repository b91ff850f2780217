package dk.torletro.tvuniverse;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * On touch down, unlocks the drawer if the drawer is not locked closed. It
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
        if (motionevent.getAction() == MotionEvent.ACTION_DOWN && activity.drawerLayout.getDrawerLockMode(Gravity.RIGHT) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        {
            activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        return false;
    }
}
