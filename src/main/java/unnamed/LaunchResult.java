/*
 * Final-field holder for the outcome of a Cast application connection, returning the status,
 * application metadata, session id, application name and launched flag exactly as passed in.
 */
package unnamed;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.api.Status;

public final class LaunchResult implements ApplicationLauncher.ConnectionResult {
    public final String applicationName;
    public final ApplicationMetadata applicationMetadata;
    public final Status status;
    public final String sessionId;
    public final boolean wasLaunched;

    /**
     * No argument is checked, so null status, metadata or strings are stored and returned as
     * given.
     */
    public LaunchResult(Status status, ApplicationMetadata applicationMetadata, String sessionId, String applicationName, boolean wasLaunched) {
        this.status = status;
        this.applicationMetadata = applicationMetadata;
        this.sessionId = sessionId;
        this.applicationName = applicationName;
        this.wasLaunched = wasLaunched;
    }

    @Override
    public final String getApplicationName() {
        return this.applicationName;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final boolean getWasLaunched() {
        return this.wasLaunched;
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final ApplicationMetadata getApplicationMetadata() {
        return this.applicationMetadata;
    }
}
