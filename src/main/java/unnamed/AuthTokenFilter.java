/*
 * Watches installation state updates and completes the sink with the entry's b value once the
 * registration status is unregistered, registered or register error, reporting the update as
 * handled; errors are never handled.
 */
package unnamed;

import com.google.firebase.installations.local.PersistedInstallation;

public final class AuthTokenFilter implements InstallationStateListener {
    public final TaskCompletionHandler<String> authTokenSink;

    public AuthTokenFilter(TaskCompletionHandler<String> authTokenSink) {
        this.authTokenSink = authTokenSink;
    }

    @Override
    public final boolean accept(com.google.firebase.installations.local.a stateEntry) {
        if (stateEntry.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED || stateEntry.f() == PersistedInstallation.RegistrationStatus.REGISTERED || stateEntry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
            this.authTokenSink.trySetResult(stateEntry.b);
            return true;
        } else {
            // Any other status leaves the sink untouched.
            return false;
        }
    }

    @Override
    public final boolean handleError(Exception error) {
        return false;
    }
}
