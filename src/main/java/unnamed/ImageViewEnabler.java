/*
 * Keeps an ImageView enabled only while a media source is present, controllable and not locked.
 * The state is checked again on status updates and session connects. The view is disabled when a
 * request is being sent or the session ends.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageViewEnabler extends CastUiController {
    public final ImageView imageView;

    public ImageViewEnabler(ImageView imageView) {
        this.imageView = imageView;
        // The view starts disabled until a session supplies a media source.
        imageView.setEnabled(false);
    }

    @Override // unnamed.CastUiController
    public final void onStatusUpdated() {
        updateEnabledState();
    }

    @Override // unnamed.CastUiController
    public final void onRequestSending() {
        this.imageView.setEnabled(false);
    }

    @Override // unnamed.CastUiController
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        updateEnabledState();
    }

    @Override // unnamed.CastUiController
    public final void onSessionEnded() {
        this.imageView.setEnabled(false);
        // Clearing the source means any later updateEnabledState call disables the view.
        this.mediaSource = null;
    }

    public final void updateEnabledState() {
        CastMediaSource castMediaSource = this.mediaSource;
        ImageView imageView = this.imageView;
        // A null source short-circuits this check, so canControl and isLocked run only on a source
        // that is present.
        if (castMediaSource == null || !castMediaSource.canControl() || castMediaSource.isLocked()) {
            imageView.setVisibility(0);
            imageView.setEnabled(false);
        } else {
            imageView.setVisibility(0);
            imageView.setEnabled(true);
        }
    }
}
