/*
 * Holds its value weakly, so get() returns null once it is collected.
 */
package unnamed

import java.lang.ref.WeakReference

internal class WeakValue<V>(value: V) : WeakReference<V>(value)
