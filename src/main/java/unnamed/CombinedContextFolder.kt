/*
 * Folds coroutine context elements into an accumulator, merging each copyable element with any
 * same-key element still held in the shared ref.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class CombinedContextFolder(
    val ref: Ref.ObjectRef<CoroutineContext>,
    val preferInner: Boolean
) : Function2Result<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke2(
        acc: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext {
        return if (element is CopyableElement<*>) {
            val overwriting = ref.element[element.key]
            if (overwriting == null) {
                // With no counterpart, preferInner adds a copy instead of the element itself.
                val new = if (preferInner) element.copy() else element
                acc + new
            } else {
                // Dropping the key from ref means a later element with that key finds no
                // counterpart.
                ref.element = ref.element.minusKey(element.key)
                acc + element.merge(overwriting)
            }
        } else {
            acc + element
        }
    }
}
