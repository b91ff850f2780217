/*
 * A no-argument function that returns a T.
 */
package unnamed

import kotlin.jvm.functions.Function0

interface Producer<T> : Function0<T>
