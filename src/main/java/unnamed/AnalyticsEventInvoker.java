/*
 * Delivers one analytics callback to a listener taken from a ListenerSet, choosing which
 * DefaultAnalyticsCollector helper to call from an integer event type. The event time and payload
 * are captured at construction and passed, with the listener, to that helper on each invoke.
 */
package unnamed;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final Object payload;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, Object payload, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object listener) {
        // Type 0 expects a TrackSelectionParameters payload; every other type treats the payload
        // as an Exception, so a mismatched payload throws ClassCastException.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.a(
                        eventTime,
                        (TrackSelectionParameters) this.payload,
                        (AnalyticsListener) listener);
                break;

            default:
                DefaultAnalyticsCollector.d0(
                        eventTime,
                        (Exception) this.payload,
                        (AnalyticsListener) listener);
                break;
        }
    }
}
