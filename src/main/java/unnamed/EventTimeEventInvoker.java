/*
 * Serves as one of two callbacks, chosen by the constructor used. Built with an event time, it
 * notifies each analytics listener through DefaultAnalyticsCollector.j. Built with a clock, it
 * decides sample eviction through SlidingWeightedAverageBandwidthStatistic.a. Each method casts
 * the shared field and works only for the matching constructor.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

public final class EventTimeEventInvoker implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    public final long maxAgeMs;
    /**
     * Holds either a Clock or an EventTime; calling the method meant for the other type throws
     * ClassCastException.
     */
    public final Object clock;

    public EventTimeEventInvoker(long maxAgeMs, Clock clock) {
        this.maxAgeMs = maxAgeMs;
        this.clock = clock;
    }

    public EventTimeEventInvoker(AnalyticsListener.EventTime eventTime, long maxAgeMs) {
        this.clock = eventTime;
        this.maxAgeMs = maxAgeMs;
    }

    @Override
    public void invoke(Object obj) {
        DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) this.clock, this.maxAgeMs, (AnalyticsListener) obj);
    }

    @Override
    public boolean shouldEvictSample(Deque deque) {
        return SlidingWeightedAverageBandwidthStatistic.a(this.maxAgeMs, (Clock) this.clock, deque);
    }
}
