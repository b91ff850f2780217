/*
 * Identifies a session by a pending intent, a callback binder, or both. equals and hashCode use
 * the pending intent when one is present and otherwise fall back to the callback's binder.
 */
package unnamed;

import android.app.PendingIntent;

public final class CustomTabsSessionToken {
    public final ICustomTabsCallback callback;
    public final PendingIntent sessionPendingIntent;

    public CustomTabsSessionToken(ICustomTabsCallback callback, PendingIntent sessionPendingIntent){
        // At least one of the two must be non-null; passing both as null throws at once.
        if (callback == null && sessionPendingIntent == null) {
            throw new IllegalStateException("CustomTabsSessionToken must have either a session id or a callback (or both).");
        }
        this.callback = callback;
        this.sessionPendingIntent = sessionPendingIntent;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CustomTabsSessionToken)) {
            return false;
        }
        CustomTabsSessionToken token = (CustomTabsSessionToken) o;
        // Tokens differ when only one of them has a pending intent, even if their binders match.
        if ((this.sessionPendingIntent == null) != (token.sessionPendingIntent == null)) {
            return false;
        }
        if (this.sessionPendingIntent != null) {
            return this.sessionPendingIntent.equals(token.sessionPendingIntent);
        }
        // Here both pending intents are null, so the constructor's check means both callbacks are
        // set.
        if (this.callback == null) {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
        if (token.callback == null) {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
        // Compares the binders rather than the callback objects, so two callbacks wrapping one
        // binder are equal.
        return this.callback.asBinder().equals(token.callback.asBinder());
    }

    @Override
    public final int hashCode() {
        // Uses the same key choice as equals, so equal tokens always produce equal hashes.
        if (this.sessionPendingIntent != null) {
            return this.sessionPendingIntent.hashCode();
        }
        if (this.callback == null) {
            throw new IllegalStateException("CustomTabSessionToken must have valid binder or pending session");
        }
        return this.callback.asBinder().hashCode();
    }
}
