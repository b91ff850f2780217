/*
 * Read-only view of a performance metric: presence checks for network request, trace info and
 * details, and getters for network request, trace info and session.
 */
package unnamed;

import com.google.firebase.perf.v1.NetworkRequestMetric;

public interface PerfMetricView extends et3 {

    public boolean hasNetworkRequest();

    public boolean hasTraceInfo();

    public com.google.firebase.perf.v1.i getPerfSession();

    public boolean hasDetails();

    public NetworkRequestMetric getNetworkRequestMetric();

    public com.google.firebase.perf.v1.f getTraceInfo();
}
