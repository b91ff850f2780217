/*
 * Holds a Collector together with a SuspendLambda block, exposed as plain JVM fields.
 */
package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda

internal class CollectorBlockPair<T>(
        @JvmField
        val collector: Collector<T>,
        @JvmField
        val block: SuspendLambda
) {

}
