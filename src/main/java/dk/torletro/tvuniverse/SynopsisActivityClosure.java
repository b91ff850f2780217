/*
 * Reacts to Cast framework state changes on the synopsis screen. When no device is available or
 * none is connected, only the cover is shown. Once a device connects, playback is handed to it.
 */
package dk.torletro.tvuniverse;

import com.google.android.gms.cast.framework.CastStateListener;

final class SynopsisActivityClosure implements CastStateListener
{

    final SynopsisActivity activity;

    SynopsisActivityClosure(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void onCastStateChanged(int i)
    {
        // The Cast state values are 1 for no devices, 2 for not connected, 3 for connecting and 4
        // for connected; 3 leaves the screen unchanged.
        switch (i)
        {
        case 1:
        case 2:
            activity.showCoverOnly();
            break;

        case 4:
            SynopsisActivity.startCastPlayback(activity);
            break;

        default:
            break;
        }
        String tag = SynopsisActivity.TAG;
    }
}
