/*
 * Attaches a held view's surface and subtitle views to the player when run. If the holder is a
 * FrameLayout, it reports a loading state, hands both views to the player core and sets
 * keep-screen-on from the playback state. Any other object makes run do nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.SubtitleView;

import dk.torletro.mediaplayer.exoplayer.ExoPlayerCore;
import dk.torletro.mediaplayer.exoplayer.PlaybackInfoReporter;

import yiuo.mobile.tv.R;

public final class SurfaceAttachRunnable implements CompletableAction {
    public final Object view;
    public final PlayerSurfaceBinder target;

    public SurfaceAttachRunnable(Object obj, PlayerSurfaceBinder playerSurfaceBinder) {
        this.target = playerSurfaceBinder;
        this.view = obj;
    }

    @Override
    public final void run() {
        PlayerSurfaceBinder this$0 = this.target;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Object view = this.view;
        if (view instanceof FrameLayout) {
            FrameLayout holder = (FrameLayout) view;
            SurfaceView surfaceView = (SurfaceView) holder.findViewById(R.id.surfaceView);
            SubtitleView subtitleView = (SubtitleView) holder.findViewById(R.id.subtitleView);
            PlaybackInfoReporter playbackInfoReporter = this$0.playbackInfoReporter;
            SwitchingLambda switchingLambda = playbackInfoReporter.reportSink;
            if (switchingLambda != null) {
                // Loading is reported before the surface is attached, and only when a report sink
                // is set.
                switchingLambda.invoke(PlaybackState.Loading.instance);
            }
            ExoPlayerCore exoPlayerCore = playbackInfoReporter.core;
            exoPlayerCore.surfaceView = surfaceView;
            exoPlayerCore.subtitleView = subtitleView;
            exoPlayerCore.player.setVideoSurfaceView(surfaceView);
            // The surface is read back from the core after assignment, so a missing surface view
            // skips the keep-screen-on step.
            View currentSurface = exoPlayerCore.surfaceView;
            if (currentSurface != null) {
                // The screen stays on only while the core reports that it is actually playing.
                currentSurface.setKeepScreenOn(exoPlayerCore.isActuallyPlaying());
            }
        }
    }
}
