/*
 * Keeps one process-wide ConcurrentHashMap, shared through a public static field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCacheHolder {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
