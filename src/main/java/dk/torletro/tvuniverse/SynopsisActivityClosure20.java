/*
 * Watches device rotation at the normal sensor rate to release an orientation lock on the synopsis
 * player. Screen orientation 1 is paired with a portrait lock and 0 with a landscape lock. In
 * either case, if system auto-rotate is on, the requested orientation goes back to the user
 * setting and the player's orientation type becomes user-decided. Nothing happens once the
 * activity is finishing.
 */
package dk.torletro.tvuniverse;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import dk.torletro.tvuniverse.player.dockableplayer.control.PlayerControlView;

import unnamed.ScreenTracker;

final class SynopsisActivityClosure20 extends OrientationEventListener
{

    final SynopsisActivity activity;

    SynopsisActivityClosure20(SynopsisActivity synopsisactivity, Context context)
    {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        activity = synopsisactivity;
    }

    @Override
    public final void onOrientationChanged(int i)
    {
        if (activity.isFinishing())
        {
            return;
        }
        // Any other value from toScreenOrientation leaves the lock as it is.
        switch (ScreenTracker.toScreenOrientation(i))
        {
        default:
            return;

        // The device has turned while the player is locked in portrait. With auto-rotate on,
        // control goes back to the user.
        case 1: // '\001'
            if (ScreenTracker.isAutoRotateEnabled(activity.getBaseContext()) && activity.mediaPlayerFragment.getOrientationType() == PlayerControlView.OrientationType.LOCKED_IN_PORTRAIT)
            {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                activity.mediaPlayerFragment.setOrientationType(PlayerControlView.OrientationType.USER_DECIDED);
                return;
            }
            break;

        // Mirror of case 1, for a player locked in landscape.
        case 0: // '\0'
            if (ScreenTracker.isAutoRotateEnabled(activity.getBaseContext()) && activity.mediaPlayerFragment.getOrientationType() == PlayerControlView.OrientationType.LOCKED_IN_LANDSCAPE)
            {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                activity.mediaPlayerFragment.setOrientationType(PlayerControlView.OrientationType.USER_DECIDED);
                return;
            }
            break;
        }
    }
}
