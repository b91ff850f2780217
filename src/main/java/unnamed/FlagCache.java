/*
 * Resolves a flag value, preferring a caller-supplied fallback, then a provider-supplied or cached
 * value, then defaultValue. When qe4.h is set and vl1.E() is false, a call first refreshes
 * cachedValue of each FlagCache in wk7.a from its provider under the shared refreshLock, then asks
 * its own provider. When vl1.E() is true the cached value is returned instead.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.List;

@VisibleForTesting
public final class FlagCache {

    public static final Object refreshLock = new Object();

    public volatile Object cachedValue;
    public final Object lock;
    public final String flagName;
    public final Object defaultValue;
    public final Object fallbackValue;
    public final lk7 provider;


    public FlagCache(String flagName, Object defaultValue, Object fallbackValue, lk7 provider) {
        this.lock = new Object();
        this.cachedValue = null;
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.provider = provider;
    }

    public final Object getValue(Object fallback) {
        synchronized (lock) {
        }
        if (fallback != null) {
            return fallback;
        }
        // Without qe4.h set, no provider is consulted and the default is returned.
        if (qe4.h == null) {
            return defaultValue;
        }
        synchronized (refreshLock) {
            if (vl1.E()) {
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }

        // Refresh the cached values of all registered flags.
        try {
            for (FlagCache flag : (List<FlagCache>) wk7.a) {
                // vl1.E() is checked again for each flag; if it turns true mid-loop the
                // IllegalStateException escapes, because only SecurityException is caught around
                // the loop.
                if (!vl1.E()) {
                    Object value;
                    try {
                        value = flag.provider == null ? null : flag.provider.zza();
                    } catch (IllegalStateException e) {
                        // A provider failing with IllegalStateException leaves that flag cached as
                        // null, so later cached reads return defaultValue.
                        value = null;
                    }
                    synchronized (refreshLock) {
                        flag.cachedValue = value;
                    }
                } else {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
            }
        } catch (SecurityException ignored) {
        }
        if (provider == null) {
            return defaultValue;
        }
        try {
            // The own provider is queried again directly, so this result does not come from the
            // cache that was just filled.
            return provider.zza();
        } catch (SecurityException ignored) {
            return defaultValue;
        } catch (IllegalStateException ignored) {
            return defaultValue;
        }
    }
}
