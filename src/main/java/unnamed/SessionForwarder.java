/*
 * Implements AnalyticsSession by passing every call, with its arguments unchanged, to the
 * AnalyticsConnector given at construction, and returning that connector's result as is. It adds
 * no state, checks or conversion of its own. Behavior on null arguments, empty results or failures
 * is therefore entirely the connector's.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class SessionForwarder extends AnalyticsSession {
    /**
     * The only target of all calls. It is set once in the constructor and never replaced, so each
     * forwarder serves exactly one connector.
     */
    public final AnalyticsConnector delegate;

    public SessionForwarder(AnalyticsConnector connector) {
        this.delegate = connector;
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public final long generateEventId() {
        return this.delegate.generateEventId();
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    /**
     * The list comes straight from the connector with no wrapping here, so callers receive
     * whatever object the connector returns.
     */
    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.getConditionalUserProperties(str, str2);
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override
    public final void setConsentDefaults(Bundle bundle) {
        this.delegate.setConsentDefaults(bundle);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override
    public final void setUserId(String str) {
        this.delegate.setUserId(str);
    }

    @Override
    public final void setUserProperty(String str, String str2, Bundle bundle) {
        this.delegate.setUserProperty(str, str2, bundle);
    }

    @Override
    public final void resetAnalyticsData(String str) {
        this.delegate.resetAnalyticsData(str);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.delegate.getMaxUserProperties(str);
    }
}
