/*
 * Immutable pair of a ConnectionResult and an integer status code; the constructor fails fast on a
 * null result, so connectionResult is never null.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ResultWithStatus {
    public final int statusCode;
    public final ConnectionResult connectionResult;

    public ResultWithStatus(ConnectionResult connectionResult, int statusCode) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.statusCode = statusCode;
    }
}
