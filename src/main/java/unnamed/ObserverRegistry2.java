/*
 * Deprecated holder of a static weak-keyed set and two deprecated interfaces that extend the base
 * listener and handler types. Entries drop out of the set once their keys are garbage-collected.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public abstract class ObserverRegistry2 {
    public static final Set weakSet = Collections.newSetFromMap(new WeakHashMap());

    @Deprecated
    public interface DeprecatedListener extends BaseListener {
    }

    @Deprecated
    public interface DeprecatedHandler extends BaseHandler {
    }
}
