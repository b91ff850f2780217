/*
 * Drives a live badge, made of text and a tinted dot, in a cast expanded-controller layout. The
 * constructor finds the views, tints the dot from the styled theme and hides both. Connecting a
 * session registers for progress callbacks every 1000 ms; ending it unregisters and drops the
 * client. Status, progress and session events all funnel into updateIndicator, which shows the
 * text for live streams and shows the dot only when playback is live.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.cast.zzml;

import yiuo.mobile.tv.R;

public final class LiveIndicatorView extends CastUiController implements CastMediaSource.StatusListener {
    public final LivePositionTracker castState;
    public final ImageView dot;
    public final TextView text;

    public LiveIndicatorView(View view, LivePositionTracker castState2) {
        this.text = (TextView) view.findViewById(R.id.live_indicator_text);
        this.dot = (ImageView) view.findViewById(R.id.live_indicator_dot);
        this.castState = castState2;
        TypedArray obtainStyledAttributes = this.dot.getContext().obtainStyledAttributes(null, CastStyleables.castExpandedController, R.attr.castExpandedControllerStyle, R.style.CastExpandedController);
        // Reads index 13 of the expanded-controller styleable, with 0 as the fallback resource id,
        // and recycles the TypedArray straight after reading.
        int resourceId = obtainStyledAttributes.getResourceId(13, 0);
        obtainStyledAttributes.recycle();
        int color = this.dot.getContext().getResources().getColor(resourceId);
        // SRC_IN keeps the drawable's shape but paints it entirely in the themed colour.
        this.dot.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // 8 is View.GONE and 0 is View.VISIBLE; both views start hidden until updateIndicator
        // decides.
        this.text.setVisibility(8);
        this.dot.setVisibility(8);
    }

    @Override
    public final void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        CastMediaSource castMediaSource = this.mediaClient;
        if (castMediaSource != null) {
            // Asks for onProgressUpdated about every 1000 ms, so the dot can change as playback
            // moves toward or away from live.
            castMediaSource.addProgressListener(this, 1000L);
        }
        updateIndicator();
    }

    @Override
    public final void onSessionEnded() {
        CastMediaSource castMediaSource = this.mediaClient;
        if (castMediaSource != null) {
            // The listener is removed before mediaClient is nulled, because afterwards the
            // reference needed to remove it is gone.
            castMediaSource.removeProgressListener(this);
        }
        this.mediaClient = null;
        updateIndicator();
    }

    @Override
    public final void onStatusUpdated() {
        updateIndicator();
    }

    @Override
    public final void onProgressUpdated(long j, long j2) {
        updateIndicator();
    }

    public final void updateIndicator() {
        CastMediaSource castMediaSource = this.mediaClient;
        // Anything other than a live stream in an active media session hides both views.
        if (castMediaSource == null || !castMediaSource.hasMediaSession() || !castMediaSource.isLiveStream()) {
            this.text.setVisibility(8);
            this.dot.setVisibility(8);
            return;
        }
        boolean r;
        // Without a seekable range, the client's own live-edge flag decides. With one, the tracker
        // tests position plus offset, e.g. position 50000 and offset 2000 tests 52000.
        if (!castMediaSource.usesSeekableRange()) {
            r = castMediaSource.isAtLiveEdge();
        } else {
            long position = this.castState.getPosition();
            r = this.castState.isLiveAt(this.castState.getOffset() + position);
        }
        this.text.setVisibility(0);
        // Same as r ? VISIBLE : GONE; the text stays visible either way.
        this.dot.setVisibility(true != r ? 8 : 0);
        CastFeatureLogger.logFeature(zzml.CAF_EXPANDED_CONTROLLER_WITH_LIVE_CONTENT);
    }
}
