package dk.torletro.tvuniverse;

import unnamed.RentalClickListener;

/**
 * When a rental flow settles, calls drawerLayout.openDrawer(5) (5 is Gravity.RIGHT) if the drawer is
 * closed, then finishes settling.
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
        if (activity.drawerLayout != null && activity.drawerLayout.getDrawerLockMode(5) != 1 && activity.dragOffsetY == 0.0F)
        {
            activity.drawerLayout.openDrawer(5);
        }
        // finishSettle runs even when the drawer is null or already open.
        activity.onRentalClicked();
    }
}
