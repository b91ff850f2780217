/*
 * Static helpers that each wrap one framework call: a cast of an IllegalStateException to the
 * foreground-service exception type, and creating or configuring media-metrics and content-info
 * builders.
 */
package unnamed;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.ClipData;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

public final class BuilderCompat {
    public static ForegroundServiceStartNotAllowedException toForegroundException(IllegalStateException error) {
        // The cast throws ClassCastException for any other IllegalStateException, so callers must
        // check the type before calling.
        return (ForegroundServiceStartNotAllowedException) error;
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int value) {
        return new ContentInfo.Builder(clip, value);
    }

    public static void setTrackWidth(TrackChangeEvent.Builder builder, int value) {
        builder.setWidth(value);
    }
}
