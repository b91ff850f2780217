/*
 * Keeps a playback control button enabled only while the cast media client can act on it. The
 * button starts disabled. It is refreshed on session start and end, on metadata changes and on
 * every progress tick, and it is disabled while a request is being sent. Progress ticks come from
 * a listener registered at a 1000 ms interval on session connect and removed on session end.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class PlaybackButtonListener extends CastUiController implements CastMediaSource.StatusListener {
    public final ImageView button;
    public final PlaybackProgress progress;

    public PlaybackButtonListener(ImageView imageView, PlaybackProgress playbackProgress) {
        this.button = imageView;
        this.progress = playbackProgress;
        imageView.setEnabled(false);
    }

    @Override
    public final void onRequestSending() {
        this.button.setEnabled(false);
    }

    public final void updateButtonState() {
        CastMediaSource client = this.client;
        boolean z = false;
        View view = this.button;
        // No client, no media status or an ad playing disables the button. A stream that is not
        // live always enables it.
        if (client != null && client.hasMediaStatus() && !client.isPlayingAd()) {
            if (!client.isLiveStream()) {
                view.setEnabled(true);
                return;
            }
            if (client.isSeekable()) {
                PlaybackProgress progress = this.progress;
                long position = progress.getPosition();
                // For a seekable live stream the button is enabled only when one step ahead is not
                // past the end. For example, position 10000 with a 30000 step checks 40000.
                if (!progress.isPastEnd(progress.getStepMillis() + position)) {
                    z = true;
                }
            }
            view.setEnabled(z);
            return;
        }
        view.setEnabled(false);
    }

    @Override // unnamed.CastUiController
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        CastMediaSource client = this.client;
        if (client != null) {
            client.addProgressListener(this, 1000L);
        }
        updateButtonState();
    }

    @Override // unnamed.CastUiController
    public final void onSessionEnded() {
        CastMediaSource client = this.client;
        if (client != null) {
            client.removeProgressListener(this);
        }
        this.button.setEnabled(false);
        // The client is cleared before the refresh, so updateButtonState takes the disabled
        // branch.
        this.client = null;
        updateButtonState();
    }

    @Override
    public final void onMetadataUpdated() {
        updateButtonState();
    }

    @Override
    public final void onProgressUpdated(long j, long j2) {
        updateButtonState();
    }
}
