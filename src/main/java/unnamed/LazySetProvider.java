/*
 * Builds its set lazily on the first get by calling each pending provider once, then drops the
 * providers. Every call returns a read-only view over that one set. Double-checked locking on the
 * volatile instances field ensures the set is built by one thread only.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider<T> implements ValueProvider2 {
  public volatile Set<ValueProvider2<T>> pendingProviders;
  public volatile Set<T> instances;

  @Override
  public final Object get() {
    if (this.instances == null) {
      synchronized (this) {
        if (this.instances == null) {
          // The backing set is concurrent, so it tolerates reads through the views while other
          // threads use it.
          Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap<>());
          synchronized (this) {
            for (ValueProvider2<T> valueProvider : this.pendingProviders) {
              set.add(valueProvider.get());
            }
            this.pendingProviders = null;
          }
          // instances is published only after the loop has finished, so threads that skip the lock
          // never see a half-filled set.
          this.instances = set;
        }
      }
    }
    // Each call wraps the same set in a new unmodifiable view; providers that returned equal
    // values add just one element.
    return Collections.unmodifiableSet(this.instances);
  }

  public LazySetProvider() {
    throw null;
  }

  public LazySetProvider(int i) {
  }
}
