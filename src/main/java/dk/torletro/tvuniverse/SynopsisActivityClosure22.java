package dk.torletro.tvuniverse;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import unnamed.RentalClickListener;

/**
 * When a rental is clicked, calls drawerLayout.openDrawer(Gravity.RIGHT) if the drawer is
 * closed, then hands the click to the activity's onRentalClicked.
 */
final class SynopsisActivityClosure22
    implements RentalClickListener
{

    final SynopsisActivity activity;

    SynopsisActivityClosure22(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void onRentalClicked()
    {
        // dragOffsetY == 0 means fully closed, so a drawer part-way through a drag is left alone.
        if (activity.drawerLayout != null && activity.drawerLayout.getDrawerLockMode(Gravity.RIGHT) != DrawerLayout.LOCK_MODE_LOCKED_CLOSED && activity.dragOffsetY == 0.0F)
        {
            activity.drawerLayout.openDrawer(Gravity.RIGHT);
        }
        // The activity's onRentalClicked runs even when the drawer is null or already open.
        activity.onRentalClicked();
    }
}
