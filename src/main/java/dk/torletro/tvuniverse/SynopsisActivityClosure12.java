/*
 * Tracks the remote player for the synopsis screen. Metadata updates that carry media tracks
 * trigger selection of the preferred Cast text track. Status updates map the player state onto the
 * cover: active playback hides the cover notification and refreshes the cover, and an idle player
 * shows only the cover.
 */
package dk.torletro.tvuniverse;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

final class SynopsisActivityClosure12 extends RemoteMediaClient.Callback
{

    final SynopsisActivity activity;

    SynopsisActivityClosure12(SynopsisActivity synopsisactivity)
    {
        super();
        activity = synopsisactivity;
    }

    @Override
    public final void onMetadataUpdated()
    {
        super.onMetadataUpdated();
        if (activity.remoteMediaClient != null && activity.remoteMediaClient.getMediaInfo() != null && activity.remoteMediaClient.getMediaInfo().getMediaTracks() != null)
        {
            SynopsisActivity.activatePreferredCastTextTrack(activity);
        }
    }

    @Override
    public final void onStatusUpdated()
    {
        super.onStatusUpdated();
        if (activity.remoteMediaClient.getMediaStatus() == null)
        {
            return;
        }
        int i = activity.remoteMediaClient.getMediaStatus().getPlayerState();
        // States 2, 3 and 4 are playing, paused and buffering. State 0 (unknown) and state 5
        // (loading) fall through without changing the cover.
        if (i == 2 || i == 3 || i == 4)
        {
            activity.coverView.hideNotification();
            activity.refreshCoverState();
            return;
        }
        if (i == 1)
        {
            activity.showCoverOnly();
            return;
        }
    }
}
