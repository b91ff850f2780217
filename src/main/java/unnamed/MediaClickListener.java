/*
 * Click handler that toggles playback on the holder's current media source, doing nothing when
 * there is no source or it has no media session.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class MediaClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The clicked view must be an ImageView, otherwise the cast throws ClassCastException.
        ImageView button = (ImageView) view;
        CastMediaSource mediaSource = this.mediaHolder.getMediaSource();
        if (mediaSource != null && mediaSource.hasMediaSession()) {
            mediaSource.togglePlayback();
        }

    }

    public final MediaHolder mediaHolder;

    public MediaClickListener(MediaHolder mediaHolder) {
        super();
        this.mediaHolder = mediaHolder;
    }
}
