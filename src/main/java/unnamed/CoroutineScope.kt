/*
 * Contract for anything that exposes a CoroutineContext through coroutineContext.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public interface CoroutineScope {
    public val coroutineContext: CoroutineContext
}
