/*
 * Single-method callback that receives an updated PerfSession.
 */
package unnamed;

import com.google.firebase.perf.session.PerfSession;

public interface SessionListener {
    void onPerfSessionUpdated(PerfSession perfSession);
}
