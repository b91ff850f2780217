/*
 * Keeps a TextView showing the duration of the media on a Cast session. When a session connects,
 * it registers itself as a listener on the session's media source. When the session ends, it
 * unregisters and drops the source. Both paths, and every progress or status callback, go through
 * updateDuration, which shows the formatted duration or falls back to the invalid-duration string.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;

import yiuo.mobile.tv.R;

public final class DurationTextUpdater extends CastUiController implements CastMediaSource.StatusListener {
    public final TextView durationView;
    public final TimeFormatter timeFormatter;

    public DurationTextUpdater(TextView textView, TimeFormatter timeFormatter) {
        this.durationView = textView;
        this.timeFormatter = timeFormatter;
        // The placeholder text stays until a session with a loaded media session reports a
        // duration.
        textView.setText(textView.getContext().getString(R.string.cast_invalid_stream_duration_text));
    }

    @Override // unnamed.CastMediaSource.StatusListener
    public final void onProgressUpdated(long progress, long duration) {
        updateDuration();
    }

    @Override // unnamed.CastMediaSource.StatusListener
    public final void onStatusUpdated() {
        updateDuration();
    }

    @Override // unnamed.CastUiController
    public final void onSessionConnected(CastSession session) {
        super.onSessionConnected(session);
        CastMediaSource castMedia = this.mediaSource;
        if (castMedia != null) {
            castMedia.addListener(this, 1000L);
        }
        updateDuration();
    }

    @Override // unnamed.CastUiController
    public final void onSessionEnded() {
        CastMediaSource castMedia = this.mediaSource;
        if (castMedia != null) {
            castMedia.removeListener(this);
        }
        // Clearing the source makes the updateDuration call below fall back to the placeholder.
        this.mediaSource = null;
        updateDuration();
    }

    public final void updateDuration() {
        CastMediaSource castMedia = this.mediaSource;
        TextView durationView = this.durationView;
        if (castMedia != null) {
            boolean mediaLoaded = castMedia.hasMediaSession();
            if (mediaLoaded) {
                long streamDuration = castMedia.getStreamDuration();
                // When the stream reports the MediaInfo.t value instead of a duration, the media
                // source's estimate is shown instead.
                if (streamDuration == MediaInfo.t) {
                    streamDuration = castMedia.estimateDuration();
                }
                durationView.setText(this.timeFormatter.formatTime(streamDuration));
                return;
            }
        }
        // Reached when there is no source or no media session.
        durationView.setText(durationView.getContext().getString(R.string.cast_invalid_stream_duration_text));
    }
}
