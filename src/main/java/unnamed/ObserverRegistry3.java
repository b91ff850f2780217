/*
 * Holds a set of observers and a volatile static slot for a shared instance.
 */
package unnamed;

import java.util.HashSet;

public final class ObserverRegistry3 {
    public final HashSet observers = new HashSet<>();
    public static volatile ObserverRegistry3 instance;
}
