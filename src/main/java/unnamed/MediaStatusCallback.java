/*
 * Records Cast playback activity into the current session's analytics stats. A status update turns
 * the media source's MediaStatus into a StatusSnapshot stamped with the session index. An ad event
 * is built into an AdEvent record and appended to the stats. Both paths read CastSession.analytics
 * at call time and record nothing when it is null.
 */
package unnamed;

import com.google.android.gms.cast.MediaStatus;

public final class MediaStatusCallback extends CastMediaSource.Listener {
    public final CastSession session;

    public MediaStatusCallback(CastSession castSession) {
        this.session = castSession;
    }

    @Override
    public final void onStatusUpdated() {
        CastSession castSession = this.session;
        CastMediaSource castMediaSource = castSession.mediaSource;
        MediaStatus status = castMediaSource != null ? castMediaSource.getMediaStatus() : null;
        CastAnalyticsHandle handle = castSession.analytics;
        // Nothing is stored when analytics is not attached or when there is no media source or
        // status.
        if (handle != null && status != null) {
            CastSessionStats stats = ((CastAnalyticsProvider) handle.provider).getCurrentStats();
            StatusSnapshot snapshot = new StatusSnapshot(new MediaStatusWrapper(status));
            StatusSnapshot current = stats.latestStatus;
            // An existing snapshot whose origin is 2 is kept and later updates do not replace it;
            // otherwise the newest status replaces the old one.
            if (current == null || current.origin != 2) {
                snapshot.sessionIndex = stats.sessionIndex;
                stats.latestStatus = snapshot;
            }
        }
    }

    @Override
    public final void onAdEvent(String eventName, long eventTime, int eventCode, long startTime, long endTime) {
        CastAnalyticsHandle handle = this.session.analytics;
        if (handle != null) {
            CastSessionStats stats = ((CastAnalyticsProvider) handle.provider).getCurrentStats();
            AdEventBuilder builder = new AdEventBuilder(eventName);
            builder.eventTime = eventTime;
            builder.eventCode = eventCode;
            builder.startTime = startTime;
            builder.endTime = endTime;
            AdEvent event = new AdEvent(builder);
            event.sessionIndex = stats.sessionIndex;
            stats.adEvents.add(event);
        }
    }
}
