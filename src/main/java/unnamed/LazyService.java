/*
 * Caches a single Koin lookup per holder.
 */
package unnamed;

import org.koin.java.KoinJavaComponent;

/** A component of the app (Koin's) looked up on first use. */
public final class LazyService<T> {
    private final Class<T> klass;
    private T instance;

    public LazyService(Class<T> klass) {
        this.klass = klass;
    }

    /**
     * Synchronized, so threads share one lookup; if Koin throws, nothing is stored and the next
     * call tries again.
     */
    public synchronized T get() {
        if (instance == null) {
            instance = KoinJavaComponent.get(klass);
        }
        return instance;
    }
}
