/*
 * Wraps one analytics callback as a ListenerSet event so it can be dispatched to each registered
 * AnalyticsListener; an integer picks which static DefaultAnalyticsCollector method receives the
 * stored event time, payload and listener.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventLambda implements ListenerSet.Event {
    /**
     * 0 treats the payload as Metadata; any other value treats it as an Exception, so a mismatched
     * payload throws ClassCastException.
     */
    public final int eventId;
    public final AnalyticsListener.EventTime eventTime;
    public final Object payload;

    public AnalyticsEventLambda(AnalyticsListener.EventTime eventTime, Object obj, int i) {
        this.eventId = i;
        this.eventTime = eventTime;
        this.payload = obj;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (eventId) {
            case 0:
                DefaultAnalyticsCollector.D(eventTime, (Metadata) payload, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.p0(eventTime, (Exception) payload, (AnalyticsListener) obj);
                return;
        }
    }
}
