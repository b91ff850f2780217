/*
 * Keeps an ImageView enabled only while the cast media source has a media session and is not
 * playing an ad. Session callbacks drive this. Starting and ending a session disable the view,
 * while start and connect re-evaluate it through updateState.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageViewEnabler2 extends SessionUiController {
    public final ImageView imageView;

    public ImageViewEnabler2(ImageView imageView) {
        this.imageView = imageView;
        // Stays disabled until updateState sees a usable media source.
        imageView.setEnabled(false);
    }

    @Override
    public final void onSessionStarted() {
        updateState();
    }

    @Override
    public final void onSessionStarting() {
        this.imageView.setEnabled(false);
    }

    @Override
    public final void onSessionConnected(ReceiverSession session) {
        super.onSessionConnected(session);
        updateState();
    }

    @Override
    public final void onSessionEnded() {
        this.imageView.setEnabled(false);
        // Clearing mediaSource makes any later updateState call disable the view.
        this.mediaSource = null;
    }

    public final void updateState() {
        CastMediaSource mediaSource = this.mediaSource;
        ImageView imageView = this.imageView;
        // Visibility 0 is View.VISIBLE, so both branches keep the view shown and only the enabled
        // flag differs.
        if (mediaSource == null || !mediaSource.hasMediaSession() || mediaSource.isPlayingAd()) {
            imageView.setVisibility(0);
            imageView.setEnabled(false);
        } else {
            imageView.setVisibility(0);
            imageView.setEnabled(true);
        }
    }
}
