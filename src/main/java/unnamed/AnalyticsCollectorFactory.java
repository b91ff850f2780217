/*
 * Adapts a Guava Function so that applying it to a Media3 Clock returns a new
 * DefaultAnalyticsCollector driven by that clock.
 */
package unnamed;

import com.google.common.base.Function;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsCollectorFactory implements Function {
    @Override
    public final Object apply(Object object) {
        // The cast throws ClassCastException for any argument that is not a Clock.
        return new DefaultAnalyticsCollector((Clock)object);
    }
}
