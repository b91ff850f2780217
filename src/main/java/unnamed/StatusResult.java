/*
 * Declares one accessor for a Google Play services Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusResult {
    public Status getStatus();
}
