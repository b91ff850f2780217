/*
 * Keeps a TextView showing a title taken from the current cast media's metadata. On each status
 * update it reads the session's media info and writes the value of the first listed key the
 * metadata holds, or clears the text when none of the keys is present. With no client, no media
 * session, or no info or metadata, the view keeps whatever it showed before.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CastTitleUpdater extends CastUiController {
    /**
     * Keys in priority order, copied from the constructor list, so later changes to that list do
     * not affect this updater.
     */
    public final ArrayList keys = new ArrayList();
    public final TextView titleView;

    public CastTitleUpdater(TextView titleView, List list) {
        this.titleView = titleView;
        this.keys.addAll(list);
    }

    @Override
    public final void onStatusUpdated() {
        CastMediaSource castMediaSource = this.mediaClient;
        MediaInfo mediaInfo;
        MediaMetadata mediaMetadata;
        if (castMediaSource != null && castMediaSource.hasMediaSession()) {
            MediaStatus status = castMediaSource.getMediaStatus();
            ThreadAssertions.checkNotNull(status);
            mediaInfo = status.a;
            if (mediaInfo != null) {
                mediaMetadata = mediaInfo.d;
                if (mediaMetadata != null) {
                    // Shows the first metadata key that is present.
                    Iterator it = this.keys.iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        if (mediaMetadata.b.containsKey(key)) {
                            this.titleView.setText(mediaMetadata.o1(key));
                            return;
                        }
                    }
                    // Clears stale text when no key matches, e.g. keys [title, subtitle] against
                    // metadata that holds neither.
                    this.titleView.setText("");
                    return;
                }
            }
        }
    }
}
